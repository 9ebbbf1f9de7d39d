package com.torrimex.tech.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.torrimex.tech.util.TechResourceFactoryImpl
 * @generated
 */
public class TechResourceImpl extends XMLResourceImpl {

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * Do not edit !
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public TechResourceImpl(URI uri) {
		super(uri);
	}
	
	} //TechResourceImpl
