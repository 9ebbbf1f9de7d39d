/*
 * Declares a simple name and value string pair, which templates hold in their parameter list.
 */
package com.zenriza.map;

public interface Parameter extends MapModelItem {
	String getName();
	void setName(String value);
	String getValue();
	void setValue(String value);
}
