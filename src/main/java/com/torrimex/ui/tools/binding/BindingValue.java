/*
 * Base for value bindings between one widget observable and one EMF feature of an EObject.
 * Subclasses supply the target observable, implement updateModel to build the model observable for
 * the current eObject, and may set converters or validators on the two strategies. bind then binds
 * target to model, using targetStrategy for target-to-model updates and modelStrategy for
 * model-to-target updates.
 */
package com.torrimex.ui.tools.binding;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

public abstract class BindingValue {
	
	protected EStructuralFeature features ;
	protected EObject eObject; 
	protected EditingDomain domain;
	protected DataBindingContext ctx;
	
	private Binding binding;
	private IObservableValue target;
	private IObservableValue model;
	private UpdateValueStrategy targetStrategy;
	private UpdateValueStrategy modelStrategy;
	
	public BindingValue(DataBindingContext ctx, EStructuralFeature features, EditingDomain domain, EObject eObject){
		this.features = features;
		this.domain = domain;
		this.eObject = eObject;
		this.ctx = ctx;
		this.targetStrategy = new EMFUpdateValueStrategy();
		this.modelStrategy = new EMFUpdateValueStrategy();
	}
	
	/**
	 * The basic constructor runs first and its default strategies are then replaced by the
	 * caller's, so converters and validators set later go onto the caller's strategy objects.
	 */
	public BindingValue(DataBindingContext ctx, EStructuralFeature features, EditingDomain domain, EObject eObject, EMFUpdateValueStrategy targetStrategy, EMFUpdateValueStrategy modelStrategy){
		this(ctx, features, domain, eObject);
		this.targetStrategy = targetStrategy;
		this.modelStrategy = modelStrategy;
	}
	
	public UpdateValueStrategy getTargetStrategy(){
		return this.targetStrategy;
	}
	
	public UpdateValueStrategy getModelStrategy(){
		return this.modelStrategy;
	}
	
	protected void setTarget(IObservableValue target){
		this.target = target;
	}
	
	protected void setModel(IObservableValue model){
		this.model = model;
	}
	
	protected void setTargetConverter(IConverter converter){
		this.targetStrategy.setConverter(converter);
	}
	
	protected void setModelConverter(IConverter converter){
		this.modelStrategy.setConverter(converter);
	}
	
	public void setTargetValidator(IValidator validator) {
		this.targetStrategy.setAfterGetValidator(validator);
	}
	
	public void setModelValidator(IValidator validator) {
		this.modelStrategy.setAfterGetValidator(validator);
	}
	
	abstract protected void updateModel();
	
	public void dispose() {
		if (binding != null && !binding.isDisposed()) {
			// The target is set to null only after the binding is disposed, so clearing the widget
			// does not reach the model.
			binding.dispose();
			target.setValue(null);
		}
	}

	public void bind(EObject eObject) {
		// A null object is ignored and any existing binding stays; setTarget must have been called
		// before the first bind.
		if (eObject != null) {
			this.eObject = eObject;
			if (binding != null) {
				binding.dispose();
			}
			if (eObject != null) {
				// updateModel runs after eObject is replaced, so the model observable follows the
				// new object.
				updateModel();
				binding = ctx.bindValue(target, model, targetStrategy, modelStrategy);
			}
		}
	}
	
}
