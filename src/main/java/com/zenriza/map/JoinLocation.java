/*
 * Enumerates four join locations as an EMF Enumerator, where each constant has an int value, a
 * name and a literal, and the name and literal are the same string here. Lookups go through a
 * private array in declaration order, which is also exposed read-only as VALUES. get(String)
 * matches the literal, getByName matches the name, and get(int) switches on the value constants.
 */
package com.zenriza.map;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum JoinLocation implements Enumerator {
	SRC(0, "SRC", "SRC"),
	WRK(1, "WRK", "WRK"),
	MEM(2, "MEM", "MEM"),
	TRG(3, "TRG", "TRG");
	public static final int SRC_VALUE = 0;
	public static final int WRK_VALUE = 1;
	public static final int MEM_VALUE = 2;
	public static final int TRG_VALUE = 3;
	private static final JoinLocation[] VALUES_ARRAY = new JoinLocation[]
	                                                                   {
			SRC,
			WRK,
			MEM,
			TRG,
	                                                                   };

	/**
	 * This is an unmodifiable view, so trying to add or remove an element throws
	 * UnsupportedOperationException.
	 */
	public static final List<JoinLocation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Scans the array linearly and compares each literal through toString. It returns null when
	 * nothing matches, and a null argument also gives null because equals is called on the
	 * constant's literal.
	 */
	public static JoinLocation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JoinLocation result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Works like get(String) but compares the name, which has the same text for every constant
	 * here, so both lookups return the same result.
	 */
	public static JoinLocation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			JoinLocation result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any value outside 0 to 3, for example 4 or -1, falls through the switch and returns null.
	 */
	public static JoinLocation get(int value) {
		switch (value) {
		case SRC_VALUE: return SRC;
		case WRK_VALUE: return WRK;
		case MEM_VALUE: return MEM;
		case TRG_VALUE: return TRG;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private JoinLocation(int value, String name, String literal) {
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

	/**
	 * Returns the literal, which get(String) compares against, so get(x.toString()) gives back x.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
