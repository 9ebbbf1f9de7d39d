package com.torrimex.md;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Version</b></em>'.
 * The internal version of an md file; files older than V200 are cleaned up on load.
 * <!-- end-user-doc -->
 * @generated
 */
public enum Version implements Enumerator {
	UNSPECIFIED(0, "UNSPECIFIED", "UNSPECIFIED"),
	V100(1, "V100", "V100"),
	V200(2, "V200", "V200");

	public static final int UNSPECIFIED_VALUE = 0;
	public static final int V100_VALUE = 1;
	public static final int V200_VALUE = 2;

	private static final Version[] VALUES_ARRAY =
		new Version[] {
			UNSPECIFIED,
			V100,
			V200,
		};

	public static final List<Version> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static Version get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Version result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Version getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Version result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static Version get(int value) {
		switch (value) {
			case UNSPECIFIED_VALUE: return UNSPECIFIED;
			case V100_VALUE: return V100;
			case V200_VALUE: return V200;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private Version(int value, String name, String literal) {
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
