/*
 * Plain XML resource for proc models, built from the given URI.
 */
package com.zenriza.gmf.proc.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class ProcResourceImpl extends XMLResourceImpl {

	public ProcResourceImpl(URI uri) {
		super(uri);
	}

}
