/*
 * Process helpers that list its actions and all its process references, produce new action names
 * from a prefix and a length limit, and report the file name.
 */
package com.zenriza.gmf.proc;

import java.util.List;

public interface IActionProcess {

	List<Action> getAction();

	String getNewChildActionName(String prefix, int maxLenght);

	String getNewActionName(String string, int i);

	List<ActionProcessRef> getAllActionProcessRef();

	String getFileName();
}
