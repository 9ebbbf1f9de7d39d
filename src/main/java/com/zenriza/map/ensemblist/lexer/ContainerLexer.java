/*
 * Splits a container's set expression into Token objects. The constructor fills a dictionary once,
 * from the fixed tokens and the container's set descriptors. readToken then reads the container's
 * current sub-expression and looks each word up in that dictionary. Whitespace ends a word, and a
 * parenthesis also ends a word while being a token of its own.
 */
package com.zenriza.map.ensemblist.lexer;

import com.zenriza.map.IContainer;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.messages.Messages;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContainerLexer {
	
	/**
	 * Held weakly, so the lexer does not keep the container alive; readToken throws a
	 * RuntimeException once the container has been collected.
	 */
	private WeakReference<IContainer> container;
	
	
	public static class UnknownTokenException extends Exception {

		public UnknownTokenException(String word) {
			super(Messages.bind(Messages.ContainerLexer_0, word));
		}
		
	}
	
	/**
	 * Keys are stored upper-cased except the two parentheses, and set keys take the form [LABEL].
	 * Two descriptors whose labels upper-case alike share one key, and the later one in
	 * getSetDescriptor order wins. Keys keep the labels as they were at construction.
	 */
	HashMap<String, Token> dictionaryTokens = new HashMap<String, Token>();

	public ContainerLexer(IContainer container) {
		this.container = new WeakReference<IContainer>(container);
		dictionaryTokens.put(Token.OPEN_PARENTHESIS.getValue(), 		Token.OPEN_PARENTHESIS);
		dictionaryTokens.put(Token.CLOSE_PARENTHESIS.getValue(), 		Token.CLOSE_PARENTHESIS);
		dictionaryTokens.put(Token.MINUS.getValue().toUpperCase(), 		Token.MINUS);
		dictionaryTokens.put(Token.UNION.getValue().toUpperCase(), 		Token.UNION);
		dictionaryTokens.put(Token.ALL.getValue().toUpperCase(), 		Token.ALL);
		dictionaryTokens.put(Token.INTERSECTION.getValue().toUpperCase(),Token.INTERSECTION);
		
		for(SetDescriptor c : container.getSetDescriptor()) {
			dictionaryTokens.put("["+c.getLabel().toString().toUpperCase()+"]", new Token.Set(c));  //$NON-NLS-1$//$NON-NLS-2$
		}
	}
	
	
	
	public List<Token> readToken() throws UnknownTokenException {
		
		IContainer container = this.container.get();
		if(container == null) {
			throw new RuntimeException(Messages.ContainerLexer_4);
		}
		
		String s = container.getSubExpression();
		
		List<Token> tokens = new ArrayList<Token>();
		
		StringBuffer buf = new StringBuffer();
		for(int i = 0 ; i < s.length() ; ++i) {
			char c = s.charAt(i);

			if(Character.isWhitespace(c)) {

				if(buf.length() > 0) {
					String word = buf.toString();
					// Tries an exact match first, then upper-case, so "union" finds UNION and
					// "[a]" finds the set labelled A.
					Token token = dictionaryTokens.get(word);
					if(token == null) {
						token = dictionaryTokens.get(word.toUpperCase());
						if(token == null) {
							throw new UnknownTokenException(word);
						}
					}
					tokens.add(token);
					buf = new StringBuffer();
				}
			} else {
				String word = new String(new char[]{c});
				Token token = dictionaryTokens.get(word);		
				// A parenthesis flushes the pending word before it, so "([a]" yields
				// OPEN_PARENTHESIS and then the set token for A without needing spaces.
				if(token == Token.CLOSE_PARENTHESIS || token == Token.OPEN_PARENTHESIS) {
					if(buf != null && buf.length() != 0) {
						String previouseWord = buf.toString();
						Token previousToken = dictionaryTokens.get(previouseWord);
						if(previousToken == null) {
							previousToken = dictionaryTokens.get(previouseWord.toUpperCase());
						}
						if(previousToken == null) {
							throw new UnknownTokenException(previouseWord);
						}
						tokens.add(previousToken);
					}
					tokens.add(token);
					buf = new StringBuffer();
				} else {

					buf.append(c);
				}
			}
		}
		
		// Flushes a word left at the end with no trailing whitespace. Only the upper-case lookup
		// is needed here, because parentheses never stay in the buffer and every other key is
		// upper-case.
		if(buf.length() > 0) {
			String word = buf.toString();
			Token token = dictionaryTokens.get(word.toUpperCase());
			if(token == null) {
				throw new UnknownTokenException(word);
			}
			tokens.add(token);
		}
		
		return tokens;
	}
	
	
}
