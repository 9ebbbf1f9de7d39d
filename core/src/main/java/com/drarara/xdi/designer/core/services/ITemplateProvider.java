package com.drarara.xdi.designer.core.services;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Finds the process templates answering a criteria.
 */
public interface ITemplateProvider {

	/**
	 * @param criteria the criteria of the template
	 * @param context the mapping object asking
	 * @return the matching templates, best first
	 */
	List<EObject> getTemplate(String criteria, EObject context);
}
