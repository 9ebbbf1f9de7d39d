/*
 * Lists the five container levels as an EMF enumerator, from FIELD (0) up to PRODUCT (4). Each
 * constant's name and literal hold the same text. A caller can resolve a constant three ways: by
 * literal through get(String), by name through getByName, or by integer through get(int). Every
 * lookup returns null when nothing matches, and none of them throws.
 */
package com.zenriza.cross;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ContainerLevel implements Enumerator {
	FIELD(0, "FIELD", "FIELD"), DATASTORE(1, "DATASTORE", "DATASTORE"), SCHEMA(2,
			"SCHEMA", "SCHEMA"), SERVER(3, "SERVER", "SERVER"), PRODUCT(4, "PRODUCT", "PRODUCT");

	public static final int FIELD_VALUE = 0;

	public static final int DATASTORE_VALUE = 1;

	public static final int SCHEMA_VALUE = 2;

	public static final int SERVER_VALUE = 3;

	public static final int PRODUCT_VALUE = 4;

	/**
	 * Array positions equal the int values, so VALUES.get(i).getValue() is i for i from 0 to 4.
	 */
	private static final ContainerLevel[] VALUES_ARRAY = new ContainerLevel[] { FIELD, DATASTORE, SCHEMA, SERVER,
			PRODUCT, };

	public static final List<ContainerLevel> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString(), which returns the literal. get("SCHEMA") gives SCHEMA, and a
	 * null or unknown string falls through to null.
	 */
	public static ContainerLevel get(final String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final ContainerLevel result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ContainerLevel getByName(final String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final ContainerLevel result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * get(2) gives SCHEMA, while an out-of-range value such as 5 or -1 reaches the trailing null.
	 */
	public static ContainerLevel get(final int value) {
		switch (value) {
		case FIELD_VALUE:
			return FIELD;
		case DATASTORE_VALUE:
			return DATASTORE;
		case SCHEMA_VALUE:
			return SCHEMA;
		case SERVER_VALUE:
			return SERVER;
		case PRODUCT_VALUE:
			return PRODUCT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ContainerLevel(final int value, final String name, final String literal) {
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

} // ContainerLevel
