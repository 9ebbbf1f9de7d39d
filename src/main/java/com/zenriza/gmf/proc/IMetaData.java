/*
 * Gives metadata a list of type strings.
 */
package com.zenriza.gmf.proc;

import java.util.List;

public interface IMetaData {
	List<String> getTypes();
}
