/*
 * Builds datastores with the set descriptors A, B and C and a set expression, parses the
 * expression with SubExpressionParser, and writes the tree back in infix form. The expected output
 * puts each binary operation in parentheses, with a space before the closing one. Operators group
 * left to right unless brackets say otherwise, and keywords come out capitalised. Removing a set
 * keeps the remaining operands in their order.
 */
package com.zenriza.map.ensemblist.lexer;

import static org.junit.Assert.assertEquals;

import com.zenriza.map.Datastore;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapTestSupport;
import com.zenriza.map.SetDescriptor;

import javax.xml.namespace.QName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The set expression of a container ("[A] Minus [B]") is parsed into a tree, and written back
 * from it when the sets change.
 */
public class SubExpressionParserTest {

	@BeforeClass
	public static void setUpClass() {
		MapTestSupport.setUpStandalone();
	}

	/**
	 * @return a datastore with the sets A, B and C and the expression
	 */
	private static Datastore datastore(String expression) {
		Datastore d = MapFactory.eINSTANCE.createDatastore();
		// Labels are QNames, and the expression names a set by its label in brackets, so [A]
		// resolves to the first descriptor.
		for (String label : new String[] { "A", "B", "C" }) {
			SetDescriptor s = MapFactory.eINSTANCE.createSetDescriptor();
			s.setLabel(new QName(label));
			d.getSetDescriptor().add(s);
		}
		d.setSubExpression(expression);
		return d;
	}

	private static String roundTrip(String expression) throws Exception {
		Datastore d = datastore(expression);
		// Feeding the printed output back in gives the same text, as the last assertion below
		// shows.
		return new SubExpressionParser().parse(d).generateInfixExpression();
	}

	@Test
	public void writesTheOperandsBackInTheirOrder() throws Exception {
		assertEquals("([A] Minus [B] )", roundTrip("[A] Minus [B]"));
		// Without brackets, operators group left to right: [A] Union [B] Minus [C] becomes (([A]
		// Union [B]) Minus [C]).
		assertEquals("(([A] Union [B] ) Minus [C] )", roundTrip("[A] Union [B] Minus [C]"));
		assertEquals("([A] Intersect ([B] Minus [C] ) )", roundTrip("[A] Intersect ([B] Minus [C])"));
		assertEquals("([A] Minus [B] )", roundTrip(roundTrip("[A] Minus [B]")));
	}

	@Test
	public void readsUnionAll() throws Exception {
		// Lower-case union all is read as a single operator and printed as Union All.
		assertEquals("(([A] Union All [B] ) Union [C] )", roundTrip("[A] union all [B] Union [C]"));
	}

	private static String withoutA(String expression) throws Exception {
		Datastore d = datastore(expression);
		SubExpressionParser.SubExpression tree = new SubExpressionParser().parse(d);
		// Removes set A from the parsed tree only, not from the datastore, then prints what is
		// left.
		tree.removeSetDescripor(d.getSetDescriptor().get(0));
		return tree.generateInfixExpression();
	}

	@Test
	public void keepsOperatorAndOrderWhenASetIsRemoved() throws Exception {
		// The operator that loses [A] collapses to its other operand: Intersect leaves ([B] Minus
		// [C]), and in the second case Union leaves [B], giving [B] Minus [C].
		assertEquals("([B] Minus [C] )", withoutA("[A] Intersect ([B] Minus [C])"));
		assertEquals("([B] Minus [C] )", withoutA("([A] Union [B]) Minus [C]"));
	}
}
