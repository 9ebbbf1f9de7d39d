package com.drarara.xdi.designer.core.services.registry;

/**
 * The implementation of a user defined function for one product (database, engine...).
 */
public class UDFImplementation {

	private final String name;
	private final String productCode;
	private final String expression;
	private final String id;
	private final String description;

	public UDFImplementation(String name, String productCode, String expression, String id, String description) {
		this.name = name;
		this.productCode = productCode;
		this.expression = expression;
		this.id = id;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getProductCode() {
		return productCode;
	}

	/**
	 * @return the expression replacing the function call
	 */
	public String getExpression() {
		return expression;
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}
}
