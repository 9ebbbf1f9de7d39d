/*
 * Helper operations on an action: parameters by name or as a name-to-value map, and building a
 * metadata link name from a meta id and maximum size.
 */
package com.zenriza.gmf.proc;

import java.util.Map;

public interface IAction {

	Map<String, String> getParameterMap();

	Parameter getParameter(String name);
	String createMdLinkName(String metaId, int maxSize);
}
