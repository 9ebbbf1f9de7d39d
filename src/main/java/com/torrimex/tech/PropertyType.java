/*
 * EMF enumeration of eight property value kinds, from string through file. Each constant's name
 * and literal are the same lowercase word, and its int value is its position from 0 to 7.
 * Constants can be looked up by literal, by name or by value, and each lookup returns null instead
 * of throwing on a miss.
 */
package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum PropertyType implements Enumerator {
	STRING(0, "string", "string"),
	INTEGER(1, "integer", "integer"),
	BOOLEAN(2, "boolean", "boolean"),
	PASSWORD(3, "password", "password"),
	DATE(4, "date", "date"),
	LIST(5, "list", "list"),
	REFERENCE(6, "reference", "reference"),
	FILE(7, "file", "file");

	public static final int STRING_VALUE = 0;
	public static final int INTEGER_VALUE = 1;
	public static final int BOOLEAN_VALUE = 2;
	public static final int PASSWORD_VALUE = 3;
	public static final int DATE_VALUE = 4;
	public static final int LIST_VALUE = 5;
	public static final int REFERENCE_VALUE = 6;
	public static final int FILE_VALUE = 7;

	/**
	 * Kept in value order; VALUES exposes it read-only and the string lookups scan it from STRING
	 * to FILE.
	 */
	private static final PropertyType[] VALUES_ARRAY =
		new PropertyType[] {
			STRING,
			INTEGER,
			BOOLEAN,
			PASSWORD,
			DATE,
			LIST,
			REFERENCE,
			FILE,
		};

	public static final List<PropertyType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Exact match on the lowercase literal: get("date") returns DATE, while "Date", "DATE" or null
	 * return null.
	 */
	public static PropertyType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Name equals literal for every constant, so this gives the same results as get(String),
	 * including null for any other case.
	 */
	public static PropertyType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Only 0 to 7 map to a constant: get(5) returns LIST, and 8 returns null.
	 */
	public static PropertyType get(int value) {
		switch (value) {
			case STRING_VALUE: return STRING;
			case INTEGER_VALUE: return INTEGER;
			case BOOLEAN_VALUE: return BOOLEAN;
			case PASSWORD_VALUE: return PASSWORD;
			case DATE_VALUE: return DATE;
			case LIST_VALUE: return LIST;
			case REFERENCE_VALUE: return REFERENCE;
			case FILE_VALUE: return FILE;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;
	private PropertyType(int value, String name, String literal) {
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
