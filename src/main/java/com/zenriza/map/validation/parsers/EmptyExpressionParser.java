/*
 * Accepts any expression: parse returns null, as SQLExpressionParser does for parsable text.
 */
package com.zenriza.map.validation.parsers;

import com.drarara.xdi.designer.core.IExpressionParser;

import java.util.Map;

public class EmptyExpressionParser implements IExpressionParser {



	@Override
	public String parse(String expression, Map<String, Object> options) {
		return null;
	}

}
