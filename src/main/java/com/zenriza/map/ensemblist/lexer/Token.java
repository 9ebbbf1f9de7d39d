package com.zenriza.map.ensemblist.lexer;

import com.zenriza.map.SetDescriptor;

import java.lang.ref.WeakReference;

/**
 * Tokens are compared by identity, so each static constant must stay the single instance for its
 * keyword.
 */
public class Token {
	
	/**
	 * getValue re-reads the label on each call, so renames show up. It throws NullPointerException
	 * once the descriptor has been collected.
	 */
	public static class Set extends Token {

		private WeakReference<SetDescriptor> desc;
		
		public Set(SetDescriptor descriptor) {
			super(descriptor.getLabel().toString(), false);
			desc =  new WeakReference<SetDescriptor>(descriptor);
		}
		
		public SetDescriptor getSetDescriptor() {
			return desc.get();
		}

		@Override
		public String getValue() {
			return "["+getSetDescriptor().getLabel().toString()+"]"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	};
	
	
	public static Token OPEN_PARENTHESIS 	= new Token("(", false); //$NON-NLS-1$
	public static Token CLOSE_PARENTHESIS 	= new Token(")", false); //$NON-NLS-1$
	
	public static Token UNION				= new Token("Union", true); //$NON-NLS-1$
	/**
	 * Contains a space, so the lexer never yields it; the parser makes it of a Union followed by All.
	 */
	public static Token UNION_ALL			= new Token("Union All", true);  //$NON-NLS-1$
	public static Token ALL					= new Token("All", false); //$NON-NLS-1$
	public static Token INTERSECTION		= new Token("Intersect", true); //$NON-NLS-1$
	public static Token MINUS				= new Token("Minus", true); //$NON-NLS-1$
	
	private String value;
	private boolean operator;
	
	protected Token(String value, boolean operator) {
		this.value = value;
		this.operator= operator;
	}
	
	public String getValue() {
		return value;
	}
	
	public boolean isOperator() {
		return operator;
	}
}
