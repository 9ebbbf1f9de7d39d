package com.zenriza.map.diagram.providers;

import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The element types of the mapping diagram, declared in the plug-in's element types (ids
 * "com.zenriza.gmf.map.diagram.&lt;Class&gt;_&lt;visual id&gt;").
 * 
 * @generated
 */
public class MapElementTypes {

	/**
	 * @generated
	 */
	private MapElementTypes() {
	}

	/**
	 * @generated
	 */
	private static Map<IElementType, ENamedElement> elements;

	/**
	 * @generated
	 */
	private static ImageRegistry imageRegistry;

	/**
	 * @generated
	 */
	private static Set<IElementType> KNOWN_ELEMENT_TYPES;

	/**
	 * @generated
	 */
	public static final IElementType Map_1000 = getElementType("com.zenriza.gmf.map.diagram.Map_1000"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Query_2001 = getElementType("com.zenriza.gmf.map.diagram.Query_2001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Filter_2002 = getElementType("com.zenriza.gmf.map.diagram.Filter_2002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Variable_2003 = getElementType("com.zenriza.gmf.map.diagram.Variable_2003"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Datastore_2004 = getElementType("com.zenriza.gmf.map.diagram.Datastore_2004"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Join_2005 = getElementType("com.zenriza.gmf.map.diagram.Join_2005"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType InputParameter_2007 = getElementType("com.zenriza.gmf.map.diagram.InputParameter_2007"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Operator_2008 = getElementType("com.zenriza.gmf.map.diagram.Operator_2008"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Outliner_2009 = getElementType("com.zenriza.gmf.map.diagram.Outliner_2009"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType SetDescriptor_3001 = getElementType("com.zenriza.gmf.map.diagram.SetDescriptor_3001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType QueryField_3002 = getElementType("com.zenriza.gmf.map.diagram.QueryField_3002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Constraint_3005 = getElementType("com.zenriza.gmf.map.diagram.Constraint_3005"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType SetDescriptor_3007 = getElementType("com.zenriza.gmf.map.diagram.SetDescriptor_3007"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Field_3008 = getElementType("com.zenriza.gmf.map.diagram.Field_3008"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType OutlinerField_3009 = getElementType("com.zenriza.gmf.map.diagram.OutlinerField_3009"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ComputedField_3012 = getElementType("com.zenriza.gmf.map.diagram.ComputedField_3012"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ItemProperty_3014 = getElementType("com.zenriza.gmf.map.diagram.ItemProperty_3014"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	private static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * @generated
	 */
	private static String getImageRegistryKey(ENamedElement element) {
		return element.getName();
	}

	/**
	 * @generated
	 */
	private static ImageDescriptor getProvidedImageDescriptor(ENamedElement element) {
		if (element instanceof EStructuralFeature) {
			EStructuralFeature feature = ((EStructuralFeature) element);
			EClass eContainingClass = feature.getEContainingClass();
			EClassifier eType = feature.getEType();
			if (eContainingClass != null && !eContainingClass.isAbstract()) {
				element = eContainingClass;
			} else if (eType instanceof EClass && !((EClass) eType).isAbstract()) {
				element = eType;
			}
		}
		if (element instanceof EClass) {
			EClass eClass = (EClass) element;
			if (!eClass.isAbstract()) {
				return MapDiagramEditorPlugin.getInstance().getItemImageDescriptor(
						eClass.getEPackage().getEFactoryInstance().create(eClass));
			}
		}
		// TODO : support structural features
		return null;
	}

	/**
	 * @generated
	 */
	public static Image getImage(ENamedElement element) {
		String key = getImageRegistryKey(element);
		Image image = getImageRegistry().get(key);
		if (image == null) {
			ImageDescriptor imageDescriptor = getProvidedImageDescriptor(element);
			if (imageDescriptor == null) {
				imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			getImageRegistry().put(key, imageDescriptor);
			image = getImageRegistry().get(key);
		}
		return image;
	}

	/**
	 * @generated
	 */
	public static Image getImage(IAdaptable hint) {
		ENamedElement element = getElement(hint);
		if (element == null) {
			return null;
		}
		return getImage(element);
	}

	/**
	 * Returns 'type' of the ecore object associated with the hint.
	 * 
	 * @generated
	 */
	public static ENamedElement getElement(IAdaptable hint) {
		Object type = hint.getAdapter(IElementType.class);
		if (elements == null) {
			elements = new IdentityHashMap<IElementType, ENamedElement>();

			elements.put(Map_1000, MapPackage.eINSTANCE.getMap());

			elements.put(Query_2001, MapPackage.eINSTANCE.getQuery());

			elements.put(Filter_2002, MapPackage.eINSTANCE.getFilter());

			elements.put(Variable_2003, MapPackage.eINSTANCE.getVariable());

			elements.put(Datastore_2004, MapPackage.eINSTANCE.getDatastore());

			elements.put(Join_2005, MapPackage.eINSTANCE.getJoin());

			elements.put(InputParameter_2007, MapPackage.eINSTANCE.getInputParameter());

			elements.put(Operator_2008, MapPackage.eINSTANCE.getOperator());

			elements.put(Outliner_2009, MapPackage.eINSTANCE.getOutliner());

			elements.put(SetDescriptor_3001, MapPackage.eINSTANCE.getSetDescriptor());

			elements.put(QueryField_3002, MapPackage.eINSTANCE.getQueryField());

			elements.put(Constraint_3005, MapPackage.eINSTANCE.getConstraint());

			elements.put(SetDescriptor_3007, MapPackage.eINSTANCE.getSetDescriptor());

			elements.put(Field_3008, MapPackage.eINSTANCE.getField());

			elements.put(OutlinerField_3009, MapPackage.eINSTANCE.getSerdeField());

			elements.put(ComputedField_3012, MapPackage.eINSTANCE.getComputedField());

			elements.put(ItemProperty_3014, MapPackage.eINSTANCE.getItemProperty());

		}
		return (ENamedElement) elements.get(type);
	}

	/**
	 * @generated
	 */
	private static IElementType getElementType(String id) {
		return ElementTypeRegistry.getInstance().getType(id);
	}

	/**
	 * @generated
	 */
	public static boolean isKnownElementType(IElementType elementType) {
		if (KNOWN_ELEMENT_TYPES == null) {
			KNOWN_ELEMENT_TYPES = new HashSet<IElementType>();
			KNOWN_ELEMENT_TYPES.add(Map_1000);
			KNOWN_ELEMENT_TYPES.add(Query_2001);
			KNOWN_ELEMENT_TYPES.add(Filter_2002);
			KNOWN_ELEMENT_TYPES.add(Variable_2003);
			KNOWN_ELEMENT_TYPES.add(Datastore_2004);
			KNOWN_ELEMENT_TYPES.add(Join_2005);
			KNOWN_ELEMENT_TYPES.add(InputParameter_2007);
			KNOWN_ELEMENT_TYPES.add(Operator_2008);
			KNOWN_ELEMENT_TYPES.add(Outliner_2009);
			KNOWN_ELEMENT_TYPES.add(SetDescriptor_3001);
			KNOWN_ELEMENT_TYPES.add(QueryField_3002);
			KNOWN_ELEMENT_TYPES.add(Constraint_3005);
			KNOWN_ELEMENT_TYPES.add(SetDescriptor_3007);
			KNOWN_ELEMENT_TYPES.add(Field_3008);
			KNOWN_ELEMENT_TYPES.add(OutlinerField_3009);
			KNOWN_ELEMENT_TYPES.add(ComputedField_3012);
			KNOWN_ELEMENT_TYPES.add(ItemProperty_3014);
		}
		return KNOWN_ELEMENT_TYPES.contains(elementType);
	}

}
