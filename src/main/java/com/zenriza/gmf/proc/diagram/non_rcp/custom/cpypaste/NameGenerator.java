/*
 * Produces a unique name for a copy by comparing a base name with existing names. The prefix and
 * separator come from Messages, and a name made of prefix, number, separator and base shares that
 * base. Callers pass every existing name to addName before calling generate once.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

/**
 * Generates a name, based on an original name and a set of existing names
 */
public class NameGenerator {
	private static final String prefix = Messages.NameGenerator_0;
	private static final String of = Messages.NameGenerator_1;

	private String name;

	/**
	 * Highest number seen among names sharing the base; an unprefixed match counts as 0.
	 */
	private int max = -1;
	private boolean noPrefixExists = false;
	private String noPrefixedName = null;

	public NameGenerator(String name) {
		this.name = name;
		noPrefixedName = removePrefix(name);
	}

	private String removePrefix(String s) {
		if (!s.startsWith(prefix) || s.indexOf(of) == -1) {
			return s;
		}
		return s.substring(s.indexOf(of) + of.length());
	}

	/**
	 * An unprefixed name, or a prefixed one with no separator, counts as 0.
	 */
	private int extractNumber(String s) {
		if (!s.startsWith(prefix)) {
			return 0;
		}
		int end = s.indexOf(of);
		if (end == -1) {
			return 0;
		}
		String n = s.substring(prefix.length()-1, end);
		if (n.length() == 0) {
			return 0;
		}
		return Integer.parseInt(n.trim());
	}

	private boolean needName(String existing) {
		if (removePrefix(name).trim().equals(removePrefix(existing).trim())) {
			return true;
		}
		return false;
	}

	public void addName(String existing) {
		if (noPrefixedName.equals(existing)) {
			noPrefixExists = true;
		}
		if (existing != null && needName(existing)) {
			int i = extractNumber(existing);
			if (max < i) {
				max = i;
			}
		}
	}

	public String generate() {
		// A free base name is used as is; otherwise the number one above the highest found is
		// used, e.g. existing numbers 0 and 2 give 3.
		if (!noPrefixExists) {
			return noPrefixedName;
		}
		++max;
		if (max == 0) {
			return name;
		}
		return prefix + max + of + removePrefix(name);
	}
}
