package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>ViewXpathModeType</b></em>'.
 * What the XPath expression of a view selects.
 * <!-- end-user-doc -->
 * @generated
 */
public enum ViewXpathModeType implements Enumerator {
	NODE(0, "node", "node"),
	NODESET(1, "nodeset", "nodeset");

	public static final int NODE_VALUE = 0;
	public static final int NODESET_VALUE = 1;

	private static final ViewXpathModeType[] VALUES_ARRAY =
		new ViewXpathModeType[] {
			NODE,
			NODESET,
		};

	public static final List<ViewXpathModeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static ViewXpathModeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewXpathModeType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ViewXpathModeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewXpathModeType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ViewXpathModeType get(int value) {
		switch (value) {
			case NODE_VALUE: return NODE;
			case NODESET_VALUE: return NODESET;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private ViewXpathModeType(int value, String name, String literal) {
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
