/*
 * Extends a query field with three unsettable boolean flags (insert, update and update key), each
 * with get, set, unset and is-set accessors.
 */
package com.zenriza.map;

public interface OutlinerField
	extends QueryField
{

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
