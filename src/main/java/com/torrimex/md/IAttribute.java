/*
 * Attribute behaviour beyond the EMF accessors: reading the value or the referenced value, linking
 * to a technical Property, and building an editing-domain Command for a new value.
 */
package com.torrimex.md;

import com.torrimex.tech.Property;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

public interface IAttribute {

	String getValueOrRefValue();

	String getValue(String withTransaction);	

	Property getTechProperty();
	
	boolean _equals(Object other);

	Command updateCommand(EditingDomain editingDomain,
			Object newValue, Property property);

	String getStringValue();

	boolean hasValue(Property property);

	
}
