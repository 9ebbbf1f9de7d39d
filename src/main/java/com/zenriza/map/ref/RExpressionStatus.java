package com.zenriza.map.ref;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * Status of an expression or field in the reference model.
 * <!-- end-user-doc -->
 * @generated
 */
public enum RExpressionStatus implements Enumerator {
	VALID(0, "VALID", "VALID"),
	WARNING(1, "WARNING", "WARNING"),
	ERROR(2, "ERROR", "ERROR");

	public static final int VALID_VALUE = 0;
	public static final int WARNING_VALUE = 1;
	public static final int ERROR_VALUE = 2;

	private static final RExpressionStatus[] VALUES_ARRAY = new RExpressionStatus[] {
		VALID,
		WARNING,
		ERROR,
	};

	public static final List<RExpressionStatus> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static RExpressionStatus get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RExpressionStatus result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given name, or null.
	 * @generated
	 */
	public static RExpressionStatus getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RExpressionStatus result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given integer value, or null.
	 * @generated
	 */
	public static RExpressionStatus get(int value) {
		switch (value) {
		case VALID_VALUE: return VALID;
		case WARNING_VALUE: return WARNING;
		case ERROR_VALUE: return ERROR;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private RExpressionStatus(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
	  return value;
	}

	public String getName() {
	  return name;
	}

	public String getLiteral() {
	  return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
