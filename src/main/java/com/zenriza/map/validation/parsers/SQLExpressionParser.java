/*
 * Checks an SQL expression with UpdateFieldRefCommand's parsing and column marking, returning an
 * error message when marking yields blank text and null otherwise.
 */
package com.zenriza.map.validation.parsers;

import com.drarara.xdi.designer.core.IExpressionParser;

import java.util.Map;

import org.example.map.custom.command.UpdateFieldRefCommand;

public class SQLExpressionParser implements IExpressionParser {


	@Override
	public String parse(String expression, Map<String, Object> options) {
		
		String expr = UpdateFieldRefCommand.parseExpression(expression);

		// The options must carry an Integer under PARSER_MODE, as both helper maps do.
		String oldParsing = UpdateFieldRefCommand.markColumns(expr,(Integer)options.get(ExpressionParserHelper.PARSER_MODE));
		if (oldParsing.trim().isEmpty())
			return "Unparsable expression";
		return null;
	}

}
