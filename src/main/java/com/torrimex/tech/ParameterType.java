package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>ParameterType</b></em>'.
 * The kind of value of an action parameter: plain text or an XPath expression.
 * <!-- end-user-doc -->
 * @generated
 */
public enum ParameterType implements Enumerator {
	STRING(0, "string", "string"),
	XPATH(1, "xpath", "xpath");

	public static final int STRING_VALUE = 0;
	public static final int XPATH_VALUE = 1;

	private static final ParameterType[] VALUES_ARRAY =
		new ParameterType[] {
			STRING,
			XPATH,
		};

	public static final List<ParameterType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static ParameterType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ParameterType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ParameterType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ParameterType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ParameterType get(int value) {
		switch (value) {
			case STRING_VALUE: return STRING;
			case XPATH_VALUE: return XPATH;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private ParameterType(int value, String name, String literal) {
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
