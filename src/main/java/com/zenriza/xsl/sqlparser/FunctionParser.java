package com.zenriza.xsl.sqlparser;

import com.zenriza.libraries.build.parser.sql.ExpressionParser;
import com.zenriza.libraries.build.parser.sql.ExpressionParser.ExpressionTree;

import java.util.Map;

/**
 * Rewrites the calls of user defined functions of an expression for the generation: the
 * "prefix::" of a call whose prefix is registered is replaced by the prefix's replacement, for
 * example "lib::f(a, lib::g(b))" with lib mapped to "udf:L1_" gives "udf:L1_f(a, udf:L1_g(b))".
 * Calls with an unknown prefix and the rest of the text are kept as they are.
 */
public class FunctionParser {

	public static final FunctionParser INSTANCE = new FunctionParser();

	/**
	 * @param prefixReplacement
	 *            UDF prefix to its replacement; null rewrites nothing
	 */
	public String parse(String expression, Map<String, String> prefixReplacement) {
		if (expression == null || prefixReplacement == null || !expression.contains("::")) { //$NON-NLS-1$
			return expression;
		}
		ExpressionParser parser = new ExpressionParser();
		ExpressionTree tree = parser.createExpressionTree(expression);
		if (!parser.containsUDF()) {
			return expression;
		}
		StringBuilder b = new StringBuilder();
		write(tree, prefixReplacement, b);
		return b.toString();
	}

	private void write(ExpressionTree t, Map<String, String> prefixReplacement, StringBuilder b) {
		switch (t.getType()) {
		case DATA:
			b.append(t.getToken().getValue());
			return;
		case UDF:
			String name = t.getToken().getValue();
			int sep = name.indexOf("::"); //$NON-NLS-1$
			String replacement = prefixReplacement.get(name.substring(0, sep));
			b.append(replacement == null ? name : replacement + name.substring(sep + 2)).append('(');
			for (int i = 0; i < t.getChildren().size(); i++) {
				if (i > 0) {
					b.append(',');
				}
				write(t.getChildren().get(i), prefixReplacement, b);
			}
			b.append(')');
			return;
		default:
			for (ExpressionTree c : t.getChildren()) {
				write(c, prefixReplacement, b);
			}
		}
	}
}
