package com.zenriza.libraries.build.parser.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * A light lexer of the SQL expressions of a mapping. It finds the qualified field references
 * ("ALIAS.FIELD", each part an identifier or a quoted identifier) and keeps everything else as
 * text: string literals, numbers, single names (keywords, functions), names followed by a
 * parenthesis (functions, "schema.function("), UDF calls ("lib::f(") and the %{..}%, ${..}$ and
 * #{..}# markers.
 */
public class LightParser {

	/**
	 * A field reference: the first part of the qualified name is the table (container alias), the
	 * rest the field.
	 */
	public static class Field {
		private final String tableName;
		private final String fieldName;

		Field(String tableName, String fieldName) {
			this.tableName = tableName;
			this.fieldName = fieldName;
		}

		public String getTableName() {
			return tableName;
		}

		public String getFieldName() {
			return fieldName;
		}

		@Override
		public String toString() {
			return tableName + "." + fieldName; //$NON-NLS-1$
		}
	}

	private final String expression;

	private List<Object> items;

	public LightParser(String expression) {
		this.expression = expression == null ? "" : expression; //$NON-NLS-1$
	}

	/**
	 * Splits the expression into text and {@link Field} items.
	 */
	public void parse() {
		items = new ArrayList<Object>();
		StringBuilder textPart = new StringBuilder();
		int i = 0;
		int n = expression.length();
		while (i < n) {
			char c = expression.charAt(i);
			if (c == '\'') {
				int end = endOfQuoted(i, '\'');
				textPart.append(expression, i, end);
				i = end;
			} else if ((c == '%' || c == '$' || c == '#') && i + 1 < n && expression.charAt(i + 1) == '{') {
				int end = expression.indexOf("}" + c, i + 2); //$NON-NLS-1$
				end = end < 0 ? n : end + 2;
				textPart.append(expression, i, end);
				i = end;
			} else if (Character.isDigit(c)) {
				int end = i;
				while (end < n && (Character.isLetterOrDigit(expression.charAt(end)) || expression.charAt(end) == '.' || expression.charAt(end) == '_')) {
					end++;
				}
				textPart.append(expression, i, end);
				i = end;
			} else if (isNameStart(c)) {
				// a qualified name: part(.part)*
				List<String> parts = new ArrayList<String>();
				int end = endOfPart(i);
				parts.add(expression.substring(i, end));
				while (end + 1 < n && expression.charAt(end) == '.' && isNameStart(expression.charAt(end + 1))) {
					int next = endOfPart(end + 1);
					parts.add(expression.substring(end + 1, next));
					end = next;
				}
				int after = end;
				while (after < n && Character.isWhitespace(expression.charAt(after))) {
					after++;
				}
				boolean call = after < n && expression.charAt(after) == '(';
				boolean udf = end + 1 < n && expression.charAt(end) == ':' && expression.charAt(end + 1) == ':' && isCallAfter(end + 2);
				boolean precededByDot = i > 0 && expression.charAt(i - 1) == '.';
				if (parts.size() > 1 && !call && !udf && !precededByDot) {
					if (textPart.length() > 0) {
						items.add(textPart.toString());
						textPart.setLength(0);
					}
					StringBuilder fieldName = new StringBuilder(parts.get(1));
					for (int p = 2; p < parts.size(); p++) {
						fieldName.append('.').append(parts.get(p));
					}
					items.add(new Field(parts.get(0), fieldName.toString()));
				} else {
					textPart.append(expression, i, end);
				}
				i = end;
			} else {
				textPart.append(c);
				i++;
			}
		}
		if (textPart.length() > 0) {
			items.add(textPart.toString());
		}
	}

	/**
	 * @return the items of the parsed expression, in order: String for text, {@link Field} for
	 *         field references
	 */
	public List<Object> iterate() {
		if (items == null) {
			parse();
		}
		return items;
	}

	/**
	 * @return the expression with every field reference tagged as #{ALIAS.FIELD}#
	 */
	public String tagAllFields() {
		StringBuilder b = new StringBuilder();
		for (Object o : iterate()) {
			if (o instanceof Field) {
				b.append("#{").append(o).append("}#"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				b.append(o);
			}
		}
		return b.toString();
	}

	private static boolean isNameStart(char c) {
		return Character.isLetter(c) || c == '_' || c == '"' || c == '[' || c == '`';
	}

	/**
	 * @return whether a name starting at start is followed by a parenthesis, as in "lib::f("
	 */
	private boolean isCallAfter(int start) {
		if (start >= expression.length() || !isNameStart(expression.charAt(start))) {
			return false;
		}
		int end = endOfPart(start);
		while (end < expression.length() && Character.isWhitespace(expression.charAt(end))) {
			end++;
		}
		return end < expression.length() && expression.charAt(end) == '(';
	}

	/**
	 * @return the end of the name part starting at start: a quoted identifier ("..", [..], `..`)
	 *         or letters, digits and underscores
	 */
	private int endOfPart(int start) {
		char c = expression.charAt(start);
		if (c == '"' || c == '`') {
			return endOfQuoted(start, c);
		}
		if (c == '[') {
			int end = expression.indexOf(']', start);
			return end < 0 ? expression.length() : end + 1;
		}
		int end = start;
		while (end < expression.length() && (Character.isLetterOrDigit(expression.charAt(end)) || expression.charAt(end) == '_')) {
			end++;
		}
		return end;
	}

	private int endOfQuoted(int start, char quote) {
		int i = start + 1;
		while (i < expression.length()) {
			if (expression.charAt(i) == quote) {
				if (i + 1 < expression.length() && expression.charAt(i + 1) == quote) {
					i += 2;
					continue;
				}
				return i + 1;
			}
			i++;
		}
		return expression.length();
	}
}
