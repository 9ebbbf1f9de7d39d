/*
 * Thin XMLResourceImpl subclass that only passes its URI on; MdResourceFactoryImpl creates and
 * configures it.
 */
package com.torrimex.md.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class MdResourceImpl extends XMLResourceImpl  {

	public MdResourceImpl(URI uri) {
		super(uri);
	}


}
