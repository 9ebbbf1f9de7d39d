/*
 * Defines injectors that, for a trigger model object and an owner, produce descriptions of changes
 * to apply or withdraw. IInjectionDescription is the unit they hand back.
 */
package com.zenriza.map.extension;

import com.zenriza.map.MapModelItem;

import java.util.Collection;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

public interface IExtensionInjector<T extends EObject, C extends EObject> {

	Collection<EObject> getModelObjectToModify(T trigger, EObject ownerObject);
	
	Collection<IInjectionDescription> createInjectionDescription(T trigger,
			EObject ownerObject);

	Collection<IInjectionDescription> createInjectionDescription(T model);

	Collection<IInjectionDescription> createWithdrawDescription(T model,
			EObject ownerModel);

	Collection<IInjectionDescription> createWithdrawDescription(T model);

	/**
	 * conflict finds two descriptions aimed at the same change, and mergeConflict picks which one
	 * survives.
	 */
	interface IInjectionDescription extends IAdaptable {
		boolean conflict(IInjectionDescription desc);

		IInjectionDescription mergeConflict(IInjectionDescription desc);

		boolean isDeletion();

		MapModelItem getOwner();

		MapModelItem getTrigger();
		
		String getTriggerInfo();

		String getDefaultValue();

		String getCreatedObjectIdentifier();
	}

}
