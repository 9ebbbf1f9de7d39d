// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions.
package org.eclipse.gmf.runtime.common.ui.services.parser;

/** Flags passed to a parser. */
public final class ParserOptions {

	public static final ParserOptions NONE = new ParserOptions(0);

	private final int value;

	public ParserOptions(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}
}
