/*
 * Keeps a set of check buttons in sync with a multi-valued EMF feature. Each button carries a data
 * value, and the values of checked buttons form a writable list that is bound to the feature's
 * list in the editing domain. User clicks add or remove the button's value in the list. Any change
 * to the list, whether from a click or from the model, re-runs refreshButtonState, which sets
 * every button's selection from list membership. A button added after the last list change stays
 * unchecked until the next change.
 */
package com.torrimex.ui.tools.binding;

import java.util.HashSet;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ListDiff;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Permet de binder plusieurs enumeration avec des CheckBox
 * 
 */
public class BindingEnumeration {
	
	private HashSet<Button> buttonList;
	private FormToolkit toolkit;
	private Binding binding;
	private DataBindingContext ctx;
	private EStructuralFeature feature;
	private EditingDomain domain;
	private UpdateListStrategy updateStrategyTarget; 
	private UpdateListStrategy updateStrategyModel;
	private Composite parent;
	private IObservableList observableList;
	
	public BindingEnumeration(Composite parent , FormToolkit toolkit , EStructuralFeature feature , EditingDomain domain) {
		this.toolkit = toolkit;
		this.feature = feature;
		this.domain = domain ;
		this.parent = parent;
		buttonList = new HashSet<Button>();
		ctx = new DataBindingContext();
		// The override is how model changes reach the buttons; the null check skips the refresh
		// while observableList has not yet been assigned.
		observableList = new WritableList() {
					@Override
					protected void fireListChange(ListDiff diff) {
						super.fireListChange(diff);
						if(observableList != null) {
							refreshButtonState();
						}
					};
				};
		
	}
	
	/**
	 * Permet d'ajouter any button à la liste des boutons prends en compte 
	 * par le biding
	 * @param text
	 * @param data
	 */
	public void addBindedCheckButton(String text , Object data){
//		TODO vérifier pourquoi le selection listener intervient même lors de l'ajout d'un bouton
		Button btn = toolkit.createButton(parent, text, SWT.CHECK);
		btn.setData(data);
		btn.addSelectionListener(new SelectionAdapter() {
			private static final long serialVersionUID = 1L;
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button selected = (Button) e.widget;
				if(selected.getSelection()) {
					observableList.add(selected.getData());
				}else if (observableList.contains(selected.getData())) {
					observableList.remove(selected.getData());
				}
			}
		});
		buttonList.add(btn);
	}
	
	private void refreshButtonState() {
		for(Button button : buttonList) {
			if(observableList.contains(button.getData())) {
				button.setSelection(true);
			}else {
				button.setSelection(false);
			}
		}
	}
	
	public IObservableList getTargetObservableList() {
		return observableList;
	}
	
	/**
	 * Permet de set le EOject au binding
	 * @param eObject : L'objet métier auquel le binding sera appliqué
	 */
	public void setEObject(EObject eObject){
		// A null object is ignored, so any previous binding stays in place; otherwise the old
		// binding is disposed and the list is bound to the new object's feature list.
		if(eObject != null) {
			if(binding != null) binding.dispose();
			binding = ctx.bindList(observableList, EMFEditProperties.list(domain, feature).observe(eObject), updateStrategyTarget, updateStrategyModel);
		}
	}
}
