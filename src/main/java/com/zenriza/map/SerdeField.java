/*
 * Extends a query field with three optional boolean flags, insert, update and update key, and each
 * flag has unset and isSet methods to track whether a value is present.
 */
package com.zenriza.map;

public interface SerdeField extends QueryField {
	boolean isInsert();
	void setInsert(boolean value);
	void unsetInsert();
	boolean isSetInsert();
	boolean isUpdate();
	void setUpdate(boolean value);
	void unsetUpdate();
	boolean isSetUpdate();
	boolean isUpdateKey();
	void setUpdateKey(boolean value);
	void unsetUpdateKey();
	boolean isSetUpdateKey();
}
