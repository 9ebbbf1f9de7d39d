/*
 * Describes a named property attached to a map model item, holding a string value plus trigger
 * information and a reference to the triggering item.
 */
package com.zenriza.map;

import javax.xml.namespace.QName;

public interface ItemProperty extends MapModelItem, IItemProperty {
	String getValue();
	void setValue(String value);
	QName getName();
	void setName(QName value);
	String getTriggerInfo();
	void setTriggerInfo(String value);
	MapModelItem getTriggerRef();
	void setTriggerRef(MapModelItem value);
}
