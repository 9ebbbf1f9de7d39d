/*
 * Lists the four kinds of cross objects as an EMF enumerator with integer values 0 to 3. Callers
 * resolve a constant by literal, by name or by integer, and get null when nothing matches. Unlike
 * the other constants, METADATALINK has a literal, METADATA_LINK, that differs from its name. The
 * literal lookup and the name lookup therefore accept different strings for it.
 */
package com.zenriza.cross;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum CrossObjectType implements Enumerator {
	MAPPING(0, "MAPPING", "MAPPING"), PROCESS(1, "PROCESS", "PROCESS"), METADATA(
			2, "METADATA", "METADATA"), METADATALINK(3, "METADATALINK",
					"METADATA_LINK");

	public static final int MAPPING_VALUE = 0;

	public static final int PROCESS_VALUE = 1;

	public static final int METADATA_VALUE = 2;

	public static final int METADATALINK_VALUE = 3;

	private static final CrossObjectType[] VALUES_ARRAY = new CrossObjectType[] { MAPPING, PROCESS, METADATA,
			METADATALINK, };

	public static final List<CrossObjectType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on the literal through toString(). get("METADATA_LINK") gives METADATALINK, but
	 * get("METADATALINK") gives null.
	 */
	public static CrossObjectType get(final String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final CrossObjectType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches on the name instead. getByName("METADATALINK") gives METADATALINK, and
	 * getByName("METADATA_LINK") gives null.
	 */
	public static CrossObjectType getByName(final String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final CrossObjectType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * get(3) gives METADATALINK, and any value outside 0 to 3 returns null.
	 */
	public static CrossObjectType get(final int value) {
		switch (value) {
		case MAPPING_VALUE:
			return MAPPING;
		case PROCESS_VALUE:
			return PROCESS;
		case METADATA_VALUE:
			return METADATA;
		case METADATALINK_VALUE:
			return METADATALINK;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private CrossObjectType(final int value, final String name, final String literal) {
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

} // CrossObjectType
