/*
 * Wraps one string that toString returns as is; allCodes is a public static map sorted by string
 * key.
 */
package com.torrimex.md.util;

import java.util.Map;
import java.util.TreeMap;

public class StringReference {
	
	public static Map<String,StringReference> allCodes = new TreeMap<>();
	
	String string;
	
	public StringReference(String string) {
		super();
		this.string = string;
	}

	@Override
	public String toString() {
		return string;
	}

}
