package com.zenriza.libraries.build.parser.sql;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Checks that a mapping expression (mode 0) or clause (mode 1) reads as SQL, the columns being
 * marked as ${ALIAS.FIELD}$. The check is tolerant of the SQL dialects: it requires closed string
 * literals, quoted identifiers and markers, balanced parentheses, no empty parentheses except for
 * a call without argument, operands on both sides of every binary operator, and no comma outside a
 * call.
 */
public class ColunmVisitor {

	private enum Kind {
		OPERAND, OPERATOR, OPEN, CLOSE, COMMA, NAME
	}

	private ColunmVisitor() {
	}

	/**
	 * @return the expression, its columns marked
	 * @throws IllegalArgumentException
	 *             when the expression does not read as SQL
	 */
	public static String markColumn(String expression, int mode) {
		if (expression == null || expression.trim().isEmpty()) {
			throw new IllegalArgumentException("Empty expression"); //$NON-NLS-1$
		}
		// kinds of the opened parentheses: true for a call (commas allowed)
		Deque<Boolean> open = new ArrayDeque<Boolean>();
		Kind last = null;
		int i = 0;
		int n = expression.length();
		while (i < n) {
			char c = expression.charAt(i);
			Kind kind;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			if (c == '\'' || c == '"' || c == '`') {
				i = endOfQuoted(expression, i, c);
				kind = c == '\'' ? Kind.OPERAND : Kind.NAME;
			} else if ((c == '$' || c == '%' || c == '#') && i + 1 < n && expression.charAt(i + 1) == '{') {
				int end = expression.indexOf("}" + c, i + 2); //$NON-NLS-1$
				if (end < 0) {
					throw new IllegalArgumentException("Unclosed marker at " + i); //$NON-NLS-1$
				}
				i = end + 2;
				kind = Kind.OPERAND;
			} else if (c == '[') {
				int end = expression.indexOf(']', i);
				if (end < 0) {
					throw new IllegalArgumentException("Unclosed identifier at " + i); //$NON-NLS-1$
				}
				i = end + 1;
				kind = Kind.NAME;
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '@' || c == '?') {
				int start = i;
				while (i < n) {
					char w = expression.charAt(i);
					if (w == ':' && i + 1 < n && expression.charAt(i + 1) == ':') {
						// lib::function, value::type
						i += 2;
					} else if (Character.isLetterOrDigit(w) || "_.@?$#".indexOf(w) >= 0) { //$NON-NLS-1$
						i++;
					} else {
						break;
					}
				}
				String word = expression.substring(start, i).toUpperCase();
				// a word that is an operator keeps the expression waiting for an operand
				kind = "AND".equals(word) || "OR".equals(word) || "NOT".equals(word) ? Kind.OPERATOR : Kind.NAME; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (kind == Kind.OPERATOR && !"NOT".equals(word) && (last == null || last == Kind.OPERATOR || last == Kind.OPEN || last == Kind.COMMA)) { //$NON-NLS-1$
					throw new IllegalArgumentException("Missing operand before " + word); //$NON-NLS-1$
				}
				if ("NOT".equals(word)) { //$NON-NLS-1$
					kind = Kind.OPERATOR;
					last = kind;
					continue;
				}
			} else if (c == '(') {
				open.push(last == Kind.NAME);
				i++;
				kind = Kind.OPEN;
			} else if (c == ')') {
				if (open.isEmpty()) {
					throw new IllegalArgumentException("Unbalanced parenthesis at " + i); //$NON-NLS-1$
				}
				boolean call = open.pop();
				if (last == Kind.OPERATOR || last == Kind.COMMA || (last == Kind.OPEN && !call)) {
					throw new IllegalArgumentException("Missing operand at " + i); //$NON-NLS-1$
				}
				i++;
				kind = Kind.CLOSE;
			} else if (c == ',') {
				if (open.isEmpty() || !open.peek()) {
					throw new IllegalArgumentException("Unexpected comma at " + i); //$NON-NLS-1$
				}
				if (last == Kind.OPERATOR || last == Kind.COMMA || last == Kind.OPEN) {
					throw new IllegalArgumentException("Missing operand at " + i); //$NON-NLS-1$
				}
				i++;
				kind = Kind.COMMA;
			} else {
				// symbolic operators: + - * / % | & ^ = < > ! ~ :
				int start = i;
				while (i < n && "+-*/%|&^=<>!~:".indexOf(expression.charAt(i)) >= 0) { //$NON-NLS-1$
					if (i > start && (expression.charAt(i) == '-' || expression.charAt(i) == '+')) {
						// a sign after an operator, as in "a * -1"
						break;
					}
					i++;
				}
				if (i == start) {
					throw new IllegalArgumentException("Unexpected character " + c + " at " + i); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String op = expression.substring(start, i);
				boolean sign = "-".equals(op) || "+".equals(op); //$NON-NLS-1$ //$NON-NLS-2$
				boolean star = "*".equals(op) && (last == Kind.OPEN || (last == Kind.NAME && expression.substring(0, start).trim().endsWith("."))); //$NON-NLS-1$
				if (star) {
					// count(*), T.*
					kind = Kind.OPERAND;
				} else {
					if (!sign && (last == null || last == Kind.OPERATOR || last == Kind.OPEN || last == Kind.COMMA)) {
						throw new IllegalArgumentException("Missing operand before " + op); //$NON-NLS-1$
					}
					kind = Kind.OPERATOR;
				}
			}
			last = kind;
		}
		if (!open.isEmpty()) {
			throw new IllegalArgumentException("Unclosed parenthesis"); //$NON-NLS-1$
		}
		if (last == null || last == Kind.OPERATOR) {
			throw new IllegalArgumentException("Missing operand at the end"); //$NON-NLS-1$
		}
		return expression;
	}

	private static int endOfQuoted(String s, int start, char quote) {
		int i = start + 1;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '\\' && quote == '\'') {
				i += 2;
				continue;
			}
			if (c == quote) {
				if (i + 1 < s.length() && s.charAt(i + 1) == quote) {
					i += 2;
					continue;
				}
				return i + 1;
			}
			i++;
		}
		throw new IllegalArgumentException("Unclosed " + quote + " at " + start); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
