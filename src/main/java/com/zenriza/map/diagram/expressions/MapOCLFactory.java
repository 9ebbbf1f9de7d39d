package com.zenriza.map.diagram.expressions;

import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;

/**
 * The expressions of the initial values of the new diagram elements, by index: the location of a
 * new filter (0) and of a new join (1), both the source location.
 * 
 * @generated
 */
public class MapOCLFactory {

	/**
	 * @generated
	 */
	private final MapAbstractExpression[] expressions;

	/**
	 * The bodies of the expressions: enumeration literals ("Enumeration::LITERAL", the enumeration
	 * being one of the package of the context).
	 * 
	 * @generated
	 */
	private final String[] expressionBodies;

	/**
	 * @generated
	 */
	protected MapOCLFactory() {
		this.expressions = new MapAbstractExpression[2];
		this.expressionBodies = new String[] { "JoinLocation::SRC", //$NON-NLS-1$
				"JoinLocation::SRC", //$NON-NLS-1$
		};
	}

	/**
	 * @generated
	 */
	private static MapOCLFactory instance;

	/**
	 * @generated
	 */
	private static synchronized MapOCLFactory getInstance() {
		if (instance == null) {
			instance = new MapOCLFactory();
		}
		return instance;
	}

	/**
	 * @generated NOT
	 */
	public static synchronized MapAbstractExpression getExpression(int index, EClassifier context,
			Map<String, EClassifier> environment) {
		final MapOCLFactory cached = getInstance();
		if (index < 0 || index >= cached.expressions.length) {
			throw new IllegalArgumentException();
		}
		if (cached.expressions[index] == null) {
			cached.expressions[index] = new LiteralExpression(cached.expressionBodies[index], context);
		}
		return cached.expressions[index];
	}

	/**
	 * An enumeration literal: its value does not depend on the element.
	 * 
	 * @generated NOT
	 */
	private static class LiteralExpression extends MapAbstractExpression {

		private final Object value;

		LiteralExpression(String body, EClassifier context) {
			super(body, context);
			int separator = body.indexOf("::"); //$NON-NLS-1$
			EClassifier type = context.getEPackage().getEClassifier(body.substring(0, separator));
			if (!(type instanceof EEnum)) {
				throw new IllegalArgumentException("Unknown enumeration in " + body); //$NON-NLS-1$
			}
			value = ((EEnum) type).getEEnumLiteral(body.substring(separator + 2));
		}

		@Override
		protected Object doEvaluate(Object context) {
			return value;
		}
	}
}
