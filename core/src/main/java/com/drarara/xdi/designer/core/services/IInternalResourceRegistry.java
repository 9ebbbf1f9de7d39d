package com.drarara.xdi.designer.core.services;

/**
 * Registry of the internal resources (the models shipped with the designer).
 */
public interface IInternalResourceRegistry {

	/**
	 * Writes the files of the known internal resources where the builds read them.
	 */
	void generateInternalResourceFiles();
}
