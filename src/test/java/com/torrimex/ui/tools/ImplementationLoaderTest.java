/*
 * Checks that message facades are built by ImplementationLoader from a class named after the
 * facade with Impl appended, and that a missing or non-extending implementation ends in
 * IllegalStateException.
 */
package com.torrimex.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torrimex.ui.tools.message.Messages;

public class ImplementationLoaderTest {

	/** A facade whose implementation is missing. */
	public abstract static class Unimplemented {
	}

	/** A facade whose "implementation" does not extend it. */
	public abstract static class Mismatched {
	}

	/**
	 * Named after Mismatched plus Impl so the loader finds it, yet it does not extend Mismatched.
	 */
	public static class MismatchedImpl {
	}

	@Test
	public void messagesComeFromTheLoadedImplementationAndBundle() {
		Messages messages = Messages.get();
		assertEquals("Error", messages.ProgressBarPopUp_8);
		assertEquals("The operation succeeded.", messages.ProgressBarPopUp_22);
		// Messages.get hands back one shared instance, so a second call yields the same object.
		assertSame(messages, Messages.get());
		assertEquals("Rename", com.torrimex.ui.navigator.message.Messages.get().RenameWizardTitle);
	}

	@Test
	public void missingImplementationIsReported() {
		try {
			ImplementationLoader.newInstance(Unimplemented.class);
			// Reached only if newInstance returns normally.
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains(Unimplemented.class.getName() + "Impl"));
		}
	}

	@Test
	public void implementationMustExtendTheFacade() {
		try {
			ImplementationLoader.newInstance(Mismatched.class);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("does not extend"));
		}
	}
}
