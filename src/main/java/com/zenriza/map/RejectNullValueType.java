package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * Whether null values of a field are rejected; DEFAULT follows the field metadata.
 * <!-- end-user-doc -->
 * @generated
 */
public enum RejectNullValueType implements Enumerator {
	DEFAULT(0, "DEFAULT", "DEFAULT"),
	TRUE(1, "TRUE", "TRUE"),
	FALSE(2, "FALSE", "FALSE");

	public static final int DEFAULT_VALUE = 0;
	public static final int TRUE_VALUE = 1;
	public static final int FALSE_VALUE = 2;

	private static final RejectNullValueType[] VALUES_ARRAY = new RejectNullValueType[] {
		DEFAULT,
		TRUE,
		FALSE,
	};

	public static final List<RejectNullValueType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static RejectNullValueType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RejectNullValueType result = VALUES_ARRAY[i];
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
	public static RejectNullValueType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RejectNullValueType result = VALUES_ARRAY[i];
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
	public static RejectNullValueType get(int value) {
		switch (value) {
		case DEFAULT_VALUE: return DEFAULT;
		case TRUE_VALUE: return TRUE;
		case FALSE_VALUE: return FALSE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private RejectNullValueType(int value, String name, String literal) {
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
