/*
 * EMF enumeration of six mapping info kinds, each with an int value, a name and a literal, and for
 * every constant the name and literal are the same string. Lookups go three ways: by literal
 * through toString, by name, or by int value through a switch. Each one returns null when nothing
 * matches instead of throwing.
 */
package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum MappingInfo implements Enumerator {
	MANDATORY(0, "Mandatory", "Mandatory"),
	TYPE(1, "Type", "Type"),
	SIZE(2, "Size", "Size"),
	PRECISION(3, "Precision", "Precision"),
	UPDATE_KEY(4, "UpdateKey", "UpdateKey"),
	SRC_REF(5, "SrcRef", "SrcRef");

	public static final int MANDATORY_VALUE = 0;
	public static final int TYPE_VALUE = 1;
	public static final int SIZE_VALUE = 2;
	public static final int PRECISION_VALUE = 3;
	public static final int UPDATE_KEY_VALUE = 4;
	public static final int SRC_REF_VALUE = 5;

	/**
	 * Declaration order matches values 0 to 5; the lookup loops scan this array, and VALUES
	 * exposes it as a read-only list.
	 */
	private static final MappingInfo[] VALUES_ARRAY =
		new MappingInfo[] {
			MANDATORY,
			TYPE,
			SIZE,
			PRECISION,
			UPDATE_KEY,
			SRC_REF,
		};

	public static final List<MappingInfo> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Exact, case-sensitive match on the literal: get("SrcRef") gives SRC_REF, while "srcref" or
	 * null finds no match and gives null.
	 */
	public static MappingInfo get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MappingInfo result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Compares with equals, so case counts here as well: "UpdateKey" gives UPDATE_KEY, but
	 * "UPDATE_KEY" returns null.
	 */
	public static MappingInfo getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MappingInfo result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Only 0 to 5 map to a constant; 6 or -1 fall through the switch and return null.
	 */
	public static MappingInfo get(int value) {
		switch (value) {
			case MANDATORY_VALUE: return MANDATORY;
			case TYPE_VALUE: return TYPE;
			case SIZE_VALUE: return SIZE;
			case PRECISION_VALUE: return PRECISION;
			case UPDATE_KEY_VALUE: return UPDATE_KEY;
			case SRC_REF_VALUE: return SRC_REF;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;
	private MappingInfo(int value, String name, String literal) {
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
