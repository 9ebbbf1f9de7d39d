package com.zenriza.gmf.proc.diagram.non_rcp.expressions;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An expression that gives the initial value of a feature of a new element, evaluated on that
 * element.
 * 
 * @generated
 */
public abstract class ProcAbstractExpression {

	/**
	 * @generated
	 */
	private final String body;

	/**
	 * @generated
	 */
	private final EClassifier context;

	/**
	 * @generated
	 */
	protected ProcAbstractExpression(String body, EClassifier context) {
		this.body = body;
		this.context = context;
	}

	/**
	 * @generated
	 */
	protected abstract Object doEvaluate(Object context);

	/**
	 * @generated
	 */
	public Object evaluate(Object context) {
		if (context().isInstance(context)) {
			return doEvaluate(context);
		}
		return null;
	}

	/**
	 * Expression may return number value which is not directly compatible with feature type (e.g.
	 * Double when Integer is expected), or EEnumLiteral meta-object when literal instance is
	 * expected
	 * 
	 * @generated
	 */
	public static Object performCast(Object value, EDataType targetType) {
		if (targetType instanceof EEnum) {
			if (value instanceof EEnumLiteral) {
				EEnumLiteral literal = (EEnumLiteral) value;
				return (literal.getInstance() != null) ? literal.getInstance() : literal;
			}
		}
		if (false == value instanceof Number || targetType == null || targetType.getInstanceClass() == null) {
			return value;
		}
		Class<?> targetClass = targetType.getInstanceClass();
		Number num = (Number) value;
		Class<?> valClass = value.getClass();
		Class<?> targetWrapperClass = targetClass;
		if (targetClass.isPrimitive()) {
			targetWrapperClass = EcoreUtil.wrapperClassFor(targetClass);
		}
		if (valClass.equals(targetWrapperClass)) {
			return value;
		}
		if (Number.class.isAssignableFrom(targetWrapperClass)) {
			if (targetWrapperClass.equals(Byte.class))
				return Byte.valueOf(num.byteValue());
			if (targetWrapperClass.equals(Integer.class))
				return Integer.valueOf(num.intValue());
			if (targetWrapperClass.equals(Short.class))
				return Short.valueOf(num.shortValue());
			if (targetWrapperClass.equals(Long.class))
				return Long.valueOf(num.longValue());
			if (targetWrapperClass.equals(BigInteger.class))
				return BigInteger.valueOf(num.longValue());
			if (targetWrapperClass.equals(Float.class))
				return Float.valueOf(num.floatValue());
			if (targetWrapperClass.equals(Double.class))
				return Double.valueOf(num.doubleValue());
			if (targetWrapperClass.equals(BigDecimal.class))
				return new BigDecimal(num.doubleValue());
		}
		return value;
	}

	/**
	 * @generated
	 */
	public String body() {
		return body;
	}

	/**
	 * @generated
	 */
	public EClassifier context() {
		return context;
	}
}
