package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.breadcrump;

/**
 * Listener for the current index selection in the breadcrump.
 * 
 * @see Breadcrump
 */
public interface IBreadCrumpListener {

	/**
	 * Perform actions when the current position of the index has changed.
	 * 
	 * Each index in the breadcrump corresponds to an URI of a process.
	 * 
	 * @param index
	 *            the current index in the breadcrump
	 */
	void handleCurrentIndexPositionChanged(int index);

}
