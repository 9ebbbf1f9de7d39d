package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.ProcPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class ProcDomainModelElementTester extends PropertyTester {

	/**
	 * @generated
	 */
	@Override
	public boolean test(Object receiver, String method, Object[] args, Object expectedValue) {
		if(!(receiver instanceof EObject)) {
			return false;
		}
		EObject eObject = (EObject) receiver;
		EClass eClass = eObject.eClass();
		if(eClass == ProcPackage.eINSTANCE.getAction()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getActionCode()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getActionProcess()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getActionProcessRef()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getAltId()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getBindLink()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getCommon()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getDocumentRoot()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getElement()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getLink()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getMetaDataLink()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getParameter()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getSubActionProcess()) {
			return true;
		}
		if(eClass == ProcPackage.eINSTANCE.getXslVariable()) {
			return true;
		}
		return false;
	}

}
