/*
 * Field-like model item that can be mapped, enabled and staged. It comes with static helpers that
 * compare its full path to an expression string.
 */
package com.zenriza.map;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ILogicalField extends EObject {

	EList<Expression> getExpression();
	String getFullPath();
	Expression getExpression(SetDescriptor setDescriptor);
	String getLabel();
	boolean isMapped();
	boolean isEnable();
	void setEnable(boolean enable);
	boolean isStageable();
	List<ILogicalField> getDescendants();

	public static class FullPathComparator {
		public static boolean equals(ILogicalField field, String expression) {
			final String fullPath = field.getFullPath();

			// Only the expression is trimmed, not the full path. A null expression throws here
			// before check runs.
			return check(fullPath, expression.trim());
		}

		public static boolean equalsIgnoreCase(ILogicalField field, String expression) {
			String fullPath = field.getFullPath();

			// Both sides are upper-cased, so path "A.b" matches " a.B " here but not through
			// equals.
			fullPath = fullPath == null? null: fullPath.toUpperCase();

			return check(fullPath, expression.toUpperCase().trim());
		}

		private static boolean check(String s1, String expression) {
			// Two nulls count as equal; a single null never matches.
			if (expression == null) {
				if (s1 == null) {
					return true;
				}
				return false;
			}
			if (s1 == null) {
				return false;
			}
			return s1.equals(expression);
		}		
	}
}
