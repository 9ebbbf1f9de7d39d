package com.zenriza.shell.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A shell command's annotated fields are filled from its command line, whatever their number type.
 */
public class CommandAnalyzerTest {

	@ShellCommand
	static class Command {
		@ShellCommandParameter(commutator = "n")
		Integer count;

		@ShellCommandParameter(commutator = "t")
		long timeout;

		@ShellCommandParameter(position = 2)
		String name;
	}

	@Test
	public void fillsBoxedAndPrimitiveNumbers() throws Exception {
		Command c = new Command();
		new CommandAnalyzer().prepare(c, "-n 5 -t 70 \"a b\"");
		assertEquals(Integer.valueOf(5), c.count);
		assertEquals(70L, c.timeout);
		assertEquals("a b", c.name);
	}
}
