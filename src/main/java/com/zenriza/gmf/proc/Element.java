/*
 * A common element that adds a list of links and a generation condition string.
 */
package com.zenriza.gmf.proc;

import org.eclipse.emf.common.util.EList;

public interface Element extends Common {

	EList<Link> getLink();

	String getGenerationCondition();

	void setGenerationCondition(String value);
}
