/*
 * Lookups shared by common elements: a full path string and the parameters of parent elements.
 */
package com.zenriza.gmf.proc;

import java.util.List;

public interface ICommon {
	String getFullPath();

	List<Parameter> getAllParentParameter();

}
