package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>OverridePolicy</b></em>'.
 * How an overriding level applies to the level it overrides.
 * <!-- end-user-doc -->
 * @generated
 */
public enum OverridePolicy implements Enumerator {
	REPLACE(0, "replace", "replace"),
	MERGE(1, "merge", "merge");

	public static final int REPLACE_VALUE = 0;
	public static final int MERGE_VALUE = 1;

	private static final OverridePolicy[] VALUES_ARRAY =
		new OverridePolicy[] {
			REPLACE,
			MERGE,
		};

	public static final List<OverridePolicy> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static OverridePolicy get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OverridePolicy result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static OverridePolicy getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OverridePolicy result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static OverridePolicy get(int value) {
		switch (value) {
			case REPLACE_VALUE: return REPLACE;
			case MERGE_VALUE: return MERGE;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private OverridePolicy(int value, String name, String literal) {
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
