package com.zenriza.ui.text.editor.views.parsing;

import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;

/**
 * Partitions of the expressions: string literals, comments, and the variables of the designer
 * (%{name}% and ${name}$); the rest is the default partition.
 */
public final class PartitionerProvider {

	public static final String STRING = "__expression_string"; //$NON-NLS-1$
	public static final String COMMENT = "__expression_comment"; //$NON-NLS-1$
	public static final String VARIABLE = "__expression_variable"; //$NON-NLS-1$

	/** The partition types, besides the default one. */
	public static final String[] TYPES = { STRING, COMMENT, VARIABLE };

	private PartitionerProvider() {
	}

	/**
	 * @return a new partitioner of expressions, to connect to a document
	 */
	public static IDocumentPartitioner createPartitioner() {
		RuleBasedPartitionScanner scanner = new RuleBasedPartitionScanner();
		Token string = new Token(STRING);
		Token comment = new Token(COMMENT);
		Token variable = new Token(VARIABLE);
		scanner.setPredicateRules(new IPredicateRule[] { new MultiLineRule("/*", "*/", comment), //$NON-NLS-1$ //$NON-NLS-2$
				new SingleLineRule("--", null, comment, (char) 0, true), //$NON-NLS-1$
				new SingleLineRule("'", "'", string, '\\'), //$NON-NLS-1$ //$NON-NLS-2$
				new SingleLineRule("\"", "\"", string, '\\'), //$NON-NLS-1$ //$NON-NLS-2$
				new SingleLineRule("%{", "}%", variable), //$NON-NLS-1$ //$NON-NLS-2$
				new SingleLineRule("${", "}$", variable) }); //$NON-NLS-1$ //$NON-NLS-2$
		return new FastPartitioner(scanner, TYPES);
	}
}
