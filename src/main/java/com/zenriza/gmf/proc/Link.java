/*
 * An element that links to a target action, with an execution condition and unsettable execution
 * type, generation type and mandatory setting.
 */
package com.zenriza.gmf.proc;

public interface Link extends Element {


	String getExecutionCondition();

	void setExecutionCondition(String value);

	LinkType getExecutionType();

	void setExecutionType(LinkType value);

	void unsetExecutionType();

	boolean isSetExecutionType();

	/**
	 * The generation type uses the same LinkType enumeration as the execution type.
	 */
	LinkType getGenerationType();

	void setGenerationType(LinkType value);

	void unsetGenerationType();

	boolean isSetGenerationType();

	MandatoryType getMandatory();

	void setMandatory(MandatoryType value);

	void unsetMandatory();

	boolean isSetMandatory();

	Action getTargetId();

	void setTargetId(Action value);

}
