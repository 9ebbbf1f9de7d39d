package com.torrimex.ui.tools.pages;

import org.eclipse.emf.ecore.EObject;

/**
 * Controller of a {@link Page}: creates the elements of its master list.
 */
public interface IPageController {

	/**
	 * Creates a new element, adds it to the master list of the page and returns it, or returns null
	 * when nothing was added.
	 */
	EObject addMasterListElement();
}
