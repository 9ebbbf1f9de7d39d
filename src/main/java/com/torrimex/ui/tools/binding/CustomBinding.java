/*
 * Binds a caller-supplied observable to one feature of an EObject through the editing domain.
 * setEObject can be called repeatedly to move the same observable to another object, and dispose
 * detaches it and clears the observable.
 */
package com.torrimex.ui.tools.binding;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Class containing the DataBinding when using Custom Observable.
 * Allow a user to bind a 'custom' composite GUI components with an EObject and his EStructuralFeatures
 *
 */
public class CustomBinding {

	private EStructuralFeature features;
	/**
	 * Private context owned by the instance; it holds at most one live binding, made by
	 * setEObject.
	 */
	private DataBindingContext ctx = new DataBindingContext();
	private Binding binding;
	private EditingDomain domain;
	private IObservableValue observableValue;
	private UpdateValueStrategy updateStrategyTarget;
	private UpdateValueStrategy updateStrategyModel;
	
	/**
	 * Strategies stay null here, which leaves both update directions to the context's defaults.
	 */
	public CustomBinding(IObservableValue observableValue, EStructuralFeature features, EditingDomain domain) {
		this.features = features;
		this.domain = domain;
		this.observableValue = observableValue;
	}
	
	public CustomBinding(IObservableValue observableValue, EStructuralFeature features, EditingDomain domain, UpdateValueStrategy updateStrategyTarget, UpdateValueStrategy updateStrategyModel) {
		this.features = features;
		this.domain = domain;
		this.observableValue = observableValue;
		this.updateStrategyTarget = updateStrategyTarget;
		this.updateStrategyModel = updateStrategyModel;
	}

	public void dispose() {
		if (binding != null && !binding.isDisposed()) {
			binding.dispose();
			// Cleared after the binding is disposed, so the null value does not reach the model.
			observableValue.setValue(null);
		}
	}

	public void setEObject(EObject eObject) {
		// A null object is ignored and the current binding remains; passing the same object again
		// rebinds it.
		if (eObject != null) {
			if (binding != null) {
				binding.dispose();
			}
			binding = ctx.bindValue(observableValue, EMFEditProperties.value(domain, features).observe(eObject), updateStrategyTarget, updateStrategyModel);
		}
	}
}
