/*
 * Decides whether a model element is one of the map model's element types, for use by an
 * expression property test. The receiver's EClass is compared by identity against nineteen classes
 * from the map package, and a match returns true. Objects that are not EObjects, and instances of
 * any other EClass, yield false. The property name, arguments and expected value are not read.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.map.MapPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class MapDomainModelElementTester extends PropertyTester {
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// Non-EMF receivers, including null, fail here before eClass() is called.
		if (!(receiver instanceof EObject)) {
			return false;
		}
		EObject modelElement = (EObject) receiver;
		EClass eClass = modelElement.eClass();
		// These are identity checks on the exact EClass, so an instance of a subclass of a listed
		// class is not matched unless that subclass is listed as well.
		if (eClass == MapPackage.eINSTANCE.getAdditionalProperty()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getClause()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getConstraint()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getDataSet()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getDatastore()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getDocumentRoot()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getExpression()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getField()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getFilter()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getIContainer()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getILogicalField()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getIMetaData()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getTemplate()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getIReferencable()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getJoin()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getMap()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getParameter()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getQuery()) {
			return true;
		}
		if (eClass == MapPackage.eINSTANCE.getSetDescriptor()) {
			return true;
		}
		return false;
	}
}
