package com.drarara.xdi.designer.core.services;

import java.util.Map;

import org.eclipse.emf.common.util.URI;

/**
 * Evaluates an XPath expression on a metadata model.
 */
public interface IXPathEvaluationService {

	/**
	 * Options of an evaluation.
	 */
	enum Option {
		/** Where the expression comes from, shown in the errors. */
		EXPRESSION_SOURCE
	}

	/**
	 * @param modelURI the metadata model
	 * @param expression the expression
	 * @param options the options
	 * @return the result as text
	 * @throws IGenerationService.SynchronizerBusyException when the evaluations are busy
	 */
	String evaluate(URI modelURI, String expression, Map<Option, String> options)
			throws IGenerationService.SynchronizerBusyException;
}
