package com.drarara.xdi.designer.core;

import java.util.Map;

/**
 * Parser checking an expression of a mapping against the grammar of its connection.
 */
public interface IExpressionParser {

	/**
	 * @param expression the expression to check
	 * @param options the parser options
	 * @return null when the expression is accepted, otherwise the error message
	 */
	String parse(String expression, Map<String, Object> options);
}
