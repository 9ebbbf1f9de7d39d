/*
 * Model entry holding code, name and value strings, each read and replaced through paired
 * accessors.
 */
package com.torrimex.tech;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

public interface Value extends Element , ICacheWithMetaTypeName {
	String getCode();

	void setCode(String value);

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

}
