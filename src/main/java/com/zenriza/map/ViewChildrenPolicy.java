package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * What a field does with the children added to its metadata.
 * <!-- end-user-doc -->
 * @generated
 */
public enum ViewChildrenPolicy implements Enumerator {
	ADDNEWCHILDREN(0, "ADDNEWCHILDREN", "ADDNEWCHILDREN");

	public static final int ADDNEWCHILDREN_VALUE = 0;

	private static final ViewChildrenPolicy[] VALUES_ARRAY = new ViewChildrenPolicy[] {
		ADDNEWCHILDREN,
	};

	public static final List<ViewChildrenPolicy> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static ViewChildrenPolicy get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewChildrenPolicy result = VALUES_ARRAY[i];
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
	public static ViewChildrenPolicy getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewChildrenPolicy result = VALUES_ARRAY[i];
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
	public static ViewChildrenPolicy get(int value) {
		switch (value) {
		case ADDNEWCHILDREN_VALUE: return ADDNEWCHILDREN;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ViewChildrenPolicy(int value, String name, String literal) {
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
