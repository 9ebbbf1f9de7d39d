/*
 * Selects an object for validation only when it is an EObject stored in an IMapResource or
 * RefResourceImpl and its EClass is declared directly in MapPackage or RefPackage.
 */
package com.zenriza.map.validation;

import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.ref.util.RefResourceImpl;
import com.zenriza.map.util.IMapResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.model.IClientSelector;

public class ValidationDelegateClientSelector implements IClientSelector {

	@Override
	public boolean selects(Object object) {
		if (object instanceof EObject) {
			EObject eo = (EObject) object;
			
			// Classes are compared by identity against each package's own classifiers, so
			// subclasses defined in other packages are not selected.
			return (eo.eResource() instanceof IMapResource || eo.eResource() instanceof RefResourceImpl) ? 
					(MapPackage.eINSTANCE.getEClassifiers().stream()
					.filter(EClass.class::isInstance)
					.anyMatch(e -> e == eo.eClass()) || 
					RefPackage.eINSTANCE.getEClassifiers().stream()
					.filter(EClass.class::isInstance)
					.anyMatch(e -> e == eo.eClass())) : false;
		} 
		
		return false;
	}

	

}
