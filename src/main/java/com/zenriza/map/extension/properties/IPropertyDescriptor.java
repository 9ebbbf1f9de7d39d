/*
 * Describes one configurable property: its code, whether it may be null, unbounded or key/value,
 * how the UI presents it, its value Type, and a Provider giving candidate values and a label for
 * each value.
 */
package com.zenriza.map.extension.properties;

import java.util.List;

public interface IPropertyDescriptor {
	
	public interface Provider {
		
		String getLabel(Object value);
		
		List<Object> getPotentialValues(Object input);
		
	}
	
	public enum Type {
		Boolean,
		String,
		Password,
		Reference,
		List
	}
	
	public String getCode();
	
	public boolean isNullable();
	public boolean isUnbounded();
	
	public boolean isKeyValue();
	
	public String getDisplayLabel();
	public String getUICategory();
	public boolean isUIMultiline();
	public String getUIDecorationIconURI();
	public String getUIIconURI();
	public String getUITooltip();
	
	public Type getType();
	
	public Provider getValueProvider();
	
}
