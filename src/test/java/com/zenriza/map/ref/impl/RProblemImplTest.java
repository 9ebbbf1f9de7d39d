/*
 * Checks that RProblem.getErrorMessage writes the code's name, a colon and a newline, then the
 * text kept for that code, for two codes.
 */
package com.zenriza.map.ref.impl;

import static org.junit.Assert.assertEquals;

import com.zenriza.map.MapTestSupport;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RefFactory;

import javax.xml.namespace.QName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A problem's error message is its code followed by the text kept for that code.
 */
public class RProblemImplTest {

	@BeforeClass
	public static void setUpClass() {
		MapTestSupport.setUpStandalone();
	}

	/**
	 * A fresh problem with only its code set, so the message depends on nothing else.
	 */
	private static String errorMessage(QName code) {
		RProblem problem = RefFactory.eINSTANCE.createRProblem();
		problem.setCode(code);
		return problem.getErrorMessage();
	}

	@Test
	public void theAliasAndTheNoDatasetErrorsHaveTheirOwnText() {
		assertEquals("ERROR_CONTAINER_ALIAS_NOT_UNIQUE:\nAnother Container has the same alias.", //$NON-NLS-1$
				errorMessage(RProblem.ERROR_CONTAINER_ALIAS_NOT_UNIQUE));
		assertEquals("ERROR_NO_DATASET:\nThe container has no dataset. Try to Reset Mapping Items.", //$NON-NLS-1$
				errorMessage(RProblem.ERROR_NO_DATASET));
	}
}
