/*
 * Set descriptor hooks: id and label setup, and ancestor lookup.
 */
package com.zenriza.map;

import java.util.List;

public interface ISetDescriptor {
	void initIdAndLabel();
	List<SetDescriptor> getAncestors();
}
