package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The name of a pasted action or parameter: its own name while free, else "Copy n of name".
 */
public class NameGeneratorTest {

	@Test
	public void aNameStartingWithCopyButWithoutOfIsKeptWhole() throws Exception {
		NameGenerator generator = new NameGenerator("Copy files"); //$NON-NLS-1$
		generator.addName("Copy files"); //$NON-NLS-1$
		assertEquals("Copy 1 of Copy files", generator.generate()); //$NON-NLS-1$
	}
}
