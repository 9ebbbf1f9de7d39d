/*
 * Base for a details page of an Eclipse Forms master/details block that edits one EMF object
 * through data binding. When the master reports a one-element selection whose element differs from
 * the last one bound, selectionChanged disposes the current bindings and calls the subclass's
 * bind(). bind() uses the helpers below to link widgets to features of input. Each helper observes
 * the feature through EMFEditProperties with the editing domain, binds it in the shared context
 * ctx and records the binding so that clearBindings, refresh and dispose can release it.
 */
package com.torrimex.ui.tools.pages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class DetailsPage implements IDetailsPage {

	/**
	 * Created empty in the constructor and exposed only through getTargetStrategy; the binding
	 * helpers here take their strategies as parameters and never read this field.
	 */
	private EMFUpdateValueStrategy targetStrategy;

	protected DataBindingContext ctx;

	private EMFUpdateValueStrategy modelStrategy;

	protected EditingDomain domain;

	private IManagedForm mform;

	/**
	 * Object the helpers bind to when given none; selectionChanged sets it to the first selected
	 * element even when several are selected, though it rebinds only for a single one.
	 */
	protected EObject input;

	public EMFUpdateValueStrategy getTargetStrategy() {
		return targetStrategy;
	}

	public EMFUpdateValueStrategy getModelStrategy() {
		return modelStrategy;
	}

	public IManagedForm getManagedForm() {
		return mform;
	}

	protected void addBinding(Binding binding) {
		bindings.add(binding);
	}

	/**
	 * Stops tracking the binding without disposing it, so the caller must dispose it; otherwise it
	 * stays active until ctx itself is disposed.
	 */
	protected void removeBinding(Binding binding) {
		bindings.remove(binding);
	}

	public EditingDomain getDomain() {
		return domain;
	}

	public EObject getInput() {
		return input;
	}

	private List<Binding> bindings = new ArrayList<Binding>();
	/**
	 * Last input bound for a one-element selection, compared by identity so that reselecting the
	 * same object keeps the existing bindings.
	 */
	protected EObject previous;

	public DetailsPage(EditingDomain domain) {
		this.domain = domain;
		ctx = new DataBindingContext();

		targetStrategy = new EMFUpdateValueStrategy();

		modelStrategy = new EMFUpdateValueStrategy();
	}

	@Override
	public void initialize(IManagedForm form) {
		this.mform = form;
	}

	/**
	 * Disposes the bindings but keeps them in the list, then disposes the context.
	 */
	public void dispose() {
		for (Binding binding : bindings) {
			binding.dispose();
		}
		ctx.dispose();
	}

	/**
	 * Unlike dispose, empties the list after disposing, so the page can bind again with the same
	 * context.
	 */
	protected void clearBindings() {
		for (Binding binding : bindings) {
			binding.dispose();
		}
		bindings.clear();
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public void commit(boolean onSave) {
	}

	@Override
	public boolean setFormInput(Object input) {
		return false;
	}

	@Override
	public boolean isStale() {
		return false;
	}

	@Override
	public void refresh() {
		// Clears the current bindings, then calls bind().
		clearBindings();
		bind();
	}

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		// The casts expect a structured selection of EObjects and throw ClassCastException
		// otherwise; an empty selection gives a null input and a size of 0, so nothing is rebound.
		IStructuredSelection ssel = (IStructuredSelection) selection;
		input = (EObject) ssel.getFirstElement();
		if (ssel.size() == 1) {
			// Example: select A, then B, then B again; A and B each trigger clearBindings and
			// bind(), and the second B is skipped because input == previous.
			if (input != previous) {
				clearBindings();
				bind();
			}
			previous = input;
		}
	}

	protected void createSpacer(FormToolkit toolkit, Composite parent, int span) {
		Label spacer = toolkit.createLabel(parent, "");
		GridData gd = new GridData();
		gd.horizontalSpan = span;
		spacer.setLayoutData(gd);
	}

	/**
	 * Called after the old bindings are cleared and input is set; implementations create the new
	 * bindings, usually through the helpers below.
	 */
	protected abstract void bind();

	protected IObservableValue bindText(EObject eobject, Text text, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		// observeDelayed(300, ...) reports a change only after 300 ms without further Modify
		// events, so typing a word updates the model once rather than on every keystroke.
		return bind(eobject, WidgetProperties.text(SWT.Modify).observeDelayed(300, text), feature, targetToModel, modelToTarget);
	}

	protected IObservableValue bindText(Text text, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		return bindText(input,text,feature,targetToModel,modelToTarget);
	}

	protected IObservableValue bindCheckBox(Button button, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		return bind(input, WidgetProperties.buttonSelection().observe(button), feature, targetToModel, modelToTarget);
	}

	protected IObservableValue bindCheckBox(Button button, EStructuralFeature feature, EObject eObject, UpdateValueStrategy targetToModel,
			UpdateValueStrategy modelToTarget) {
		return bind(eObject, WidgetProperties.buttonSelection().observe(button), feature, targetToModel, modelToTarget);
	}


	protected IObservableValue bindControl(Control ctrl, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		return bindControl(input,ctrl, feature, targetToModel, modelToTarget);
	}

	protected IObservableValue bindControl(EObject eobject,Control ctrl, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		return bind(eobject, WidgetProperties.text().observe(ctrl), feature, targetToModel, modelToTarget);
	}

	/**
	 * Returns the model-side observable, not the binding, which is recorded in bindings instead;
	 * EMFEditProperties with the domain performs model writes as commands on the domain's command
	 * stack, and null strategies make bindValue use its defaults.
	 */
	protected IObservableValue bind(EObject eobject, IObservableValue widget, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		IObservableValue object = EMFEditProperties.value(domain, feature).observe(eobject);
		addBinding(ctx.bindValue(widget, object, targetToModel, modelToTarget));
		return object;
	}

	protected void bind(IObservableValue widget, EStructuralFeature feature, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		bind(input,widget,feature,targetToModel, modelToTarget);
	}

	/**
	 * Create a text field
	 * 
	 * @param label
	 *            the name of the field
	 * @param parent
	 *            the composite that will hold the other UI elements
	 * @param toolkit
	 *            the toolkit which provides the appearance for everything
	 *            relative to Eclipse forms
	 * @param style
	 *            the style given to the text field
	 */
	protected Text createText(String label, Composite parent, FormToolkit toolkit, int style) {
		toolkit.createLabel(parent, label);
		Text text = toolkit.createText(parent, "", style);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);
		return text;
	}

	/**
	 * Create a text field with the default style which is flat
	 * 
	 * @param label
	 *            the name of the field
	 * @param parent
	 *            the composite that will hold the other UI elements
	 * @param toolkit
	 *            the toolkit which provides the appearance for everything
	 *            relative to Eclipse forms
	 */
	protected Text createText(String label, Composite parent, FormToolkit toolkit) {
		toolkit.createLabel(parent, label);
		Text text = toolkit.createText(parent, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);
		return text;
	}

}
