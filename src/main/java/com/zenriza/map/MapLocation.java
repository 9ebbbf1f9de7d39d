package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * Where an expression is computed: on the source, the staging (work) area or the target.
 * <!-- end-user-doc -->
 * @generated
 */
public enum MapLocation implements Enumerator {
	SRC(0, "SRC", "SRC"),
	WRK(1, "WRK", "WRK"),
	TRG(2, "TRG", "TRG");

	public static final int SRC_VALUE = 0;
	public static final int WRK_VALUE = 1;
	public static final int TRG_VALUE = 2;

	private static final MapLocation[] VALUES_ARRAY = new MapLocation[] {
		SRC,
		WRK,
		TRG,
	};

	public static final List<MapLocation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 * @generated
	 */
	public static MapLocation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MapLocation result = VALUES_ARRAY[i];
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
	public static MapLocation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MapLocation result = VALUES_ARRAY[i];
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
	public static MapLocation get(int value) {
		switch (value) {
		case SRC_VALUE: return SRC;
		case WRK_VALUE: return WRK;
		case TRG_VALUE: return TRG;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MapLocation(int value, String name, String literal) {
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
