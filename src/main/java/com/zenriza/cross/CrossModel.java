/*
 * Root cross item, adding an unsettable model version string.
 */
package com.zenriza.cross;

public interface CrossModel extends CrossItem {
	final String VERSION = "1.0";

	String getModelVersion();

	void setModelVersion(String value);

	void unsetModelVersion();

	boolean isSetModelVersion();
} // CrossModel
