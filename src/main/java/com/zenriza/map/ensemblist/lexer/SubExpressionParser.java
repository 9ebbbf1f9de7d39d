/*
 * Builds a binary expression tree from a container's set expression and then edits or prints that
 * tree. parse runs the ContainerLexer and folds the tokens with an operand stack and an operator
 * stack: sets become leaves, and each operator node takes the two operands below it. Operators
 * have no precedence among themselves and are applied left to right, with parentheses grouping.
 * SubExpression nodes link to their parents and children, which removeSetDescripor needs to cut a
 * set out and splice its sibling into place. The generate methods turn the tree back into text.
 */
package com.zenriza.map.ensemblist.lexer;

import com.zenriza.map.IContainer;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.messages.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class SubExpressionParser {
	
	/**
	 * Non-static inner class, so nodes are created through a parser instance. parse gives each
	 * operator node two children, left then right, and gives leaves a Token.Set.
	 */
	public class SubExpression {
		private SubExpression parent;
		private List<SubExpression> children = new ArrayList<SubExpression>();
		private Token token;
		
		public SubExpression(Token token) {
			this.token = token;
		}
		
		public Token getToken() {
			return token;
		}
		
		public void addChildren(SubExpression n) {
			n.parent = this;
			children.add(n);
		}

		/**
		 * Returns a copy, so callers can loop over it while the node's own list changes; edits
		 * inside this class go through the children field directly.
		 */
		public List<SubExpression> getChildren() {
			return new ArrayList<SubExpression>(children);
		}
		
		private List<SubExpression> findAllSet() {
			if(token instanceof Token.Set) {
				return Collections.singletonList(this);
			}
			
			List<SubExpression> l = new ArrayList<SubExpression>();
			
			for(SubExpression n : getChildren()) {
				l.addAll(n.findAllSet());
			}
			
			return l;
		}
		
		private List<SubExpression> findNodes(SetDescriptor sd) {

			List<SubExpression> l = new ArrayList<SubExpression>();
			// Matches by identity of the descriptor and stops at a matching node without searching
			// below it.
			if(token instanceof Token.Set && ((Token.Set)token).getSetDescriptor() == sd) {
				return Collections.singletonList(this);
			}
			for(SubExpression n : getChildren()) {
				l.addAll(n.findNodes(sd));
			}
			return l;
			
			
		}
		
		public void removeSetDescripor(SetDescriptor sd) {

			for(SubExpression n : findNodes(sd)) {
				
				// A match with no parent, that is a tree made of the one set, throws
				// NullPointerException.
				if(n.parent == null) {
					throw new NullPointerException();
				}

				// When n's parent is the root, the root takes in its former grandchildren and
				// drops both old children. Example: a root Union over leaves [A] and [B]. Removing
				// A adds no grandchildren, so the two sizes match. The children empty out, and the
				// root becomes a leaf carrying B's token.
				if(n.parent.parent == null) {

					List<SubExpression> oldChildren = n.parent.getChildren();
					for(SubExpression c : oldChildren) {
						for(SubExpression f : c.getChildren()) {
							this.addChildren(f);
						}
					}
					
					if(children.size() == oldChildren.size()) {
						children.removeAll(oldChildren);
						for(SubExpression c : oldChildren) {
							if(c.getToken() instanceof Token.Set && ((Token.Set)c.getToken()).getSetDescriptor() != sd ) {
								this.token = c.getToken();
							}
						}
					} else {
						// Here the remaining sibling had children, so the root takes over that
						// sibling's operator token as well as its children.
						children.removeAll(oldChildren);
						for(SubExpression c : oldChildren) {
							if(c != n) {
								this.token = c.getToken();
							}
						}
					}
					
				} else {
					// Deeper match: n is dropped, and its parent operator is replaced in the
					// grandparent by the remaining sibling. For example, ((A Minus B) Union C)
					// without B becomes (A Union C).
					n.parent.children.remove(n);
					int idx = n.parent.parent.children.indexOf(n.parent);
					n.parent.parent.children.remove(idx);					
					// Re-attached siblings take the parent's position among the grandparent's
					// children, so operand order is kept.
					for(SubExpression c : n.parent.children) {
						c.parent = n.parent.parent;
						n.parent.parent.children.add(idx++, c);
					}
				}
				
			}
		}		
		
		/**
		 * Expects zero or two children. An operator prints as "(left op right )", e.g. "([A] Union
		 * [B] )", with a space before the closing parenthesis. Set leaves print through
		 * Token.Set.getValue, which already adds the brackets.
		 */
		public String generateInfixExpression() {
			if(getChildren().isEmpty()) {
				return getToken().getValue();
			}
			StringBuffer buf = new StringBuffer();
			buf.append("("); //$NON-NLS-1$
			buf.append(getChildren().get(0).generateInfixExpression());
			buf.append(" "); //$NON-NLS-1$
			buf.append(getToken().getValue());
			buf.append(" "); //$NON-NLS-1$
			buf.append(getChildren().get(1).generateInfixExpression());
			buf.append(" "); //$NON-NLS-1$
			buf.append(")"); //$NON-NLS-1$
			return buf.toString();
		}
		
		/**
		 * True as soon as one of the container's descriptors has no leaf in this subtree;
		 * descriptors are compared by identity.
		 */
		public boolean missSetDescriptor(IContainer container) {
			for(SetDescriptor d : container.getSetDescriptor()) {
				if(findNodes(d).isEmpty()) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Prunes every set whose descriptor was cleared from its weak reference or is no longer in
		 * the data model. Each removal runs on this node, and its root branch edits this node
		 * itself.
		 */
		public void synchronizeSetDescriptor(IContainer dataModel) throws NullPointerException{
			for(SubExpression e : findAllSet()) {
				SetDescriptor d = ((Token.Set)e.getToken()).getSetDescriptor();
				if(d == null || !dataModel.getSetDescriptor().contains(d)) {
					removeSetDescripor(d);
				}
			}
		}
		
		/**
		 * Same layout as generateInfixExpression, except that set leaves get another pair of
		 * brackets around the bracketed text that getValue returns.
		 */
		public String generateInfixExpression4Ref() {
			if(getChildren().isEmpty()) {
				if(getToken() instanceof Token.Set) {
					return "["+getToken().getValue()+"]"; //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					return getToken().getValue();
				}
			}
			StringBuffer buf = new StringBuffer();
			buf.append("("); //$NON-NLS-1$
			buf.append(getChildren().get(0).generateInfixExpression4Ref());
			buf.append(" "); //$NON-NLS-1$
			buf.append(getToken().getValue());
			buf.append(" "); //$NON-NLS-1$
			buf.append(getChildren().get(1).generateInfixExpression4Ref());
			buf.append(" "); //$NON-NLS-1$
			buf.append(")"); //$NON-NLS-1$
			return buf.toString();
		}
		
		/**
		 * Only a Union node can change, and only into Union All; any other pair is ignored.
		 */
		public void replaceToken(Token newToken) {
			if(token == Token.UNION) {
				if(newToken == Token.UNION_ALL) {
					token = newToken;
				}
			}
		}
		
	}
	
	
	
	/**
	 * Returns null for an empty expression. Example: for "[A] Union [B] Minus [C]", Union(A, B) is
	 * reduced when Minus arrives. Minus(Union(A, B), C) is built at the end.
	 */
	public SubExpression parse(IContainer container) throws Exception {

		ContainerLexer lexer = new ContainerLexer(container);

		Stack<SubExpression> stack = new Stack<SubExpression>();
		Stack<Token> operators = new Stack<Token>();

		List<Token> tokens = lexer.readToken();

		for(Token t : tokens) {
			
			// add set to the stack
			if(t instanceof Token.Set) {
				stack.add(new SubExpression(t));
				continue;
			}
			
			// reduce the previous operator, if any, before pushing the new one
			if(t.isOperator()) {
				// An open parenthesis on top is not an operator, so no reduction reaches back past
				// it and a group starts fresh.
				if(!operators.isEmpty()) {
					Token prev = operators.peek();
					if(prev.isOperator()) {
						SubExpression current = new SubExpression(operators.pop());
						// The first pop is the later, right-hand operand, so it becomes child 1.
						// Too few operands throw EmptyStackException.
						SubExpression right = stack.pop();
						current.addChildren(stack.pop());
						current.addChildren(right);
						stack.push(current);
					}
				}
				operators.push(t);
				continue;
			}
			
			// open parenthesis token
			if(t == Token.OPEN_PARENTHESIS) {
				operators.push(t);
				continue;
			}

			// close parenthesis token
			if(t == Token.CLOSE_PARENTHESIS) {
				Token cur = null;
				// Pops operators and builds nodes until the matching open parenthesis. If the
				// stack runs out first, cur is not the open parenthesis and the mismatch is
				// reported.
				while(!operators.isEmpty() && (cur = operators.pop()) != Token.OPEN_PARENTHESIS) {
					SubExpression n = new SubExpression(cur);
					SubExpression right = stack.pop();
					n.addChildren(stack.pop());
					n.addChildren(right);
					stack.push(n);
				}
				if(cur != Token.OPEN_PARENTHESIS) {
					throw new Exception(Messages.SubExpressionParser_12);
				}
				continue;
			}
			
			// All is never pushed. It upgrades the pending Union operator to Union All. A leading
			// All throws EmptyStackException.
			if(t == Token.ALL) {
				if(operators.peek() == Token.UNION) {
					operators.set(operators.size() - 1, Token.UNION_ALL);
				}
				
			}
		}
		
		// Folds the operators still pending; an open parenthesis found here had no closing
		// partner.
		while(!operators.isEmpty()) {
			Token t = operators.pop();
			if(t == Token.CLOSE_PARENTHESIS || t == Token.OPEN_PARENTHESIS) {
				throw new Exception(Messages.SubExpressionParser_13);
			}
			SubExpression n = new SubExpression(t);
			SubExpression right = stack.pop();
			n.addChildren(stack.pop());
			n.addChildren(right);
			stack.push(n);
		}
		
		if(stack.isEmpty()) {
			return null;
		}
		// More than one tree remains when operands were not joined by an operator, as in "[A]
		// [B]".
		if(stack.size() > 1) {
			throw new Exception(Messages.SubExpressionParser_14);
		}
		return stack.pop();
	}
	
}
