/*
 * Parses an expression with ExpressionParser and, only when it reports a UDF, walks the tree
 * depth-first, recording for each UDF node its count of direct PARAMETER children under the
 * function name. parse clears the map first and always returns true; counts are read through
 * getFunctionParameterCount.
 */
package com.zenriza.map.udf.parser;

import com.zenriza.libraries.build.parser.sql.ExpressionParser;
import com.zenriza.libraries.build.parser.sql.ExpressionParser.ExpressionTree;
import com.zenriza.libraries.build.parser.sql.ExpressionParser.Type;

import java.util.HashMap;
import java.util.Map;

public class UDFParser {
	Map<String, Integer> tokens = new HashMap<>();

	public Map<String, Integer> getFunctionParameterCount() {
		return tokens;
	}

	class Visitor {

		void accept(ExpressionTree t) {
			visit(t);
		}

		void visit(ExpressionTree t) {

			if (t.getType() == Type.UDF) {
				String fName = t.getToken().getValue();
				// md:: and user:: functions are not counted
				if (!fName.startsWith("md::") && !fName.startsWith("user::")) {
					int i = 0;
					for (ExpressionTree c : t.getChildren()) {
						if (c.getType() == Type.PARAMETER) {
							i++;
						}
					}
					// A name seen twice keeps the count of the node visited last.
					tokens.put(fName, i);
				}
			}

			for (ExpressionTree c : t.getChildren()) {
				visit(c);
			}
		}
	}

	public boolean parse(String expression) {
		tokens.clear();
		ExpressionParser parser = new ExpressionParser();
		ExpressionTree ast = parser.createExpressionTree(expression);
		if (parser.containsUDF()) {
			Visitor v = new Visitor();
			v.accept(ast);

		}

		return true;
	}

}
