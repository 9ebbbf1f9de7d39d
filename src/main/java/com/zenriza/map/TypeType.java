package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * The type of an input parameter; the literals are the names of the process parameter types.
 * <!-- end-user-doc -->
 * @generated
 */
public enum TypeType implements Enumerator {
	INTEGER(0, "Integer", "Integer"),
	STRING(1, "String", "String"),
	BOOLEAN(2, "Boolean", "Boolean");

	public static final int INTEGER_VALUE = 0;
	public static final int STRING_VALUE = 1;
	public static final int BOOLEAN_VALUE = 2;

	private static final TypeType[] VALUES_ARRAY = new TypeType[] {
		INTEGER,
		STRING,
		BOOLEAN,
	};

	public static final List<TypeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static TypeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			TypeType result = VALUES_ARRAY[i];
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
	public static TypeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			TypeType result = VALUES_ARRAY[i];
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
	public static TypeType get(int value) {
		switch (value) {
		case INTEGER_VALUE: return INTEGER;
		case STRING_VALUE: return STRING;
		case BOOLEAN_VALUE: return BOOLEAN;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private TypeType(int value, String name, String literal) {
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
