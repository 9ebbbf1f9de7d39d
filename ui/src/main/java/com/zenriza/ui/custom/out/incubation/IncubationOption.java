package com.zenriza.ui.custom.out.incubation;

import com.zenriza.ui.custom.out.Activator;

/**
 * Options of features still incubating, switched on by product properties (config.ini or -D).
 */
public final class IncubationOption {

	/** Property: editors and wizards name processes and mappings after their files, not their models. */
	public static final String NO_MODEL_NAME = "incubation.noModelName"; //$NON-NLS-1$

	private IncubationOption() {
	}

	/**
	 * @return whether models are named after their files instead of their own name attribute
	 */
	public static boolean useNoModelName() {
		return Boolean.parseBoolean(Activator.getDefault().readProperty(NO_MODEL_NAME, "false")); //$NON-NLS-1$
	}
}
