/*
 * Shows one EMF feature of an EObject in an SWT label through a two-way value binding built on
 * BindingValue. Each constructor stores the label, builds the label-text target and the
 * editing-domain model observables, and adds integer converters when the feature is an int. It
 * then binds at once, unless bindOnCreate is false, in which case the caller must call bind later.
 */
package com.torrimex.ui.tools.binding;

import com.ibm.icu.text.NumberFormat;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.conversion.NumberToStringConverter;
import org.eclipse.core.databinding.conversion.StringToNumberConverter;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.swt.widgets.Label;

public class BindedLabel extends BindingValue {

	private Label label;

	public BindedLabel(DataBindingContext ctx, Label label, EObject eObject, EStructuralFeature features, EditingDomain domain) {
		super(ctx, features, domain, eObject);
		this.label = label;
		init();
		addIntegerConverter();
		bind(this.eObject);
	}

	public BindedLabel(DataBindingContext ctx, Label label, EObject eObject, EStructuralFeature features, EditingDomain domain, EMFUpdateValueStrategy targetStrategy, EMFUpdateValueStrategy modelStrategy) {
		super(ctx, features, domain, eObject, targetStrategy, modelStrategy);
		this.label = label;
		init();
		addIntegerConverter();
		bind(this.eObject);
	}

	public BindedLabel(DataBindingContext ctx, Label label, EObject eObject, EStructuralFeature features, EditingDomain domain, EMFUpdateValueStrategy targetStrategy, EMFUpdateValueStrategy modelStrategy, boolean bindOnCreate) {
		super(ctx, features, domain, eObject, targetStrategy, modelStrategy);
		this.label = label;
		init();
		addIntegerConverter();
		if (bindOnCreate) {
			bind(this.eObject);
		}
	}

	// Int features are converted without digit grouping
	private void addIntegerConverter() {
		// The instance type name of an int attribute is "int", the same string
		// int.class.toString() gives, so only primitive int features get these converters.
		if (features.getEType().getInstanceTypeName().equals(int.class.toString())) {
			NumberFormat nf = NumberFormat.getIntegerInstance();
			nf.setGroupingUsed(false);
			NumberToStringConverter.fromInteger(nf, true);
			// The target strategy runs target-to-model, turning the label text back into an
			// Integer.
			setTargetConverter(StringToNumberConverter.toInteger(true));
			// Model-to-target output uses the grouping-free format, so 12345 shows as "12345"
			// rather than "12,345".
			setModelConverter(NumberToStringConverter.fromInteger(nf, true));
		}
	}

	private void init() {
		setTarget(WidgetProperties.text().observe(label));
		setModel(EMFEditProperties.value(domain, features).observe(eObject));
	}

	@Override
	protected void updateModel() {
		setModel(EMFEditProperties.value(domain, features).observe(eObject));
	}
}
