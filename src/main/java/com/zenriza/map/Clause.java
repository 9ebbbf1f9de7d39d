/*
 * Model contract for a map clause: the expression text, an unsettable enable flag and
 * JoinLocation, and a message. Filter extends it with more flags, and IClause adds cache-aware
 * queries over the containers involved.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RClause;

public interface Clause extends MapModelItem, IReferencable<RClause>, IClause {
	String getExpression();
	void setExpression(String value);

	boolean isEnable();
	void setEnable(boolean value);
	void unsetEnable();
	boolean isSetEnable();

	JoinLocation getLocation();
	void setLocation(JoinLocation value);
	void unsetLocation();
	boolean isSetLocation();

	String getMessage();
	void setMessage(String value);

}
