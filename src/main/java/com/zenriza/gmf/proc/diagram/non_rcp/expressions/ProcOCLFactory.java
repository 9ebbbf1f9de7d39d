package com.zenriza.gmf.proc.diagram.non_rcp.expressions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;

/**
 * The expressions of the initial values of the new diagram elements. They are OCL literals: a
 * boolean ("false"), an integer ("-1") or an enumeration literal ("LinkType::OK", the enumeration
 * being one of the package of the context).
 * 
 * @generated NOT
 */
public class ProcOCLFactory {

	/**
	 * The expressions made, by body and context.
	 */
	private static final Map<String, ProcAbstractExpression> expressions = new HashMap<String, ProcAbstractExpression>();

	/**
	 * @generated
	 */
	private ProcOCLFactory() {
	}

	/**
	 * The expression of the body on the context.
	 * 
	 * @generated NOT
	 */
	public static synchronized ProcAbstractExpression getExpression(String body, EClassifier context) {
		String key = context.getName() + "|" + body; //$NON-NLS-1$
		ProcAbstractExpression expression = expressions.get(key);
		if (expression == null) {
			expression = new LiteralExpression(body, context);
			expressions.put(key, expression);
		}
		return expression;
	}

	/**
	 * A literal: its value does not depend on the element.
	 * 
	 * @generated NOT
	 */
	private static class LiteralExpression extends ProcAbstractExpression {

		private final Object value;

		LiteralExpression(String body, EClassifier context) {
			super(body, context);
			String text = body.trim();
			int separator = text.indexOf("::"); //$NON-NLS-1$
			if ("true".equals(text) || "false".equals(text)) { //$NON-NLS-1$ //$NON-NLS-2$
				value = Boolean.valueOf(text);
			} else if (separator > 0) {
				EClassifier type = context.getEPackage().getEClassifier(text.substring(0, separator));
				if (!(type instanceof EEnum)) {
					throw new IllegalArgumentException("Unknown enumeration in " + body); //$NON-NLS-1$
				}
				value = ((EEnum) type).getEEnumLiteral(text.substring(separator + 2));
				if (value == null) {
					throw new IllegalArgumentException("Unknown literal in " + body); //$NON-NLS-1$
				}
			} else {
				value = Integer.valueOf(text);
			}
		}

		@Override
		protected Object doEvaluate(Object context) {
			return value;
		}
	}
}
