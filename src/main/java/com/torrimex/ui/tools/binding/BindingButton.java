package com.torrimex.ui.tools.binding;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.widgets.Button;

/**
 * Object de binding sur un bouton 
 * 
 */
public class BindingButton extends BindingValue {

	/**
	 * 
	 * @param ctx conteneur des bindings associé au model
	 * @param button bouton cible du binding
	 * @param eObject object du modèle EMF auquel le binding sera appliqué
	 * @param features Le champ de l'objet auquel le binding sera appliqué
	 * @param domain domaine d'édition utilisée
	 */
	public BindingButton(DataBindingContext ctx, Button button, EObject eObject,
			EStructuralFeature features,EditingDomain domain) {
		// The target is the button's checked state, so the feature holds a boolean that follows
		// the check.
		super(ctx,features, domain, eObject);
		
		this.setTarget(WidgetProperties.buttonSelection().observe(button));
		// The model is observed through the editing domain, so writes from the button go through
		// its commands.
		this.setModel(EMFEditProperties.value(domain, features).observe(this.eObject));
		// Target and model must both be set before bind.
		this.bind(eObject);
		
	}
	
	public BindingButton(DataBindingContext ctx ,Button button , EObject eObject, EStructuralFeature features,EditingDomain domain,
			EMFUpdateValueStrategy updateValueStrategy , EMFUpdateValueStrategy updateModelStrategy) {
		super(ctx,features,domain, eObject , updateValueStrategy , updateModelStrategy );

		this.setTarget(WidgetProperties.buttonSelection().observe(button));
		this.setModel(EMFEditProperties.value(domain, features).observe(this.eObject));
		this.bind(eObject);
	}
	
	
	/**
	 * Permet de mettre à jour le model EMF du binding ajouté à l'objet
	 */
	@Override
	protected void updateModel() {
		// Re-observes the feature on the current eObject; the button target is unchanged.
		this.setModel(EMFEditProperties.value(domain, features).observe(eObject));
	}

}
