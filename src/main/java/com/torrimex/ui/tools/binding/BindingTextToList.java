package com.torrimex.ui.tools.binding;

import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

/**
 * Permet de binder le model EMF d'un élément à un contrôle Text
 * viceVersa.
 * /!\ implémente uniquement les listes de String pour Eobject
 */
public class BindingTextToList {

	/**
	 * 
	 * @param ctx
	 * @param domain
	 * @param feature
	 * @param text
	 * @param eobject
	 */
	public BindingTextToList(DataBindingContext ctx , EditingDomain domain ,EStructuralFeature feature ,Text text , EObject eobject) {
		// Two flags stop the echo loop. updateList blocks list-to-text while text is being split
		// into the list; modelUpdate blocks text-to-list while the model is adding to or removing from the list.
		final AtomicBoolean modelUpdate = new AtomicBoolean(false);
		final AtomicBoolean updateList = new AtomicBoolean(false);
		IObservableValue sessionNameValue = WidgetProperties.text(SWT.Modify).observeDelayed( 300, text );
		final WritableList list = new WritableList();
		list.addChangeListener(new IChangeListener() {
			@Override
			public void handleChange(ChangeEvent event) {
				if(!updateList.get()){
					String values = "";
					for(Object str : list){
						// Elements must be Strings. Empty ones are dropped: ["a","","b"] gives
						// "a,b".
						if(!((String)str).isEmpty()){
							values = values +  "," + str;
						}
					}
					if(values.startsWith(",")){
						values = values.substring(1, values.length());
					}
					sessionNameValue.setValue(values);
				}

			}
		});
		sessionNameValue.addValueChangeListener(new IValueChangeListener() {
			@Override
			public void handleValueChange(ValueChangeEvent event) {
				if(!modelUpdate.get()){
					updateList.set(true);
					// The text is split on commas: "a,,b" gives "a","","b". An empty text gives
					// one empty element, and a null value throws.
					String newValues = (String) event.diff.getNewValue();
					list.clear();
					for (String str : newValues.split(",")) {
						list.add(str);
					}
					updateList.set(false);
				}
			}
		});
		// Additions and removals coming from the model are flagged so they do not rebuild the list
		// from the text.
		UpdateListStrategy modelToTarget = new UpdateListStrategy(){
			@Override
			protected IStatus doAdd(IObservableList observableList, Object element, int index) {
				modelUpdate.set(true);
				IStatus status = super.doAdd(observableList, element, index);
				modelUpdate.set(false);
				return status;
			}
			@Override
			protected IStatus doRemove(IObservableList observableList, int index) {
				modelUpdate.set(true);
				IStatus status = super.doRemove(observableList, index);
				modelUpdate.set(false);
				return status;
			}
		};
		IObservableList modelList = EMFEditProperties.list(domain, feature).observe(eobject);
		// A null target-to-model strategy means the default policy. The binding is not kept here,
		// so it lives as long as ctx does.
		ctx.bindList(list, modelList , null , modelToTarget);
	}
}
