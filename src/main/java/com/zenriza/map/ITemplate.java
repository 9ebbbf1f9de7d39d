/*
 * Template contract: parameter lookup by name, plus the source and target product criteria keys.
 */
package com.zenriza.map;

public interface ITemplate {

	public final static String CRITERIA_SRC_PRODUCT = "srcProduct";
	public final static String CRITERIA_TRG_PRODUCT = "trgProduct";
	
	Parameter getParameter(String name);
	
}
