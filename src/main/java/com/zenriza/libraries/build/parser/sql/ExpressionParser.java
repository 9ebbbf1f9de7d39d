package com.zenriza.libraries.build.parser.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an SQL expression into a tree that isolates the calls of user defined functions
 * ("prefix::name(arg, ...)"). The root (EXPRESSION) holds DATA nodes (the text between the calls,
 * string literals included) and UDF nodes. A UDF node's token is the function name with its
 * prefix, its children are its PARAMETER nodes, and each parameter holds DATA and UDF nodes in
 * turn. Commas inside quotes or nested parentheses, and escaped commas ("\,"), do not separate
 * parameters. For example "1 + lib::f(a, g(b,c))" gives DATA "1 + " and UDF "lib::f" with the
 * parameters "a" and " g(b,c)".
 */
public class ExpressionParser {

	public enum Type {
		EXPRESSION, DATA, UDF, PARAMETER
	}

	/**
	 * The text of a tree node: the function name of a UDF, the text of a DATA node.
	 */
	public static class Token {
		private final String value;

		public Token(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	public static class ExpressionTree {
		private final Type type;
		private final Token token;
		private final List<ExpressionTree> children = new ArrayList<ExpressionTree>();

		public ExpressionTree(Type type, String value) {
			this.type = type;
			this.token = new Token(value);
		}

		public Type getType() {
			return type;
		}

		public Token getToken() {
			return token;
		}

		public List<ExpressionTree> getChildren() {
			return children;
		}

		/**
		 * @return the text of the subtree: the expression as it was parsed
		 */
		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			switch (type) {
			case DATA:
				return token.getValue();
			case UDF:
				b.append(token.getValue()).append('(');
				for (int i = 0; i < children.size(); i++) {
					if (i > 0) {
						b.append(',');
					}
					b.append(children.get(i));
				}
				return b.append(')').toString();
			default:
				for (ExpressionTree c : children) {
					b.append(c);
				}
				return b.toString();
			}
		}
	}

	private String text;

	private int pos;

	private boolean containsUDF;

	/**
	 * Parses the expression; a null expression gives an empty tree.
	 * 
	 * @throws IllegalArgumentException
	 *             when a function call is not closed
	 */
	public ExpressionTree createExpressionTree(String expression) {
		text = expression == null ? "" : expression;
		pos = 0;
		containsUDF = false;
		ExpressionTree root = new ExpressionTree(Type.EXPRESSION, text);
		parseContent(root, false);
		return root;
	}

	/**
	 * @return whether the last parsed expression calls a user defined function
	 */
	public boolean containsUDF() {
		return containsUDF;
	}

	/**
	 * Reads DATA and UDF nodes into parent until the end of the text or, inside a call, until the
	 * comma or parenthesis that ends the current parameter.
	 */
	private void parseContent(ExpressionTree parent, boolean inParameter) {
		StringBuilder data = new StringBuilder();
		int depth = 0;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (c == '\'' || c == '"') {
				int end = endOfQuoted(pos, c);
				data.append(text, pos, end);
				pos = end;
				continue;
			}
			if (c == '\\' && pos + 1 < text.length()) {
				data.append(c).append(text.charAt(pos + 1));
				pos += 2;
				continue;
			}
			if (inParameter && depth == 0 && (c == ',' || c == ')')) {
				break;
			}
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (c == ':' && pos + 1 < text.length() && text.charAt(pos + 1) == ':') {
				int nameStart = startOfName(data);
				int open = endOfName(pos + 2);
				if (nameStart < data.length() && open > pos + 2 && open < text.length() && text.charAt(open) == '(') {
					String name = data.substring(nameStart) + text.substring(pos, open);
					data.setLength(nameStart);
					addData(parent, data);
					pos = open + 1;
					parseCall(parent, name);
					continue;
				}
			}
			data.append(c);
			pos++;
		}
		addData(parent, data);
	}

	private void parseCall(ExpressionTree parent, String name) {
		containsUDF = true;
		ExpressionTree udf = new ExpressionTree(Type.UDF, name);
		parent.getChildren().add(udf);
		while (true) {
			int start = pos;
			ExpressionTree content = new ExpressionTree(Type.PARAMETER, null);
			parseContent(content, true);
			if (pos >= text.length()) {
				throw new IllegalArgumentException("Unclosed call of " + name + " in " + text); //$NON-NLS-1$ //$NON-NLS-2$
			}
			char end = text.charAt(pos++);
			String parameterText = text.substring(start, pos - 1);
			// "f()" has no parameter
			if (end == ')' && udf.getChildren().isEmpty() && parameterText.trim().isEmpty()) {
				return;
			}
			ExpressionTree parameter = new ExpressionTree(Type.PARAMETER, parameterText);
			parameter.getChildren().addAll(content.getChildren());
			udf.getChildren().add(parameter);
			if (end == ')') {
				return;
			}
		}
	}

	private static void addData(ExpressionTree parent, StringBuilder data) {
		if (data.length() > 0) {
			parent.getChildren().add(new ExpressionTree(Type.DATA, data.toString()));
			data.setLength(0);
		}
	}

	/**
	 * @return the index after the closing quote (the end of the text when it is not closed); a
	 *         doubled quote or a backslash-escaped quote does not close
	 */
	private int endOfQuoted(int start, char quote) {
		int i = start + 1;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '\\') {
				i += 2;
				continue;
			}
			if (c == quote) {
				if (i + 1 < text.length() && text.charAt(i + 1) == quote) {
					i += 2;
					continue;
				}
				return i + 1;
			}
			i++;
		}
		return text.length();
	}

	private static int startOfName(StringBuilder data) {
		int i = data.length();
		while (i > 0 && isNameChar(data.charAt(i - 1))) {
			i--;
		}
		return i;
	}

	private int endOfName(int start) {
		int i = start;
		while (i < text.length() && isNameChar(text.charAt(i))) {
			i++;
		}
		return i;
	}

	private static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}
}
