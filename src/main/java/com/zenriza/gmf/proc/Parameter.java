/*
 * An input/output parameter with an encryption flag, label, name, type and string value. getRef
 * can point at another Parameter.
 */
package com.zenriza.gmf.proc;

public interface Parameter extends IOCommon,IParameter {

	boolean isEncrypted();

	void setEncrypted(boolean value);

	void unsetEncrypted();

	boolean isSetEncrypted();

	String getLabel();

	void setLabel(String value);

	String getName();

	void setName(String value);

	Parameter getRef();

	void setRef(Parameter value);

	ParameterType getType();

	void setType(ParameterType value);

	void unsetType();

	boolean isSetType();

	String getValue();

	void setValue(String value);

}
