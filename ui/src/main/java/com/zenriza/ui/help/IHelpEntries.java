package com.zenriza.ui.help;

/**
 * Context help ids of the designer's documentation, all under the redirects of the help plug-in.
 */
public interface IHelpEntries {

	/** Plug-in of the help redirects. */
	String HELP_REDIRECTS = "com.zenriza.ui.help.redirects"; //$NON-NLS-1$

	/**
	 * @return the help id of the documentation of a template, from the file id of its process
	 */
	static String templateDoc(String fileID) {
		return HELP_REDIRECTS + "/templates/" + fileID; //$NON-NLS-1$
	}

	/**
	 * @return the help id of the documentation of the actions of a technology
	 */
	static String actionCodeDoc(String technology) {
		return HELP_REDIRECTS + "/designer/processes/actions/" + technology; //$NON-NLS-1$
	}
}
