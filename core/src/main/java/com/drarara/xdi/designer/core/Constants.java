package com.drarara.xdi.designer.core;

/**
 * Shared helpers of the designer core.
 */
public final class Constants {

	private Constants() {
	}

	/**
	 * Null-safe equality: two nulls are equal.
	 */
	public static boolean equals(Object o1, Object o2) {
		if (o1 == null) {
			return o2 == null;
		}
		return o1.equals(o2);
	}
}
