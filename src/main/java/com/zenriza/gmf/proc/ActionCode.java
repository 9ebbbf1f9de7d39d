/*
 * Adds to an action a code body, its result code, an unsettable encryption flag, module, semaphore
 * and technology names, and IActionCode's definition lookup.
 */
package com.zenriza.gmf.proc;

public interface ActionCode extends Action, IActionCode {
	String getCode();

	void setCode(String value);

	String getResultCode();

	void setResultCode(String value);

	boolean isEncrypted();

	void setEncrypted(boolean value);

	void unsetEncrypted();

	boolean isSetEncrypted();

	String getModuleName();

	void setModuleName(String value);

	String getSemaphoreName();

	void setSemaphoreName(String value);

	String getTechnology();

	void setTechnology(String value);
}
