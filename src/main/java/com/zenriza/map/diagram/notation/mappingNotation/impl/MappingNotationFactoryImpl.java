package com.zenriza.map.diagram.notation.mappingNotation.impl;

import com.zenriza.map.diagram.notation.mappingNotation.MappingNotationFactory;
import com.zenriza.map.diagram.notation.mappingNotation.MappingNotationPackage;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class MappingNotationFactoryImpl extends EFactoryImpl implements MappingNotationFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static MappingNotationFactory init() {
		try {
			MappingNotationFactory theMappingNotationFactory = (MappingNotationFactory)EPackage.Registry.INSTANCE.getEFactory(MappingNotationPackage.eNS_URI);
			if (theMappingNotationFactory != null) {
				return theMappingNotationFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MappingNotationFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public MappingNotationFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MappingNotationPackage.NODE_VIEW: return createNodeView();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @generated
	 */
	public NodeView createNodeView() {
		NodeViewImpl nodeView = new NodeViewImpl();
		return nodeView;
	}

	/**
	 * @generated
	 */
	public MappingNotationPackage getMappingNotationPackage() {
		return (MappingNotationPackage)getEPackage();
	}

}
