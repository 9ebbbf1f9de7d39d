/*
 * Turns SQL-like expression strings into marked forms using external parsers, and returns an empty
 * string for null, blank or unparseable input. parseExpression passes the raw text to LightParser
 * and returns its tagged fields. markColumns first rewrites placeholders, unescapes
 * backslash-commas outside quoted literals, then passes the result and mode to ColunmVisitor.
 * Parse failures are logged only at debug level.
 */
package org.example.map.custom.command;

import com.zenriza.libraries.build.parser.sql.ColunmVisitor;
import com.zenriza.libraries.build.parser.sql.LightParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UpdateFieldRefCommand {

	/**
	 * A quoted literal is matched whole, so a backslash-comma inside quotes is left as is; only
	 * one outside quotes matches group 3.
	 */
	private static final Pattern UDF_COMMA_PATTERN = Pattern.compile(
			"(\"[^\"]*\")|('[^']*')|(\\\\,)"
			);
	
	static long cumul;

	private static final Logger logger = LogManager.getLogger(UpdateFieldRefCommand.class);

	/**
	 * parse expression and marks fields. Works with Indy SQL Grammar
	 */
	public static String parseExpression(String expression) {
		if ((expression == null) || (expression.trim().equals(""))) {
			return "";
		}
		try {
			LightParser parser = new LightParser(expression);
			parser.parse();
			return parser.tagAllFields();
		} catch (Exception e) {
			if (logger.isDebugEnabled())
				logger.debug("An exception occured while parsing expression {}", expression, e);
			return "";
		}


	}

	/**
	 * parse expression and retreive fields that respects pattern.
	 * Works wit Indy SQL grammar
	 */
	public  static String markColumns(String expr, int mode) {
		if (expr == null || expr.isEmpty()) {
			return "";
		}
		// Example: "%{a}#" becomes "${a}$".
		String normalized = expr.replaceAll("(%|#)\\{", "\\$\\{").replaceAll("\\}(%|#)", "\\}\\$");
		Matcher matcher =  UDF_COMMA_PATTERN.matcher(normalized);

		StringBuilder res = new StringBuilder();
		String group;
		int currentIndex = 0;
		while(matcher.find()) {
			group = matcher.group(1);
			if (group != null) {
				res.append(normalized.substring(currentIndex, currentIndex = matcher.end(1)));
			}
			group = matcher.group(2);
			if (group != null) {
				res.append(normalized.substring(currentIndex, currentIndex = matcher.end(2)));
			}
			group = matcher.group(3);
			if (group != null) {
				// Example: a\,b copies "a", emits "," and skips the two-character escape, giving
				// a,b.
				res.append(normalized.substring(currentIndex, currentIndex = matcher.start(3)));
				res.append(",");
				currentIndex = matcher.end(3);
			}

		}
		// Keeps the text after the last match, or the whole string when nothing matched.
		if (currentIndex < normalized.length()) {
			res.append(normalized.substring(currentIndex));
		}
		normalized = res.toString();
				
				

		try {
			return ColunmVisitor.markColumn(normalized, mode);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) logger.debug("an exception occured while parsing expression {} in mode {}", normalized, mode, e);
			return "";
		}


	}
}
