package com.zenriza.map.ref.impl;

import com.zenriza.map.IContainer;
import com.zenriza.map.MapFactory;
import com.zenriza.map.Parameter;
import com.zenriza.map.Template;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RefPackage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EObjectEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RLoad Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RLoadSetImpl#getContainer <em>Container</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RLoadSetImpl extends RItemImpl implements RLoadSet {
	/**
	 * The cached value of the '{@link #getContainer() <em>Container</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContainer()
	 * @generated
	 * @ordered
	 */
	protected EList<IContainer> container;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RLoadSetImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RLOAD_SET;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<IContainer> getContainer() {
		if (container == null) {
			container = new EObjectEList<IContainer>(IContainer.class, this, RefPackage.RLOAD_SET__CONTAINER);
		}
		return container;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EObject getConnection() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RLOAD_SET__CONTAINER:
				return getContainer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RefPackage.RLOAD_SET__CONTAINER:
				getContainer().clear();
				getContainer().addAll((Collection<? extends IContainer>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RefPackage.RLOAD_SET__CONTAINER:
				getContainer().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RefPackage.RLOAD_SET__CONTAINER:
				return container != null && !container.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	private List<WeakReference<Template>> templateHint = new ArrayList<WeakReference<Template>>(1);

	@Override
	public void addTemplateHint(Template template) {
		if (template != null)
			templateHint.add(new WeakReference(template));
	}

	@Override
	public void applyTemplateHint(Template templateToInitialize) {
		try {
			for (WeakReference<Template> hint : templateHint) {
				Template t = hint.get();
				if (t != null && templateToInitialize != null) {
					templateToInitialize.setProcess(t.getProcess());
					for (Parameter p : t.getParameter()) {
						Parameter copy = templateToInitialize.getParameter(p.getName());
						if (copy == null) {
							copy = MapFactory.eINSTANCE.createParameter();
							copy.setName(p.getName());
							templateToInitialize.getParameter().add(copy);
						}
						copy.setValue(p.getValue());
					}
				}
			}
		} finally {
			templateHint.clear();
		}
	}

} //RLoadSetImpl
