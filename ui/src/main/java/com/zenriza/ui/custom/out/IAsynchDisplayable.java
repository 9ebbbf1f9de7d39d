package com.zenriza.ui.custom.out;

/**
 * An editor that can refresh its display asynchronously, for example while a long operation
 * changes its model.
 */
public interface IAsynchDisplayable {

	/**
	 * Positions the asynch mode
	 * 
	 * @param value
	 *            true if asynch is set.
	 */
	void setAsynch(boolean value);
}
