package com.torrimex.ui.tools.binding;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.widgets.Spinner;

/**
 * Permet de binder les valeurs d'un spinner avec un champ d'un objet métier
 * 
 */
public class BindingSpinner extends BindingValue {

	public BindingSpinner(DataBindingContext ctx, Spinner spinner , EObject eObject, EStructuralFeature features, EditingDomain domain) {
		super(ctx,features,domain, eObject);
		// The spinner selection is an int, so the feature holds an integer value.
		this.setTarget(WidgetProperties.spinnerSelection().observe(spinner));
		this.setModel(EMFEditProperties.value(domain, features).observe(this.eObject));
		// bind runs only after the target and model are both set.
		this.bind(eObject);
	}

	
	/**
	 * Permet de mettre à jour le model EMF du binding ajouté à l'objet
	 */
	@Override
	protected void updateModel() {
		this.setModel(EMFEditProperties.value(domain, features).observe(eObject));
	}
}
