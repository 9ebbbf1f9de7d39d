/*
 * EMF enumeration of nine constants whose name and literal are the same lowercase string. Each int
 * value is one below the digit in its name, so P1 is 0 and P9 is 8. Constants can be looked up by
 * literal, by name or by value, and each lookup returns null on a miss.
 */
package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum NameType1 implements Enumerator {
	P1(0, "p1", "p1"),
	P2(1, "p2", "p2"),
	P3(2, "p3", "p3"),
	P4(3, "p4", "p4"),
	P5(4, "p5", "p5"),
	P6(5, "p6", "p6"),
	P7(6, "p7", "p7"),
	P8(7, "p8", "p8"),
	P9(8, "p9", "p9");

	public static final int P1_VALUE = 0;
	public static final int P2_VALUE = 1;
	public static final int P3_VALUE = 2;
	public static final int P4_VALUE = 3;
	public static final int P5_VALUE = 4;
	public static final int P6_VALUE = 5;
	public static final int P7_VALUE = 6;
	public static final int P8_VALUE = 7;
	public static final int P9_VALUE = 8;

	/**
	 * Index in this array equals each constant's value, 0 to 8, and the string lookups scan it in
	 * this order.
	 */
	private static final NameType1[] VALUES_ARRAY =
		new NameType1[] {
			P1,
			P2,
			P3,
			P4,
			P5,
			P6,
			P7,
			P8,
			P9,
		};

	public static final List<NameType1> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Case-sensitive: get("p3") returns P3, but "P3" returns null because every literal is
	 * lowercase.
	 */
	public static NameType1 get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			NameType1 result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Name and literal are identical here, so this behaves like get(String) and is also
	 * case-sensitive.
	 */
	public static NameType1 getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			NameType1 result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Values start at 0, so get(3) returns P4, not P3; 9 or above and any negative value return
	 * null.
	 */
	public static NameType1 get(int value) {
		switch (value) {
			case P1_VALUE: return P1;
			case P2_VALUE: return P2;
			case P3_VALUE: return P3;
			case P4_VALUE: return P4;
			case P5_VALUE: return P5;
			case P6_VALUE: return P6;
			case P7_VALUE: return P7;
			case P8_VALUE: return P8;
			case P9_VALUE: return P9;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;
	private NameType1(int value, String name, String literal) {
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
