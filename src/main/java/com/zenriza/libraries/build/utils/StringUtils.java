package com.zenriza.libraries.build.utils;

/**
 * Text helpers for the code of process actions.
 */
public class StringUtils {

	/**
	 * Namespace of the elements that {@link #prepareToParse1(String)} writes; the same as
	 * XPathEvaluatorI.INDY_PARSE_NAMESPACE.
	 */
	public static final String INDY_PARSE_NAMESPACE = "http://www.drarara.com/xdi/indyParse"; //$NON-NLS-1$

	private StringUtils() {
	}

	/**
	 * Prepares action code for an XML parse: each XPath expression %x{expr}x% becomes an
	 * indyParse:xsl element (with its namespace declaration) whose text is the xsl:value-of that
	 * the generation makes of it, so that this text can be parsed as a fragment of its own. The
	 * rest of the code is kept as it is. An expression left open runs to the end of the code.
	 */
	public static String prepareToParse1(String code) {
		if (code == null) {
			return null;
		}
		StringBuilder b = new StringBuilder();
		int from = 0;
		int start;
		while ((start = code.indexOf("%x{", from)) >= 0) { //$NON-NLS-1$
			b.append(code, from, start);
			int end = code.indexOf("}x%", start + 3); //$NON-NLS-1$
			String expr = end < 0 ? code.substring(start + 3) : code.substring(start + 3, end);
			b.append("<indyParse:xsl xmlns:indyParse=\"").append(INDY_PARSE_NAMESPACE).append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
			b.append(escape("<xsl:value-of select=\"" + expr + "\"/>")); //$NON-NLS-1$ //$NON-NLS-2$
			b.append("</indyParse:xsl>"); //$NON-NLS-1$
			from = end < 0 ? code.length() : end + 3;
		}
		b.append(code.substring(from));
		return b.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
