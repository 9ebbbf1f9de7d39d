package com.zenriza.map.diagram.edit.policies;

import com.zenriza.map.Field;
import com.zenriza.map.diagram.part.MapNodeDescriptor;

import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the views of a compartment of fields in step with the fields shown: those selected when
 * the field selector of the container is on, those whose parents are expanded.
 * 
 * @generated
 */
public class CollapsableFieldCompartmentCanonicalEditPolicy extends FeatureCompartmentCanonicalEditPolicy {

	/**
	 * @generated
	 */
	private final EAttribute fieldSelectorEnabled;

	/**
	 * @param fieldSelectorEnabled
	 *            the flag of the container that turns its field selector on
	 * @generated
	 */
	public CollapsableFieldCompartmentCanonicalEditPolicy(EStructuralFeature feature,
			Predicate<View> isMyDiagramElement, Function<View, List<MapNodeDescriptor>> semanticChildren,
			EAttribute fieldSelectorEnabled) {
		super(feature, isMyDiagramElement, semanticChildren);
		this.fieldSelectorEnabled = fieldSelectorEnabled;
	}

	/**
	 * The fields and the field selector flag, as features of the class of the host's element.
	 * 
	 * @generated NOT
	 */
	@Override
	protected Set<EStructuralFeature> getFeaturesToSynchronize() {
		Set<EStructuralFeature> features = super.getFeaturesToSynchronize();
		features.add(fieldSelectorEnabled);
		EObject element = resolveSemanticElement();
		if (element != null && element.eClass().getEStructuralFeature(fieldSelectorEnabled.getName()) != null) {
			features.add(element.eClass().getEStructuralFeature(fieldSelectorEnabled.getName()));
		}
		return features;
	}

	/**
	 * Creates the views of the children of a field just expanded (and removes those of a collapsed
	 * one).
	 * 
	 * @generated NOT
	 */
	public void refresh(Field field) {
		refresh();
	}

}
