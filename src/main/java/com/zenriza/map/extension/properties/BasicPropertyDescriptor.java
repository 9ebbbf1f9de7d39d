/*
 * Implements IPropertyDescriptor as a plain holder: the constructor takes every attribute and each
 * getter returns it unchanged, with no setters. The nested MapProvider supplies selectable values
 * from a string map, offering its keys as potential values and the mapped strings as their labels.
 */
package com.zenriza.map.extension.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicPropertyDescriptor implements IPropertyDescriptor {

	public static class MapProvider implements Provider {

		/**
		 * The constructor replaces this initial map with the caller's own map. That map is held,
		 * not copied, so later changes to it show up in labels and values.
		 */
		private Map<String, String> map = new HashMap<String, String>();
		
		public MapProvider(Map<String, String> map) {
			this.map = map;
		}
		
		@Override
		public String getLabel(Object value) {
			// Looks the value up as a key, and gives null when the value is not a key of the map.
			return map.get(value);
		}

		@Override
		public List<Object> getPotentialValues(Object input) {
			// Builds a new list on each call, in the map's key iteration order. The input argument
			// is ignored.
			return new ArrayList<Object>(map.keySet());
		}
		
	}
	
	private String code;
	private boolean nullable;
	private boolean unbounded;
	private boolean keyValue;
	private String displayLabel;
	private String uiCategory;
	private boolean uiMultiline;
	private String uiDecorationIconURI;
	private String uiIconURI;
	private String uiTooltip;
	private Provider valueProvider;
	private Type type;

	/**
	 * No argument is checked, so nulls are stored and later returned as given.
	 */
	public BasicPropertyDescriptor(String code, boolean nullable, boolean unbounded, boolean keyValue, String displayLabel, String uiCategory, boolean uiMultiline,
			String uiDecorationIconURI, String uiIconURI, String uiTooltip, Provider valueProvider, Type type) {
		super();
		this.code = code;
		this.nullable = nullable;
		this.unbounded = unbounded;
		this.keyValue = keyValue;
		this.displayLabel = displayLabel;
		this.uiCategory = uiCategory;
		this.uiMultiline = uiMultiline;
		this.uiDecorationIconURI = uiDecorationIconURI;
		this.uiIconURI = uiIconURI;
		this.uiTooltip = uiTooltip;
		this.valueProvider = valueProvider;
		this.type = type;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public boolean isNullable() {
		return nullable;
	}

	@Override
	public boolean isUnbounded() {
		return unbounded;
	}

	@Override
	public boolean isKeyValue() {
		return keyValue;
	}

	@Override
	public String getDisplayLabel() {
		return displayLabel;
	}

	@Override
	public String getUICategory() {
		return uiCategory;
	}

	@Override
	public boolean isUIMultiline() {
		return uiMultiline;
	}

	@Override
	public String getUIDecorationIconURI() {
		return uiDecorationIconURI;
	}

	@Override
	public String getUIIconURI() {
		return uiIconURI;
	}

	@Override
	public String getUITooltip() {
		return uiTooltip;
	}

	@Override
	public Type getType() {
		return type;
	}

	@Override
	public Provider getValueProvider() {
		return valueProvider;
	}

}
