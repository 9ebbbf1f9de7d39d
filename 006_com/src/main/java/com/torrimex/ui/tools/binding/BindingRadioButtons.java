/*
 * Keeps a group of SWT radio or check buttons in step with one feature of an EObject. Each added
 * button becomes an option of a SelectObservableValue, keyed by the enumerator or object stored as
 * its data. setEObject binds that select value to the feature of the given object through the
 * editing domain. When the selected value changes, from a click or from the model, each button
 * whose data equals the new value is sent an SWT.Selection event, so the buttons' selection
 * listeners also run for model-driven changes.
 */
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
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Class allowing to add multiple Radiobuttons with an EAttribute Enum
 */
public class BindingRadioButtons {

	// ------- ATTRIBUTES
	
	private EStructuralFeature feature;
	private EObject eObject;
	/**
	 * Private context created per instance; only the binding made in setEObject is added to it.
	 */
	private DataBindingContext ctx = new DataBindingContext();
	private Binding binding;
	private Composite buttonsComposite;
	private FormToolkit toolkit;
	private SelectObservableValue select;
	private EditingDomain domain;
	private List<Button> buttons;

	// ------- METHODS
	
	/**
	 * Constructor
	 */
	public BindingRadioButtons(Composite parent, FormToolkit toolkit, EStructuralFeature features, EditingDomain domain) {
		this.feature = features;
		this.domain = domain;
		this.buttonsComposite = parent;
		this.toolkit = toolkit;
		this.buttons = new ArrayList<>();
		// Select observable value to manage multiple Radiobuttons
		select = new SelectObservableValue(EMFEditProperties.value(domain, features));
		// Listener to propagate button selection with SWT.Selection
		select.addValueChangeListener(new IValueChangeListener() {
			public void handleValueChange(ValueChangeEvent event) {
				for (Button button : buttons) {
					// equals is called on the button data, so a null new value matches no button.
					if (button.getData().equals(event.diff.getNewValue())) {
						button.notifyListeners(SWT.Selection, null);
					}
				}
			}
		});
	}

	/**
	 * Add Radiobutton on this composite
	 */
	public Button addRadioButton(String text, Enumerator data) {
		Button btn = toolkit.createButton(buttonsComposite, text, SWT.RADIO);
		btn.setData(data);
		buttons.add(btn);
		// The button's selection state becomes the option for data, so selecting the button makes
		// data the value of select.
		select.addOption(data, SWTObservables.observeSelection(btn));
		return btn;
	}
	
	public Button addRadioButton(String text, Enumerator data, boolean enable) {
		Button btn = toolkit.createButton(buttonsComposite, text, SWT.RADIO);
		btn.setData(data);
		btn.setEnabled(enable);
		buttons.add(btn);
		select.addOption(data, SWTObservables.observeSelection(btn));
		return btn;
	}

	/**
	 * Add Checkbox on this composite
	 */
	public Button addCheckButton(String text, Object data) {
		Button btn = toolkit.createButton(buttonsComposite, text, SWT.CHECK);
		btn.setData(data);
		buttons.add(btn);
		select.addOption(data, SWTObservables.observeSelection(btn));
		return btn;
	}

	public void dispose() {
		if (binding != null && !binding.isDisposed()) {
			binding.dispose();
		}
	}

	public void setEObject(EObject eObject) {
		// Passing the object that is already bound does nothing; a different object, or null,
		// drops the old binding.
		if (eObject != this.eObject) {
			this.eObject = eObject;
			if (binding != null) {
				binding.dispose();
			}
			if (eObject != null) {
				// Null strategies leave both update directions to the context's defaults; with a
				// null object the buttons are left unbound.
				binding = ctx.bindValue(select, EMFEditProperties.value(domain, feature).observe(eObject), null, null);
			}
		}
	}
}
