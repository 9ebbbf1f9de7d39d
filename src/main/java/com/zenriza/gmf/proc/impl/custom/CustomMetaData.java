/*
 * Exposes the type string as a list by splitting it on semicolons, e.g. "a;b" gives [a, b].
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.impl.MetaDataImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomMetaData extends MetaDataImpl {

	@Override
	public List<String> getTypes() {
		if (getType() == null) {
			return Collections.EMPTY_LIST;
		} else {
			return Arrays.asList(getType().split(";"));
		}
	}
}
