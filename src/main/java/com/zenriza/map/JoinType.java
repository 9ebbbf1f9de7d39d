package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * The type of a join.
 * <!-- end-user-doc -->
 * @generated
 */
public enum JoinType implements Enumerator {
	CROSS_JOIN(0, "CROSS_JOIN", "CROSS_JOIN"),
	FULL_JOIN(1, "FULL_JOIN", "FULL_JOIN"),
	INNER_JOIN(2, "INNER_JOIN", "INNER_JOIN"),
	LEFT_JOIN(3, "LEFT_JOIN", "LEFT_JOIN"),
	RIGHT_JOIN(4, "RIGHT_JOIN", "RIGHT_JOIN");

	public static final int CROSS_JOIN_VALUE = 0;
	public static final int FULL_JOIN_VALUE = 1;
	public static final int INNER_JOIN_VALUE = 2;
	public static final int LEFT_JOIN_VALUE = 3;
	public static final int RIGHT_JOIN_VALUE = 4;

	private static final JoinType[] VALUES_ARRAY = new JoinType[] {
		CROSS_JOIN,
		FULL_JOIN,
		INNER_JOIN,
		LEFT_JOIN,
		RIGHT_JOIN,
	};

	public static final List<JoinType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static JoinType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JoinType result = VALUES_ARRAY[i];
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
	public static JoinType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JoinType result = VALUES_ARRAY[i];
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
	public static JoinType get(int value) {
		switch (value) {
		case CROSS_JOIN_VALUE: return CROSS_JOIN;
		case FULL_JOIN_VALUE: return FULL_JOIN;
		case INNER_JOIN_VALUE: return INNER_JOIN;
		case LEFT_JOIN_VALUE: return LEFT_JOIN;
		case RIGHT_JOIN_VALUE: return RIGHT_JOIN;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private JoinType(int value, String name, String literal) {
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
