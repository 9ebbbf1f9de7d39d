package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * The type of an operator filtering one data set with another.
 * <!-- end-user-doc -->
 * @generated
 */
public enum OperatorType implements Enumerator {
	EXISTS(0, "EXISTS", "EXISTS"),
	NOTEXISTS(1, "NOTEXISTS", "NOTEXISTS");

	public static final int EXISTS_VALUE = 0;
	public static final int NOTEXISTS_VALUE = 1;

	private static final OperatorType[] VALUES_ARRAY = new OperatorType[] {
		EXISTS,
		NOTEXISTS,
	};

	public static final List<OperatorType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static OperatorType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperatorType result = VALUES_ARRAY[i];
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
	public static OperatorType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperatorType result = VALUES_ARRAY[i];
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
	public static OperatorType get(int value) {
		switch (value) {
		case EXISTS_VALUE: return EXISTS;
		case NOTEXISTS_VALUE: return NOTEXISTS;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private OperatorType(int value, String name, String literal) {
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
