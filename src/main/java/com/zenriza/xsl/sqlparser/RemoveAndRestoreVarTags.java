package com.zenriza.xsl.sqlparser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the variable tags (%{name}%, ${name}$, #{name}#) out of a text before its braces are
 * parsed, and puts them back afterwards. {@link #remove()} replaces each tag with a marker that
 * holds no brace; {@link #restore(String)} replaces the markers left in a text derived from it.
 */
public class RemoveAndRestoreVarTags {

	private static final Pattern VARIABLE_TAG = Pattern.compile("([%$#])\\{[^{}]*\\}\\1"); //$NON-NLS-1$

	private static final char MARK_START = '\uE000';

	private static final char MARK_END = '\uE001';

	private static final Pattern MARKER = Pattern.compile(MARK_START + "(\\d+)" + MARK_END); //$NON-NLS-1$

	private final String text;

	private final List<String> tags = new ArrayList<String>();

	public RemoveAndRestoreVarTags(String text) {
		this.text = text;
	}

	/**
	 * @return the text with each variable tag replaced by a marker
	 */
	public String remove() {
		tags.clear();
		StringBuffer sb = new StringBuffer();
		Matcher m = VARIABLE_TAG.matcher(text);
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(MARK_START + String.valueOf(tags.size()) + MARK_END));
			tags.add(m.group());
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * @return the given text with the markers made by {@link #remove()} replaced by their tags
	 */
	public String restore(String withMarkers) {
		StringBuffer sb = new StringBuffer();
		Matcher m = MARKER.matcher(withMarkers);
		while (m.find()) {
			int i = Integer.parseInt(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(i < tags.size() ? tags.get(i) : m.group()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
