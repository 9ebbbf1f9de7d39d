package com.drarara.xdi.designer.core.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Completes a list of objects with new ones, matched by a key feature: each new object whose key
 * no object of the list has is added; when a value feature is given, the objects already present
 * take its value from the new object of the same key.
 */
public class UpdateListCommand extends AbstractCommand {

	private final EditingDomain domain;
	private final EObject owner;
	private final List<EObject> list;
	private final Collection<? extends EObject> newObjects;
	private final EStructuralFeature keyFeature;
	private final EStructuralFeature valueFeature;

	private final List<EObject> added = new ArrayList<EObject>();
	private final List<Object[]> updated = new ArrayList<Object[]>();

	/**
	 * @param domain the editing domain of the owner
	 * @param owner the object holding the list
	 * @param list the list to complete
	 * @param newObjects the objects the list must hold
	 * @param keyFeature the feature matching the objects
	 * @param valueFeature the feature copied on the objects already present, or null
	 */
	@SuppressWarnings("unchecked")
	public UpdateListCommand(EditingDomain domain, EObject owner, List<? extends EObject> list,
			Collection<? extends EObject> newObjects, EStructuralFeature keyFeature, EStructuralFeature valueFeature) {
		super("Update list"); //$NON-NLS-1$
		this.domain = domain;
		this.owner = owner;
		this.list = (List<EObject>) list;
		this.newObjects = newObjects == null ? Collections.<EObject> emptyList() : newObjects;
		this.keyFeature = keyFeature;
		this.valueFeature = valueFeature;
	}

	public EditingDomain getDomain() {
		return domain;
	}

	public EObject getOwner() {
		return owner;
	}

	@Override
	protected boolean prepare() {
		return list != null && keyFeature != null;
	}

	@Override
	public void execute() {
		executeWithoutTransaction();
	}

	/**
	 * Updates the list directly, out of any transaction of the domain.
	 */
	public void executeWithoutTransaction() {
		added.clear();
		updated.clear();
		for (EObject n : newObjects) {
			Object key = n.eGet(keyFeature);
			EObject existing = null;
			for (EObject o : list) {
				Object k = o.eClass().getEAllStructuralFeatures().contains(keyFeature) ? o.eGet(keyFeature) : null;
				if (key == null ? k == null : key.equals(k)) {
					existing = o;
					break;
				}
			}
			if (existing == null) {
				list.add(n);
				added.add(n);
			} else if (valueFeature != null) {
				Object old = existing.eGet(valueFeature);
				Object value = n.eGet(valueFeature);
				if (value == null ? old != null : !value.equals(old)) {
					existing.eSet(valueFeature, value);
					updated.add(new Object[] { existing, old, value });
				}
			}
		}
	}

	@Override
	public void undo() {
		list.removeAll(added);
		for (Object[] u : updated) {
			((EObject) u[0]).eSet(valueFeature, u[1]);
		}
	}

	@Override
	public void redo() {
		list.addAll(added);
		for (Object[] u : updated) {
			((EObject) u[0]).eSet(valueFeature, u[2]);
		}
	}

	@Override
	public Collection<?> getAffectedObjects() {
		return owner == null ? Collections.emptyList() : Collections.singletonList(owner);
	}
}
