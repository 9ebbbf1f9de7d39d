/*
 * A common element with three unsettable flags: fault, input and output. Each flag has get, set,
 * unset and isSet methods, so an unset flag can be told apart from an explicit false.
 */
package com.zenriza.gmf.proc;

public interface IOCommon extends Common {

	boolean isFault();

	void setFault(boolean value);

	void unsetFault();

	boolean isSetFault();

	boolean isInput();

	void setInput(boolean value);

	void unsetInput();

	boolean isSetInput();

	boolean isOutput();

	void setOutput(boolean value);

	void unsetOutput();

	boolean isSetOutput();

}
