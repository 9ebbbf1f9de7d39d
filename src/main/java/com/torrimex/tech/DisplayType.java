package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>DisplayType</b></em>'.
 * Whether a level shows a display name: no, yes, or computed by XPath.
 * <!-- end-user-doc -->
 * @generated
 */
public enum DisplayType implements Enumerator {
	FALSE(0, "false", "false"),
	TRUE(1, "true", "true"),
	XPATH(2, "xpath", "xpath");

	public static final int FALSE_VALUE = 0;
	public static final int TRUE_VALUE = 1;
	public static final int XPATH_VALUE = 2;

	private static final DisplayType[] VALUES_ARRAY =
		new DisplayType[] {
			FALSE,
			TRUE,
			XPATH,
		};

	public static final List<DisplayType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static DisplayType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DisplayType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DisplayType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DisplayType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DisplayType get(int value) {
		switch (value) {
			case FALSE_VALUE: return FALSE;
			case TRUE_VALUE: return TRUE;
			case XPATH_VALUE: return XPATH;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private DisplayType(int value, String name, String literal) {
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
