package com.torrimex.ui.tools.binding;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.SelectObservableValue;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Objet de binding sur les RadioButtons
 *
 */
public class BindingRadioButtons {


	private EStructuralFeature feature;
	private EObject eObject;
	/**
	 * Each instance has its own context, so its binding is not part of the caller's context.
	 */
	private DataBindingContext ctx = new DataBindingContext();
	private Binding binding;
	private Composite buttonsComposite;
	private FormToolkit toolkit;
	private SelectObservableValue select;
	private EditingDomain domain;
//	TODO ajouter l'implémentation des conteneurs de databindings pour ce binding
	private List<Button> buttons;
	

	/**
	 * @param: parent : le composite de boutons
	 * @param: toolkit : permet de gérer le toolkit du création des composants et comopsites
	 * @param: features : le feature du modèle EMF auquel la valeur du champ sera synchronisée
	 * @param: domain : le domaine d'édition des éléments EMF
	 */
	public BindingRadioButtons(Composite parent, FormToolkit toolkit ,EStructuralFeature features,EditingDomain domain) {
		this.feature = features;
		this.domain = domain;
		this.buttonsComposite = parent;
		this.toolkit = toolkit;
		buttons = new ArrayList<>();
		select = new SelectObservableValue(EMFEditProperties.value(domain, features));
		// When the group value changes, the button whose data equals the new value gets a
		// synthetic Selection event, so its listeners run as on a click. Every button must carry
		// non-null data, or equals throws here.
		select.addValueChangeListener(new IValueChangeListener() {
			@Override
			public void handleValueChange(ValueChangeEvent event) {
				for(Button button : buttons) {
					if(button.getData().equals(event.diff.getNewValue())) {
						button.notifyListeners(SWT.Selection, null);
					}
				}
				
			}
		});
	}
	
	/**
	 * Ajoute un Bouton à la liste de boutons du groupe
	 * 
	 * @param: text : Le texte du bouton
	 * @param: data : la donnée stockée par le bouton et qui sera stockée en 
	 * attribut par la valeur du feature si le bouton est coché
	 */
	public Button addRadioButton(String text ,Enumerator data){
		Button btn = toolkit.createButton(buttonsComposite, text, SWT.RADIO);
		btn.setData(data);
		buttons.add(btn);
		// Registers the button as the option for data: selecting it makes data the group value,
		// and setting that value selects it.
		select.addOption(data, WidgetProperties.buttonSelection().observe(btn));
		return btn;
	}

	/**
	 * Ajoute un Bouton à la liste des boutons du groupe
	 * 
	 * @param: text : Le texte du bouton
	 * @param: data : la donnée stockée par le bouton et qui sera stockée en 
	 * attribut par la valeur du feature si le bouton est coché
	 */
	public Button addRadioButton(String text ,Enumerator data , boolean enable){
		Button btn = toolkit.createButton(buttonsComposite, text, SWT.RADIO);
		btn.setData(data);
		// A disabled button still takes part in the group and can be selected from the model.
		btn.setEnabled(enable);
		buttons.add(btn);
		select.addOption(data, WidgetProperties.buttonSelection().observe(btn));
		return btn;
	}
	
	/**
	 * Ajoute un Bouton à la liste des boutons du groupe
	 * 
	 * @param: text : Le texte du bouton
	 * @param: data : la donnée stockée par le bouton et qui sera stockée en 
	 * attribut par la valeur du feature si le bouton est coché
	 */
	public Button addCheckButton(String text ,Object data){
		Button btn = toolkit.createButton(buttonsComposite, text, SWT.CHECK);
		btn.setData(data);
		buttons.add(btn);
		// A check button joins the same single-value group, so checking it sets data as the one
		// group value.
		select.addOption(data, WidgetProperties.buttonSelection().observe(btn));
		return btn;
	}
	
	/**
	 * Permet de déclarer le binding comme disposé
	 */
	public void dispose(){
		// Only the binding is disposed. The context, the select value and the buttons stay.
		if(binding != null && !binding.isDisposed()){
			binding.dispose();
		}
	}
	
	
	/**
	 * Permet de set un objet métier au binding bindedCheckButton
	 * @aparam eObject : L'objet métier auquel le binding sera appliqué
	 */
	public void setEObject(EObject eObject){
		// Setting the same instance again does nothing. After a null eObject, binding may still
		// refer to a disposed binding, which dispose tolerates through isDisposed.
		if(eObject != this.eObject){
			this.eObject = eObject;
			if(binding != null) binding.dispose();
			if(eObject != null) {
				// Null strategies mean default update policies; model writes go through the
				// editing domain.
				binding = ctx.bindValue(select, EMFEditProperties.value(domain, feature).observe(eObject) , null , null);
			}
		}
	}
}
