/*
 * Exercises several expression parsers on small inputs. UpdateFieldRefCommand wraps field
 * references in #{...}# and leaves literals, %{...}% variables and casts alone, while
 * UpdateContainerAliasCommand renames an alias. ExpressionParser and UDFParser find prefix::name
 * calls and count their parameters, and FunctionParser rewrites their prefixes. ColunmVisitor
 * keeps ${...}$ markers in valid SQL and throws IllegalArgumentException otherwise, and
 * StringUtils wraps %x{...}x% code in an escaped XML element.
 */
package com.zenriza.libraries.build.parser.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenriza.libraries.build.utils.ParsingUtils;
import com.zenriza.libraries.build.utils.StringUtils;
import com.zenriza.map.custom.commands.UpdateContainerAliasCommand;
import com.zenriza.map.udf.parser.UDFParser;
import com.zenriza.xsl.sqlparser.FunctionParser;

import java.util.Collections;

import javax.xml.namespace.QName;

import org.example.map.custom.command.UpdateFieldRefCommand;
import org.junit.Test;

/**
 * The parsers of the mapping expressions: field references are tagged and renamed, user defined
 * functions are found with their parameters and rewritten for the generation, and expressions
 * that do not read as SQL are refused.
 */
public class SqlParsersTest {

	@Test
	public void tagsAndRenamesFieldReferences() {
		// SRC.NOT sits inside a quoted literal and %{VAR}% is already a variable, so neither gets
		// a tag; the quoted identifier "Id x" with its space stays one reference.
		String expr = "upper(SRC.NAME) || 'SRC.NOT' || %{VAR}% || dbo.f(SRC.\"Id x\") + 1.5";
		assertEquals("upper(#{SRC.NAME}#) || 'SRC.NOT' || %{VAR}% || dbo.f(#{SRC.\"Id x\"}#) + 1.5",
				UpdateFieldRefCommand.parseExpression(expr));
		// Both tag styles come back in text order, so the variable sits between the two field
		// references.
		assertArrayEquals(new String[] { "#{SRC.NAME}#", "%{VAR}%", "#{SRC.\"Id x\"}#" },
				ParsingUtils.variableListAll(UpdateFieldRefCommand.parseExpression(expr)));
		// Only the qualifier SRC is renamed: B.A has another alias and 'SRC.A' is a literal.
		assertEquals("NEW.A + B.A + 'SRC.A'",
				UpdateContainerAliasCommand.replaceInExpression(new QName("SRC"), new QName("NEW"), "SRC.A + B.A + 'SRC.A'"));
	}

	@Test
	public void tagsAFieldReferenceBeforeATypeCast() {
		// The cast's :: ends the reference and lib::f is a function name, so only SRC.A and SRC.B
		// get tags.
		assertEquals("#{SRC.A}#::varchar + lib::f(#{SRC.B}#)", UpdateFieldRefCommand.parseExpression("SRC.A::varchar + lib::f(SRC.B)"));
	}

	@Test
	public void findsAndRewritesUserDefinedFunctions() {
		String expr = "1 + lib::f(SRC.A, lib::g('x,y'), h(b, c)) - md::k()";
		ExpressionParser parser = new ExpressionParser();
		ExpressionParser.ExpressionTree tree = parser.createExpressionTree(expr);
		assertTrue(parser.containsUDF());
		ExpressionParser.ExpressionTree f = tree.getChildren().get(1);
		assertEquals(ExpressionParser.Type.UDF, f.getType());
		assertEquals("lib::f", f.getToken().getValue());
		// The comma inside 'x,y' does not split a parameter, giving three: SRC.A, lib::g('x,y')
		// and h(b, c); the third is typed PARAMETER, not UDF.
		assertEquals(3, f.getChildren().size());
		assertEquals(ExpressionParser.Type.PARAMETER, f.getChildren().get(2).getType());
		// toString rebuilds the input text exactly, spacing included.
		assertEquals(expr, tree.toString());

		UDFParser udf = new UDFParser();
		udf.parse(expr);
		assertEquals(Integer.valueOf(3), udf.getFunctionParameterCount().get("lib::f"));
		assertEquals(Integer.valueOf(1), udf.getFunctionParameterCount().get("lib::g"));
		// md::k has the same prefix::name shape but is absent from the counts.
		assertFalse(udf.getFunctionParameterCount().containsKey("md::k"));

		// Only prefixes in the map are rewritten: lib::f becomes udf:L_f and lib::g becomes
		// udf:L_g, while md::k and the plain h stay as written.
		assertEquals("1 + udf:L_f(SRC.A, udf:L_g('x,y'), h(b, c)) - md::k()",
				FunctionParser.INSTANCE.parse(expr, Collections.singletonMap("lib", "udf:L_")));
	}

	@Test
	public void refusesExpressionsThatAreNoSql() {
		// Valid expressions come back unchanged for both second arguments tried.
		assertEquals("${SRC.A}$ + 1", ColunmVisitor.markColumn("${SRC.A}$ + 1", 0));
		assertEquals("count(*) > 0 and ${T.B}$ is not null", ColunmVisitor.markColumn("count(*) > 0 and ${T.B}$ is not null", 1));
		// Each is malformed: empty input, a dangling operator, an unclosed parenthesis or quote,
		// two adjacent operators, an empty argument, a bare list and empty parentheses.
		for (String bad : new String[] { "", "${SRC.A}$ +", "(${SRC.A}$", "a * / b", "'open", "f(a,)", "a, b", "()" }) {
			try {
				ColunmVisitor.markColumn(bad, 0);
				fail(bad);
			} catch (IllegalArgumentException expected) {
			}
		}
		// Unlike ColunmVisitor, markColumns does not throw on a broken expression; it returns the
		// empty string.
		assertEquals("", UpdateFieldRefCommand.markColumns("SRC.A +", 0));
	}

	@Test
	public void refusesANotWithoutOperand() {
		// NOT alone, or followed by a comma, has no operand and must be refused.
		for (String bad : new String[] { "f(NOT)", "f(NOT, a)" }) {
			try {
				ColunmVisitor.markColumn(bad, 1);
				fail(bad);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void preparesActionCodeForTheXmlParse() {
		// The %x{...}x% code becomes an indyParse:xsl element that declares its namespace, with
		// its < and > escaped so the surrounding text parses as XML.
		assertEquals("select <indyParse:xsl xmlns:indyParse=\"http://www.drarara.com/xdi/indyParse\">"
				+ "&lt;xsl:value-of select=\"$a &gt; 1\"/&gt;</indyParse:xsl> from t",
				StringUtils.prepareToParse1("select %x{$a > 1}x% from t"));
	}
}
