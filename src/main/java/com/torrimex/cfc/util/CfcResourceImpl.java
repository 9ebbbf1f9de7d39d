package com.torrimex.cfc.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * Load and save options are set by CfcResourceFactoryImpl, not here.
 */
public class CfcResourceImpl extends XMLResourceImpl
{
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 */
	public CfcResourceImpl(URI uri)
	{
		super(uri);
	}
}
