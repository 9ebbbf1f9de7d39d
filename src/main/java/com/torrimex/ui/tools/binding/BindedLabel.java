package com.torrimex.ui.tools.binding;

import com.ibm.icu.text.NumberFormat;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.conversion.text.NumberToStringConverter;
import org.eclipse.core.databinding.conversion.text.StringToNumberConverter;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.widgets.Label;

/**
 * Object permettant de binder un Label
 * 
 */
public class BindedLabel extends BindingValue {

	private Label label;

	/**
	 * Constructeur permettant d'initialiser le binding sur le Label en passant uniquement le conteneur 
	 * de databinding , le Label , l'objet métier , le feature et le domaine d'édition
	 */
	public BindedLabel(DataBindingContext ctx, Label label , EObject eObject, EStructuralFeature features,EditingDomain domain) {
		// Order matters: label must be assigned before init observes it, and converters must be
		// set before bind.
		super(ctx,features, domain, eObject);
		this.label = label;
		init();
		this.addIntegerConverter();
		this.bind(this.eObject);
	}

	/**
	 * Constructeur permttant d'initialiser le binding sur le Label en passant le conteneur
	 * de binding , le Label , l'objet métier , le feature , le domaine d'édition ,
	 * les stratégies de mise à jour de la cible et du modèle
	 */
	public BindedLabel(DataBindingContext ctx, Label label , EObject eObject, EStructuralFeature features,EditingDomain domain 
			,EMFUpdateValueStrategy targetStrategy , EMFUpdateValueStrategy modelStrategy) {
		super(ctx,features , domain, eObject , targetStrategy , modelStrategy);
		this.label = label;
		init();
		this.addIntegerConverter();
		this.bind(this.eObject);
	}

	
	/**
	 * Constructeur permttant d'initialiser le binding sur le Label en passant le conteneur
	 * de binding , le Label , l'objet métier , le feature , le domaine d'édition ,
	 * les stratégies de mise à jour de la cible et du modèle et si le binding doit être encore créé
	 */
	public BindedLabel(DataBindingContext ctx, Label label , EObject eObject, EStructuralFeature features,EditingDomain domain 
			,EMFUpdateValueStrategy targetStrategy , EMFUpdateValueStrategy modelStrategy , boolean bindOnCreate) {
		super(ctx, features, domain, eObject, targetStrategy, modelStrategy);
		this.label = label;
		init();
		this.addIntegerConverter();
		// With bindOnCreate false, target, model and converters are ready but nothing is bound
		// until bind is called.
		if(bindOnCreate) {
			this.bind(this.eObject);
		}
	}

	
	/**
	 * Permet d'ajouter un convertisseur d'entier à la valeur de synchronisation du label
	 */
	private void addIntegerConverter() {
		// int.class.toString() is "int", so only features typed as primitive int get these
		// converters; a java.lang.Integer feature does not.
		if(this.features.getEType().getInstanceTypeName().equals(int.class.toString())) {
			NumberFormat nf = NumberFormat.getIntegerInstance();
			// Grouping is off so 1234 shows as "1234", not with a locale separator such as
			// "1,234".
			nf.setGroupingUsed(false);
			NumberToStringConverter.fromInteger(nf, true);
			// Target to model parses the label text into an int; model to target formats the int
			// with nf. The true flag marks the model side as primitive.
			this.setTargetConverter(StringToNumberConverter.toInteger(true));
			this.setModelConverter(NumberToStringConverter.fromInteger(nf, true));
		}
	}

	private void init(){
		//TODO prendre en compte le support de l'interface java.util.Collection dans le cas où le feature serait une liste ou tous autres
		//type de collection
		this.setTarget(WidgetProperties.text().observe(label));
		this.setModel(EMFEditProperties.value(domain, features).observe(eObject));
	}

	/**
	 * Permet de mettre à jour le model EMF du binding ajouté à l'objet
	 */
	@Override
	protected void updateModel() {
		// Builds a new observable on the current eObject through the editing domain; the label
		// target is kept.
		this.setModel(EMFEditProperties.value(domain, features).observe(eObject));
	}
}
