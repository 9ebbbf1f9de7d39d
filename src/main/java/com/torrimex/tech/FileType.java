package com.torrimex.tech;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>FileType</b></em>'.
 * Whether nodes of a level are stored in a file of their own; ADVANCED also counts as a file.
 * <!-- end-user-doc -->
 * @generated
 */
public enum FileType implements Enumerator {
	FALSE(0, "false", "false"),
	TRUE(1, "true", "true"),
	ADVANCED(2, "advanced", "advanced");

	public static final int FALSE_VALUE = 0;
	public static final int TRUE_VALUE = 1;
	public static final int ADVANCED_VALUE = 2;

	private static final FileType[] VALUES_ARRAY =
		new FileType[] {
			FALSE,
			TRUE,
			ADVANCED,
		};

	public static final List<FileType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, or null.
	 */
	public static FileType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FileType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static FileType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FileType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static FileType get(int value) {
		switch (value) {
			case FALSE_VALUE: return FALSE;
			case TRUE_VALUE: return TRUE;
			case ADVANCED_VALUE: return ADVANCED;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private FileType(int value, String name, String literal) {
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
