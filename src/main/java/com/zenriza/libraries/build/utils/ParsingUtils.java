package com.zenriza.libraries.build.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the markers of a parsed mapping expression: #{FIELD}# for a field reference, %{NAME}% for a
 * variable and ${NAME}$ for a session variable or a resolved reference.
 */
public class ParsingUtils {

	private static final Pattern ALL = Pattern.compile("([#%$])\\{(.*?)\\}\\1"); //$NON-NLS-1$

	private ParsingUtils() {
	}

	/**
	 * @return every marker of the expression, in order and with its delimiters ("#{A.B}#",
	 *         "%{V}%", "${S}$"); an empty array for a null expression
	 */
	public static String[] variableListAll(String expression) {
		List<String> res = new ArrayList<String>();
		if (expression != null) {
			Matcher m = ALL.matcher(expression);
			while (m.find()) {
				res.add(m.group());
			}
		}
		return res.toArray(new String[res.size()]);
	}

	/**
	 * @return the names within the ${..}$ markers of the expression, without the delimiters
	 */
	public static String[] variableList$(String expression) {
		List<String> res = new ArrayList<String>();
		for (String s : variableListAll(expression)) {
			if (s.charAt(0) == '$') {
				res.add(s.substring(2, s.length() - 2));
			}
		}
		return res.toArray(new String[res.size()]);
	}
}
