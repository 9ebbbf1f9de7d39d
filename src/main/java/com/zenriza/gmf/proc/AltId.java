/*
 * A common element that carries an alternate identifier as an origin and value pair.
 */
package com.zenriza.gmf.proc;

public interface AltId extends Common {
	String getOrigin();

	void setOrigin(String value);

	String getValue();

	void setValue(String value);
}
