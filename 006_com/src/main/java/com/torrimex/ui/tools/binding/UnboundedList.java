/*
 * Edits a multi-valued EMF feature through a summary text and a button that opens a feature editor
 * dialog. An internal WritableList is bound to the feature of the current EObject. The dialog
 * result replaces that list's contents, the binding writes the change to the model through the
 * editing domain, and every list change refreshes the text. bind can be called again to switch
 * objects, and afterSet runs each time the dialog closes.
 */
package com.torrimex.ui.tools.binding;

import com.torrimex.ui.tools.forms.Tools;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ListDiff;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.emf.databinding.EMFUpdateListStrategy;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class UnboundedList {

	/**
	 * Refreshes the text after each fired change; text is null only before the constructor assigns
	 * it, because this initializer runs first.
	 */
	private IObservableList observableList = new WritableList() {
		@Override
		protected void fireListChange(ListDiff diff) {
			super.fireListChange(diff);
			if(text != null){
				refreshText();
			}
		}

	};
	private Text text;
	private Button button;
	private EStructuralFeature features;
	private ILabelProvider labelProvider;
	private EObject eObject;
	private AdapterFactoryItemDelegator itemDelegator;
	private DataBindingContext ctx;
	private Binding binding;
	private EditingDomain domain;
	private List<? extends EObject> customChoices;

	EObject getEObject() {
		return eObject;
	}

	public void setFeatures(EStructuralFeature features) {
		this.features = features;
	}

	public Binding bind(EObject eObject) {
		return bind(eObject, null, null);
	}

	public Binding bind(DataBindingContext databindingCtx, EObject eObject) {
		return bind(databindingCtx, eObject, null, null);
	}

	/**
	 * Same as the public three-argument bind, but the binding is added to the caller's context
	 * instead of this instance's own one.
	 */
	private Binding bind(DataBindingContext databindingCtx, EObject eObject, EMFUpdateListStrategy targetToModel, EMFUpdateListStrategy modelToTarget) {
		this.eObject = eObject;
		refreshText();
		if (eObject != null) {
			// The old binding is disposed before clearing, so emptying the list does not propagate
			// to the previously bound object's feature.
			if (binding != null) {
				binding.dispose();
				observableList.clear();
			}
			binding = databindingCtx.bindList(observableList, EMFEditProperties.list(domain, features).observe(eObject), targetToModel, modelToTarget);
		}
		// With a null object nothing is rebound and the previous binding, possibly null, is
		// returned.
		return binding;
	}

	/**
	 * Called after the feature editor dialog is closed; does nothing by default
	 */
	public void afterSet() {
	}

	public Binding bind(EObject eObject, EMFUpdateListStrategy targetToModel, EMFUpdateListStrategy modelToTarget) {
		this.eObject = eObject;
		refreshText();
		if (eObject != null) {
			if (binding != null) {
				binding.dispose();
				observableList.clear();
			}
			binding = ctx.bindList(observableList, EMFEditProperties.list(domain, features).observe(eObject), targetToModel, modelToTarget);
		}
		return binding;
	}

	public void dispose() {
		// The text is cleared only while its widget is not disposed; the internal list keeps its
		// last contents.
		if (binding != null) {
			binding.dispose();
		}
		if (text != null && !text.isDisposed()) {
			text.setText("");
		}
	}

	public void refreshText() {
		// The feature value is a list whose toString is bracketed, so dropping the first and last
		// characters turns "[a, b]" into "a, b". With no object or a null value, the text is left
		// as it was.
		if (eObject != null && eObject.eGet(features) != null) {
			String tmp = eObject.eGet(features).toString();
			text.setText(tmp.substring(1, tmp.length() - 1));
		}
	}

	public UnboundedList(UnboundedListCtrl ctrl, EStructuralFeature _features, ILabelProvider _factoryProvider, AdapterFactoryItemDelegator afid, EditingDomain domain) {
		super();
		this.domain = domain;
		ctx = new DataBindingContext();
		text = ctrl.getText();
		button = ctrl.getButton();
		features = _features;
		labelProvider = _factoryProvider;
		itemDelegator = afid;
		button.addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("unchecked")
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (getEObject() != null) {
					IItemPropertyDescriptor descriptor = Tools.getItemPropertyDescriptor(getEObject(), features, itemDelegator);
					List<?> choices = (List<?>) descriptor.getChoiceOfValues(getEObject());
					// The edited object is removed from the candidates, so it cannot be chosen as
					// a value of its own feature.
					if (choices != null && !choices.isEmpty()) {
						choices.remove(getEObject());
					}
					FeatureEditorDialog dialog = new FeatureEditorDialog(Display.getCurrent().getActiveShell(), labelProvider, getEObject(), features.getEType(), (List<Object>) getEObject()
							.eGet(features), descriptor.getDisplayName(getEObject()), (List<Object>) choices, false, false, true);
					dialog.open();
					// Only a confirmed dialog changes the list; clearing and then adding all
					// results replaces the values in the order the dialog returned them.
					if (dialog.getReturnCode() == Dialog.OK) {
						observableList.clear();
						observableList.addAll(dialog.getResult());
					}
					// Runs whether the dialog was confirmed or cancelled.
					afterSet();
				}
			}
		});

	}

	/**
	 * This variant's dialog offers the given fixed choices instead of those from the item property
	 * descriptor, optionally preceded by choices set through updateChoices.
	 */
	@SuppressWarnings("unchecked")
	public UnboundedList(UnboundedListCtrl ctrl, EStructuralFeature _features, ILabelProvider _factoryProvider, AdapterFactoryItemDelegator afid, EditingDomain domain, List choices) {
		super();
		this.domain = domain;
		ctx = new DataBindingContext();
		text = ctrl.getText();
		button = ctrl.getButton();
		features = _features;
		labelProvider = _factoryProvider;
		itemDelegator = afid;
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (getEObject() != null) {
					IItemPropertyDescriptor descriptor = Tools.getItemPropertyDescriptor(getEObject(), features, itemDelegator);
					List<Object> dialogChoices = choices;
					// Custom choices come first: customChoices [A] and choices [B, C] give [A, B,
					// C]. A fresh list is built, so the fixed list itself is not changed; with no
					// custom choices, the fixed list is passed as is.
					if (customChoices != null && !customChoices.isEmpty()) {
						dialogChoices = new ArrayList<Object>(customChoices);
						dialogChoices.addAll(choices);
					}
					FeatureEditorDialog dialog = new FeatureEditorDialog(Display.getCurrent().getActiveShell(), labelProvider, getEObject(), features, descriptor.getDisplayName(getEObject()),
							dialogChoices);
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						observableList.clear();
						observableList.addAll(dialog.getResult());
					}
					afterSet();
				}
			}
		});
	}
	
	/**
	 * Update the list of choices on dialog
	 * @param choices
	 */
	@SuppressWarnings("unchecked")
	public void updateChoices(List choices) {
		// Read by the second constructor's button handler on each click, so new choices apply from
		// the next dialog.
		customChoices = choices;
	}

	/**
	 * Clean the text of the unbounded list
	 */
	public void cleanText() {
		text.setText("");
	}

	/**
	 * Set enabled boolean for the text and buttons
	 */
	public void setEnabled(boolean enabled) {
		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}
}
