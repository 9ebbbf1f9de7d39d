/*
 * XML resource type that only hands its URI to XMLResourceImpl.
 */
package com.zenriza.map.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class MapResourceImpl extends XMLResourceImpl {

	public MapResourceImpl(final URI uri) {
		super(uri);
	}

}
