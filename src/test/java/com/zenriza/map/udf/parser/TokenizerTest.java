/*
 * Tokenizes short UDF expressions and compares the joined val:type pairs, so a doubled, split or
 * missing operator token changes the string.
 */
package com.zenriza.map.udf.parser;

import static org.junit.Assert.assertEquals;

import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The UDF tokenizer emits each comparison operator once.
 */
public class TokenizerTest {

	private static String tokens(String expression) {
		Tokenizer t = new Tokenizer();
		t.tokenize(expression);
		// Example: "a<=b" gives "a:TEXT <=:OPERATOR b:TEXT". Emitting the operator twice would add
		// a second "<=:OPERATOR" pair.
		return t.getToken().stream().map(k -> k.getVal() + ":" + k.getType()).collect(Collectors.joining(" "));
	}

	@Test
	public void emitsComparisonOperatorsOnce() {
		assertEquals("a:TEXT <=:OPERATOR b:TEXT", tokens("a<=b"));
		assertEquals("a:TEXT >=:OPERATOR b:TEXT", tokens("a>=b"));
		assertEquals("a:TEXT >:OPERATOR b:TEXT", tokens("a>b"));
		assertEquals("a:TEXT !<:OPERATOR b:TEXT", tokens("a!<b"));
		// The spaces around the operator produce no tokens of their own.
		assertEquals("a:TEXT =:OPERATOR b:TEXT", tokens("a = b"));
	}

	@Test
	public void keepsOperatorsBeforeStringsNegativesParenthesesAndComments() {
		assertEquals("a:TEXT =:OPERATOR 'x':STRING", tokens("a='x'"));
		assertEquals("a:TEXT =:OPERATOR -:OPERATOR 1:TEXT", tokens("a=-1"));
		assertEquals("a:TEXT -:OPERATOR (:PARENTHESIS_START b:TEXT ):PARENTHESIS_END", tokens("a-(b)"));
		// The block comment yields no token, and the plus after it is still kept.
		assertEquals("a:TEXT +:OPERATOR b:TEXT", tokens("a/*c*/+b"));
	}
}
