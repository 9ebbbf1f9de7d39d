/*
 * A common element that binds to a target action with a bind type, an execution condition string
 * and an execution link type; both types are unsettable.
 */
package com.zenriza.gmf.proc;

public interface BindLink extends Common {
	BindType getBindType();

	void setBindType(BindType value);

	void unsetBindType();

	boolean isSetBindType();

	String getExecutionCondition();

	void setExecutionCondition(String value);

	LinkType getExecutionType();

	void setExecutionType(LinkType value);

	void unsetExecutionType();

	boolean isSetExecutionType();

	Action getTargetId();

	void setTargetId(Action value);

}
