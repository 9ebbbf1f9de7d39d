package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * How a join is written: the default of the technology, or explicitly/implicitly in the query.
 * <!-- end-user-doc -->
 * @generated
 */
public enum JoinMode implements Enumerator {
	DEFAULT(0, "DEFAULT", "DEFAULT"),
	EXPLICIT(1, "EXPLICIT", "EXPLICIT"),
	IMPLICIT(2, "IMPLICIT", "IMPLICIT");

	public static final int DEFAULT_VALUE = 0;
	public static final int EXPLICIT_VALUE = 1;
	public static final int IMPLICIT_VALUE = 2;

	private static final JoinMode[] VALUES_ARRAY = new JoinMode[] {
		DEFAULT,
		EXPLICIT,
		IMPLICIT,
	};

	public static final List<JoinMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static JoinMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JoinMode result = VALUES_ARRAY[i];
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
	public static JoinMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JoinMode result = VALUES_ARRAY[i];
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
	public static JoinMode get(int value) {
		switch (value) {
		case DEFAULT_VALUE: return DEFAULT;
		case EXPLICIT_VALUE: return EXPLICIT;
		case IMPLICIT_VALUE: return IMPLICIT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private JoinMode(int value, String name, String literal) {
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
