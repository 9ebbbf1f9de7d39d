package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>ModeType</b></em>'.
 * How the steps of a template run.
 * <!-- end-user-doc -->
 * @generated
 */
public enum ModeType implements Enumerator {
	SEQUENTIAL(0, "sequential", "sequential"),
	PARALLEL(1, "parallel", "parallel");

	public static final int SEQUENTIAL_VALUE = 0;
	public static final int PARALLEL_VALUE = 1;

	private static final ModeType[] VALUES_ARRAY =
		new ModeType[] {
			SEQUENTIAL,
			PARALLEL,
		};

	public static final List<ModeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static ModeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ModeType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ModeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ModeType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ModeType get(int value) {
		switch (value) {
			case SEQUENTIAL_VALUE: return SEQUENTIAL;
			case PARALLEL_VALUE: return PARALLEL;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private ModeType(int value, String name, String literal) {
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
