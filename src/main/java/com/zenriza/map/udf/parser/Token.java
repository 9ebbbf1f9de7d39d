/*
 * Immutable pair of a token's text and its TYPE, as created by Tokenizer while scanning expression
 * text.
 */
package com.zenriza.map.udf.parser;

public class Token {
	private String val;

	private TYPE type;

	public enum TYPE {
		OPERATOR, STRING, SEPARATOR, FUNCTION, C_FUNCTION, PARENTHESIS_START, PARENTHESIS_END, IDENTIFIED_COLUMN, TEXT
	};

	public String getVal() {
		return val;
	}

	public TYPE getType() {
		return type;
	}

	public Token(String val, TYPE type) {
		this.val = val;
		this.type = type;
	}

}
