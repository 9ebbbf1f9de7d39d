/*
 * Mapping query for an expression, with four MappingMode kinds.
 */
package com.zenriza.map;

public interface IExpression {

	MappingMode getMappingMode();
	boolean isMapped();

	public enum MappingMode {
		UNDEFINED, BIJECTIVE, FUNCTION, MULTI_FIELDS
	}
}
