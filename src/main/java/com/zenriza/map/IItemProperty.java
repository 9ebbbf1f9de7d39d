/*
 * Property value bound to an IPropertyDescriptor, read as one object or as a raw list.
 */
package com.zenriza.map;

import com.zenriza.map.extension.properties.IPropertyDescriptor;

import java.util.List;

public interface IItemProperty {

	IPropertyDescriptor getDescriptor();
	void setDescriptor(IPropertyDescriptor value);

	List getValuesObject();
	Object getValueObject();
}
