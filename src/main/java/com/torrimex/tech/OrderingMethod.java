package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>OrderingMethod</b></em>'.
 * How sibling nodes of a level are sorted: document order, position or name.
 * <!-- end-user-doc -->
 * @generated
 */
public enum OrderingMethod implements Enumerator {
	NATURAL(0, "natural", "natural"),
	POSITION(1, "position", "position"),
	NAME(2, "name", "name");

	public static final int NATURAL_VALUE = 0;
	public static final int POSITION_VALUE = 1;
	public static final int NAME_VALUE = 2;

	private static final OrderingMethod[] VALUES_ARRAY =
		new OrderingMethod[] {
			NATURAL,
			POSITION,
			NAME,
		};

	public static final List<OrderingMethod> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static OrderingMethod get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OrderingMethod result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static OrderingMethod getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OrderingMethod result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static OrderingMethod get(int value) {
		switch (value) {
			case NATURAL_VALUE: return NATURAL;
			case POSITION_VALUE: return POSITION;
			case NAME_VALUE: return NAME;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private OrderingMethod(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
	  return value;
	}

	@Override
	public String getName() {
	  return name;
	}

	@Override
	public String getLiteral() {
	  return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
