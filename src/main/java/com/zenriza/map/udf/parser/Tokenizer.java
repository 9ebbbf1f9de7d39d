package com.zenriza.map.udf.parser;

import com.zenriza.map.udf.parser.Token.TYPE;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Tokenizer {
	
	/**
	 * Input of the current tokenize call, read by readUntil.
	 */
	private String toParse;
	/**
	 * Characters of the token still being built; its last character is what checkLastChar inspects
	 * to recognise two-character operators and the "--", "::" and "#{" openers.
	 */
	private StringBuffer buffer;
	/**
	 * Index shared by the main loop and readUntil; readUntil leaves it just past the consumed
	 * span, so callers decrement it and the loop's increment lands on the next unread character.
	 */
	private int currentPosition = -1;
	
	/**
	 * Never cleared, so a second tokenize call appends after the tokens of the first.
	 */
	private List<Token> tokens = new ArrayList<Token>();

	public void tokenize(String str){
		
		buffer = new StringBuffer();
		this.toParse = str;
		this.currentPosition = 0;
		for(;currentPosition < str.length();currentPosition++){
			char c = str.charAt(currentPosition);
			
			// cases that fully handle the character skip the generic operator/whitespace handling below
			switch(c){
			case'\'':
				if(checkLastChar('\\')){
					buffer.append(c);
				} else {
					// A pending one-character operator, as "=" in "='a'", is emitted first so it
					// does not merge into the string token.
					if(checkLastChar('<') || checkLastChar('>') || checkLastChar('=') || checkLastChar('-')){
						tokens.add(new Token(buffer.toString(), TYPE.OPERATOR));
						buffer = new StringBuffer();
					}
					buffer.append(c);
					// Steps past the opening quote so readUntil does not stop on it; for 't' the
					// STRING token is "'t'", quotes included.
					currentPosition ++;
					buffer.append(readUntil("'"));
					tokens.add(new Token(buffer.toString(), TYPE.STRING));
					buffer = new StringBuffer();
					currentPosition --;
				}
				
				
				continue;
			case '(': 
				if(buffer.length() > 0){
					// For example "concat(" gives FUNCTION "concat", while a pending "=" before
					// "(" gives OPERATOR "=".
					tokens.add(new Token(buffer.toString(), checkLastChar('-') || checkLastChar('=')
							|| checkLastChar('<') || checkLastChar('>') ? TYPE.OPERATOR : TYPE.FUNCTION));
				}
				
				tokens.add(new Token("(", TYPE.PARENTHESIS_START));
				buffer = new StringBuffer();
				continue;
			case ')': 
				if(buffer.length() > 0){
					tokens.add(new Token(buffer.toString(), TYPE.TEXT));
				}
				tokens.add(new Token(")", TYPE.PARENTHESIS_END));
				buffer = new StringBuffer();
				continue;
				
			case ',' :
				if(buffer.length() > 0){
					tokens.add(new Token(buffer.toString(), TYPE.TEXT));
				}
				tokens.add(new Token(",", TYPE.SEPARATOR));
				buffer = new StringBuffer();
				continue;
			case '/' : 
			case '+' :
			case '%' : 
				if(buffer.length() > 0){
					tokens.add(new Token(buffer.toString(), TYPE.TEXT));
				}
				tokens.add(new Token(c+"", TYPE.OPERATOR));
				buffer = new StringBuffer();
				continue;
			case '*' :
				if(checkLastChar('/') || (buffer.length() == 0 && currentPosition > 0 && toParse.charAt(currentPosition - 1) == '/')){
					if(buffer.length() == 0){
						tokens.remove(tokens.size() - 1);
					}
					readUntil("*/");
					currentPosition --;
					buffer = new StringBuffer();
				} else {
					if(buffer.length() > 0){
						tokens.add(new Token(buffer.toString(), TYPE.TEXT));
					}
					tokens.add(new Token("*", TYPE.OPERATOR));
					buffer = new StringBuffer();
				}
				continue;
			case '-' :
				// A second "-" starts a line comment: everything through the next newline is
				// skipped and the buffered first "-" is discarded.
				if(checkLastChar('-')){
					readUntil("\n");
					currentPosition --;
					buffer = new StringBuffer();
				} else {
					if(buffer.length() > 0){
						tokens.add(new Token(buffer.toString(), checkLastChar('=') || checkLastChar('<')
								|| checkLastChar('>') ? TYPE.OPERATOR : TYPE.TEXT));
					}
					buffer = new StringBuffer();
					// The "-" stays pending; the next ordinary character flushes it as OPERATOR,
					// so " -7" yields "-" then "7".
					buffer.append(c);
				}
				continue;
			case ':' :
				if(checkLastChar(':')){
					// Buffer text before the first colon of "::".
					String pefix = buffer.substring(0, buffer.length() - 1); 
					// readUntil starts on the second colon and stops at "(" or at whitespace, so
					// "udf::toto(" fills the buffer with "udf::toto(" and functionName becomes
					// "toto".
					buffer.append(readUntil("(", false));
					if(buffer.charAt(buffer.length() - 1) == '('){
						String functionName = buffer.substring(pefix.length() + 2, buffer.length() - 1 );
						tokens.add(new Token(pefix+"::"+functionName, TYPE.C_FUNCTION));
						currentPosition --;
						tokens.add(new Token("(", TYPE.PARENTHESIS_START));
						buffer = new StringBuffer();
					}  else {
						// No "(" before whitespace or end of input, so the whole run is kept as
						// one TEXT token.
						currentPosition --;
						tokens.add(new Token(buffer.toString(), TYPE.TEXT));
						buffer = new StringBuffer();
					}
				} else {
					buffer.append(c);
				}
				continue;
			case '{' :
				if(checkLastChar('#')){
					// Appends from "{" through "}#", so "#{pppp}#" becomes one IDENTIFIED_COLUMN
					// token.
					buffer.append(readUntil("}#"));
					tokens.add(new Token(buffer.toString(), TYPE.IDENTIFIED_COLUMN));
					currentPosition --;
					buffer = new StringBuffer();
				} else {
					buffer.append(c);
				}
				continue;
			case '!':
				if(buffer.length() > 0){
					tokens.add(new Token(buffer.toString(), TYPE.TEXT));
				}
				buffer = new StringBuffer();
				// "!" waits in the buffer to combine with a following "<", ">" or "=".
				buffer.append(c);
				continue;
			case '<':
				if(checkLastChar('!')){
					buffer.append(c);
					tokens.add(new Token(buffer.toString(), TYPE.OPERATOR));
					buffer = new StringBuffer();
				} else {
					if(buffer.length() > 0){
						tokens.add(new Token(buffer.toString(), TYPE.TEXT));
					}
					buffer = new StringBuffer();
					buffer.append(c);
				}
				continue;
			case '>':
				if(checkLastChar('<') || checkLastChar('!')){
					buffer.append(c);
					tokens.add(new Token(buffer.toString(), TYPE.OPERATOR));
					buffer = new StringBuffer();
				} else {
					if(buffer.length() > 0){
						tokens.add(new Token(buffer.toString(), TYPE.TEXT));
					}
					buffer = new StringBuffer();
					buffer.append(c);
				}
				continue;
			case '=' :
				// Completes "!=", "<=" or ">="; otherwise a lone "=" waits in the buffer for the
				// next character.
				if(checkLastChar('!') || checkLastChar('<') || checkLastChar('>')){
					buffer.append(c);
					tokens.add(new Token(buffer.toString(), TYPE.OPERATOR));
					buffer = new StringBuffer();
				} else {
					if(buffer.length() > 0){
						tokens.add(new Token(buffer.toString(), TYPE.TEXT));
					}
					buffer = new StringBuffer();
					buffer.append(c);
				}
				continue;
			default:
				break;
			}
			// Flushes a pending operator left by the cases above, such as "<" in "<5", before the
			// current character starts a new token.
			if(checkLastChar('<') || checkLastChar('>') || checkLastChar('=')
					|| checkLastChar('+')|| checkLastChar('-')|| checkLastChar('*')
					|| checkLastChar('/')|| checkLastChar('%')){
				tokens.add(new Token(buffer.toString(), TYPE.OPERATOR));
				buffer = new StringBuffer();
			} 
			// Whitespace only ends a TEXT token and never becomes a token itself.
			if(Character.isWhitespace(c)){
				
				if(buffer.length() > 0){
					tokens.add(new Token(buffer.toString(), TYPE.TEXT));
					buffer = new StringBuffer();	
				}
				
			} else {
				buffer.append(c);
			}
			
		}
		// Whatever remains, including a pending single operator, is emitted as TEXT.
		if(buffer.length() > 0){
			tokens.add(new Token(buffer.toString(), TYPE.TEXT));
			buffer = new StringBuffer();	
		}
	}

	private String readUntil(String string){
		return readUntil(string, true);
	}
	
	/**
	 * Returns the consumed text including the terminator; with allowSpace false it stops at the
	 * first whitespace, consumed but not returned, and at end of input it returns whatever was
	 * read.
	 */
	private String readUntil(String string, boolean allowSpace) {
		StringBuffer buf = new StringBuffer();
		char prev = 0;
		while(currentPosition < toParse.length()){
			char c = toParse.charAt(currentPosition ++);
			if(!allowSpace && Character.isWhitespace(c)){
				return buf.toString();
			}
			buf.append(c);
			// A match whose final character follows a backslash does not end the read, so an
			// escaped quote stays inside a string.
			if(prev != '\\' && buf.toString().endsWith(string)){
				return buf.toString();
			}
			prev = c;
		}
		return buf.toString();
		
	}


	/**
	 * Returns false on an empty buffer, so openers are only recognised after a character was
	 * buffered.
	 */
	private boolean checkLastChar(char value) {
		if(buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == value){ 
			return true;
		}
		return false;
	}


	/**
	 * Tokenizes a sample expression and prints each token's value with its type.
	 */
	public static void main(String[] args) {
		Tokenizer t = new Tokenizer();
		t.tokenize("(1 )  + concat('t',1) + 1--ddd\n - a(udf::toto(x,3,#{pppp}# + '('),'tutu') -7");
		
		for(Token k : t.tokens){
			System.out.println(k.getVal() + "  ---> "+ k.getType());
		}
		
	}


	/**
	 * Returns the internal list itself, so later tokenize calls also change what the caller holds.
	 */
	public Collection<? extends Token> getToken() {
		return tokens ;
	}

}
