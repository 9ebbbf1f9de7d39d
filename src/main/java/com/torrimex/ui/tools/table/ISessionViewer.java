package com.torrimex.ui.tools.table;

/**
 * Content provider of a sessions table that shows information in the header of its first column.
 */
public interface ISessionViewer {

	/**
	 * Updates the header after the first column changed.
	 */
	void refreshHeader();
}
