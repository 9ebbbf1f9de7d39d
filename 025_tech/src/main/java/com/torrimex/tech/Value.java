package com.torrimex.tech;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

public interface Value extends Element , ICacheWithMetaTypeName {
	String getCode();

	void setCode(String value);

	String getName();

	void setName(String value);

	/**
	 * The getter and setter names differ: getValue_2 pairs with setValue.
	 */
	String getValue_2();

	void setValue(String value);

}
