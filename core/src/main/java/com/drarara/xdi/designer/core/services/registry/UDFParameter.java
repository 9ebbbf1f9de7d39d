/*
 * Holds the name and description of one user defined function parameter; the name is what a
 * function signature lists between its parentheses.
 */
package com.drarara.xdi.designer.core.services.registry;

/**
 * A parameter of a user defined function.
 */
public class UDFParameter {

	private final String name;
	private final String description;

	public UDFParameter(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
