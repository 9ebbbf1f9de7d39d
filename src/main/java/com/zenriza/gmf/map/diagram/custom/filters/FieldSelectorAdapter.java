/*
 * Gives diagram filter code a single view over the three container kinds that carry a field
 * selector: Datastore, Outliner and Inliner. create reads the selector-enabled and synchronized
 * flags once and pairs the container with the model features that hold its field list and those
 * two flags. The flags are a snapshot taken at creation, while getFields reads the field list from
 * the container on every call, so a flag changed later in the model shows only in a newly created
 * adapter.
 */
package com.zenriza.gmf.map.diagram.custom.filters;

import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;

public class FieldSelectorAdapter {

	public static FieldSelectorAdapter create(IContainer container) {
		// Assert.isTrue throws AssertionFailedException for any container that is not a
		// Datastore, an Outliner or an Inliner.
		Assert.isTrue(container instanceof Datastore || container instanceof Outliner
				|| container instanceof Inliner,
				"Can only be used on Datastore, Outliner or Inliner"); //$NON-NLS-1$
		// Datastore is the only kind whose hierarchical value is read from the model; the Outliner
		// and Inliner branches below pass true.
		if (container instanceof Datastore) {
			return new FieldSelectorAdapter(
					container,
					((Datastore) container).isFieldSelectorEnabled(),
					((Datastore) container).isSynchronized(),
					((Datastore) container).isHierarchical(),
					MapPackage.eINSTANCE.getDatastore_Field(),
					MapPackage.eINSTANCE.getDatastore_Synchronized(),
					MapPackage.eINSTANCE.getDatastore_FieldSelectorEnabled());
		} else if (container instanceof Outliner) {
			// For an Outliner the field list is its output fields; for an Inliner below it is its
			// input fields.
			return new FieldSelectorAdapter(
					container,
					((Outliner) container).isFieldSelectorEnabled(),
					((Outliner) container).isSynchronized(),
					true,
					MapPackage.eINSTANCE.getOutliner_OutputField(),
					MapPackage.eINSTANCE.getOutliner_Synchronized(),
					MapPackage.eINSTANCE.getOutliner_FieldSelectorEnabled());
		}else if (container instanceof Inliner) {
			Inliner inliner = ((Inliner)container);
			return new FieldSelectorAdapter(
					container,
					inliner.isFieldSelectorEnabled(),
					inliner.isSynchronized(),
					true,
					MapPackage.eINSTANCE.getInliner_InputField(),
					MapPackage.eINSTANCE.getInliner_Synchronized(),
					MapPackage.eINSTANCE.getInliner_FieldSelectorEnabled());
		}

		return null;
	}

	private IContainer container;
	private boolean selectorEnabled;
	private boolean isSynchronized;
	private boolean hierarchical;
	/**
	 * Model features that locate the field list, the synchronized flag and the selector-enabled
	 * flag on the wrapped container, so callers can address them without knowing its concrete
	 * type.
	 */
	private EStructuralFeature fieldsFeature;
	private EStructuralFeature synchronizedFeature;
	private EStructuralFeature fieldSelectorEnabledFeature;

	FieldSelectorAdapter(IContainer container, boolean selectorEnabled,
			boolean isSynchronized, boolean hierarchical,
			EStructuralFeature fieldsFeature,
			EStructuralFeature synchronizedFeature,
			EStructuralFeature fieldSelectorEnabledFeature) {
		this.container = container;
		this.selectorEnabled = selectorEnabled;
		this.isSynchronized = isSynchronized;
		this.hierarchical = hierarchical;
		this.fieldsFeature = fieldsFeature;
		this.synchronizedFeature = synchronizedFeature;
		this.fieldSelectorEnabledFeature = fieldSelectorEnabledFeature;
	}

	boolean isFieldSelectorEnabled() {
		return selectorEnabled;
	}
	
	boolean isSynchronized() {
		return isSynchronized;
	}
	
	/**
	 * Reads the list live through EMF reflection on fieldsFeature, so it follows the current model
	 * even after the flag fields have gone stale; the cast is unchecked and relies on the feature
	 * holding Field elements.
	 */
	List<Field> getFields() {
		return (List<Field>) this.container.eGet(this.fieldsFeature);
	}
	
	boolean isHierarchical() {
		return hierarchical;
	}

	EStructuralFeature getFieldsFeature() {
		return fieldsFeature;
	}

	EStructuralFeature getSynchronizedFeature() {
		return synchronizedFeature;
	}

	EStructuralFeature getFieldSelectorEnabledFeature() {
		return fieldSelectorEnabledFeature;
	}

	IContainer getIContainer() {
		return container;
	}
}
