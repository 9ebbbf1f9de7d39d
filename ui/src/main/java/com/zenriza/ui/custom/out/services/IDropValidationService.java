package com.zenriza.ui.custom.out.services;

import org.eclipse.emf.ecore.EObject;

/**
 * Workbench service telling what dropping an object on another one may create in a mapping: a
 * mapping expression, a join, or both.
 */
public interface IDropValidationService {

	/**
	 * What a drop allows.
	 */
	enum DropResult {
		NONE, MAP_ALLOWED, JOIN_ALLOWED, MAP_JOIN_ALLOWED;

		/**
		 * @return whether the drop may create a join
		 */
		public boolean canDrop() {
			return this == JOIN_ALLOWED || this == MAP_JOIN_ALLOWED;
		}

		/**
		 * @return whether the drop may create a mapping expression
		 */
		public boolean canMap() {
			return this == MAP_ALLOWED || this == MAP_JOIN_ALLOWED;
		}
	}

	/**
	 * @param dragged
	 *            the dragged object
	 * @param target
	 *            the object it is dropped on
	 * @param interactive
	 *            whether the drop is being made by the user (rather than computed for an offer)
	 */
	DropResult validate(EObject dragged, EObject target, boolean interactive);
}
