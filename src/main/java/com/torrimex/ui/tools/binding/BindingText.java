package com.torrimex.ui.tools.binding;

import com.ibm.icu.text.NumberFormat;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.conversion.text.NumberToStringConverter;
import org.eclipse.core.databinding.conversion.text.StringToNumberConverter;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.IWidgetValueProperty;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

/**
 * Permet de binder une valeur d'un champ d'un objet métier avec une zone de Texte
 * Ainsi tous changements effectués dans l'un modifiera l'autre
 */

public class BindingText extends BindingValue{

	private Text text;

	/**
	 * 
	 * @param ctx
	 * @param text
	 * @param eObject
	 * @param features
	 * @param domain
	 */
	public BindingText(DataBindingContext ctx , Text text ,EObject eObject,EStructuralFeature features,EditingDomain domain) {
		super(ctx,features, domain, eObject);
		this.text = text;

		// init must run before the converters are set and before bind, because it creates the
		// target and model they rely on.
		this.init();

		// int detection applies only in the first two constructors. The converter constructor
		// below uses the caller's converters as given.
		this.addIntegerConverter();
		this.bind(this.eObject);
	}

	public BindingText(DataBindingContext ctx , Text text ,EObject eObject,EStructuralFeature features,
			EditingDomain domain , EMFUpdateValueStrategy targetUpdate , EMFUpdateValueStrategy modelUpdate) {
		super(ctx,features , domain, eObject , targetUpdate , modelUpdate);
		this.text = text;

		this.init();

		this.addIntegerConverter();
		this.bind(this.eObject);
	}

	/**
	 * 
	 * @param ctx
	 * @param text
	 * @param eObject
	 * @param features
	 * @param domain
	 * @param targetConverter
	 * @param modelConverter
	 */
	public BindingText(DataBindingContext ctx , Text text , EObject eObject, EStructuralFeature features,
			EditingDomain domain , IConverter targetConverter , IConverter modelConverter){
		super(ctx,features, domain, eObject);
		this.text = text;

		this.init();
		// The caller's converters are used instead of any int handling.
		this.setTargetConverter(targetConverter);
		this.setModelConverter(modelConverter);

		this.bind(this.eObject);
	}

	/**
	 * Permet d'ajouter un convertisseur d'entier à la valeur de synchronisation du text
	 */
	private void addIntegerConverter() {
		// int.class.toString() is "int", so only primitive int features get these converters.
		if(this.features.getEType().getInstanceTypeName().equals(int.class.toString())) {
			NumberFormat nf = NumberFormat.getIntegerInstance();
			// Grouping is off so 1234 shows as "1234" and parses back without separators.
			nf.setGroupingUsed(false);
			NumberToStringConverter.fromInteger(nf, true);
			this.setTargetConverter(StringToNumberConverter.toInteger(true));
			this.setModelConverter(NumberToStringConverter.fromInteger(nf, true));
		}
	}

	private void init(){
		// SWT.Modify fires on every keystroke, not only on focus loss.
		IWidgetValueProperty prop = WidgetProperties.text(SWT.Modify);
		//Ce qu'on a à l'écran
		this.setTarget(prop.observeDelayed(300 , this.text));
		//L'objet métier encapsulant l'élèment logique à synchroniser
		this.setModel(EMFEditProperties.value(domain, features).observe(eObject));
		
	}

	/**
	 * Permet de mettre à jour le model EMF du binding ajouté à l'objet
	 */
	@Override
	protected void updateModel() {
		// Re-observes the feature on the current eObject; the delayed text target is kept.
		this.setModel(EMFEditProperties.value(domain, features).observe(eObject));
	}


}
