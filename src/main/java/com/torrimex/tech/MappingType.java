/*
 * EMF enumeration of twelve mapping kinds, each with an int value from 0 to 11 and a name equal to
 * its literal. get(String) matches literals exactly and get(int) uses a switch, and both give null
 * on a miss. getByName is more lenient: it ignores case and also accepts two underscore-separated
 * constant names. Every lookup returns null instead of throwing when nothing matches.
 */
package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum MappingType implements Enumerator {
	SOURCE(0, "Source", "Source"),
	TARGET(1, "Target", "Target"),
	MAPPING(2, "Mapping", "Mapping"),
	CONSTRAINT(3, "Constraint", "Constraint"),
	JOIN(4, "Join", "Join"),
	FILTER(5, "Filter", "Filter"),
	VARIABLE(6, "Variable", "Variable"),
	SOURCE_MAPPING(7, "SourceMapping", "SourceMapping"),
	TARGET_MAPPING(8, "TargetMapping", "TargetMapping"),
	STAGING(9, "Staging", "Staging"),
	SERDE_OUTPUT(10, "SerdeOutput", "SerdeOutput"),
	SERDE_INPUT(11, "SerdeInput", "SerdeInput");

	public static final int SOURCE_VALUE = 0;
	public static final int TARGET_VALUE = 1;
	public static final int MAPPING_VALUE = 2;
	public static final int CONSTRAINT_VALUE = 3;
	public static final int JOIN_VALUE = 4;
	public static final int FILTER_VALUE = 5;
	public static final int VARIABLE_VALUE = 6;
	public static final int SOURCE_MAPPING_VALUE = 7;
	public static final int TARGET_MAPPING_VALUE = 8;
	public static final int STAGING_VALUE = 9;
	public static final int SERDE_OUTPUT_VALUE = 10;
	public static final int SERDE_INPUT_VALUE = 11;

	/**
	 * Kept in value order 0 to 11; the lookup loops scan it and VALUES wraps it read-only, so the
	 * first match in this order wins.
	 */
	private static final MappingType[] VALUES_ARRAY =
		new MappingType[] {
			SOURCE,
			TARGET,
			MAPPING,
			CONSTRAINT,
			JOIN,
			FILTER,
			VARIABLE,
			SOURCE_MAPPING,
			TARGET_MAPPING,
			STAGING,
			SERDE_OUTPUT,
			SERDE_INPUT,
		};

	public static final List<MappingType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Case-sensitive: get("Join") returns JOIN, but get("join") or get(null) returns null.
	 */
	public static MappingType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MappingType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Unlike get(String), matching ignores case: "filter" and "FILTER" both return FILTER. A null
	 * name fails both early checks and every comparison in the loop, so it yields null.
	 */
	public static MappingType getByName(String name) {
		// Also accept the constant-style names.
		if ("SOURCE_MAPPING".equalsIgnoreCase(name)) {
			return SOURCE_MAPPING;
		}
		if ("TARGET_MAPPING".equalsIgnoreCase(name)) {
			return TARGET_MAPPING;
		}
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MappingType result = VALUES_ARRAY[i];
			if (result.getName().equalsIgnoreCase(name)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Only 0 to 11 map to a constant; 12 or a negative value returns null.
	 */
	public static MappingType get(int value) {
		switch (value) {
			case SOURCE_VALUE: return SOURCE;
			case TARGET_VALUE: return TARGET;
			case MAPPING_VALUE: return MAPPING;
			case CONSTRAINT_VALUE: return CONSTRAINT;
			case JOIN_VALUE: return JOIN;
			case FILTER_VALUE: return FILTER;
			case VARIABLE_VALUE: return VARIABLE;
			case SOURCE_MAPPING_VALUE: return SOURCE_MAPPING;
			case TARGET_MAPPING_VALUE: return TARGET_MAPPING;
			case STAGING_VALUE: return STAGING;
			case SERDE_OUTPUT_VALUE: return SERDE_OUTPUT;
			case SERDE_INPUT_VALUE: return SERDE_INPUT;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;
	private MappingType(int value, String name, String literal) {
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
