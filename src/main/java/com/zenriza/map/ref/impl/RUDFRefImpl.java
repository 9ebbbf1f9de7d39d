/*
 * Implements an EMF reference object for a UDF reference. Its identifier is built from the wrapped
 * UDFRef's reference URI fragment and cached in a transient field, and getFullName returns null.
 */
package com.zenriza.map.ref.impl;

import com.zenriza.map.UDFRef;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RefPackage;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;

public class RUDFRefImpl extends RSourceItemImpl implements RUDFRef {

	protected RUDFRefImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RUDF_REF;
	}

	@Override
	public String getFullName() {
		return null;
	}

	private transient UDFKeyMatcher  macther = null;
	
	@Override
	public UDFKeyMatcher getIdentifier() {
		if (macther==null) {
			try {
				UDFRef model = (UDFRef)getDataModel();
				URI uri = model.getRefURI();
				// The string that CacheHelper.extractEltID gives must split on '!' into at least
				// three parts, the third an integer. On any failure the exception is printed and
				// null is returned, so the next call tries again.
				String[] nameParts = CacheHelper.extractEltID(uri.fragment()).split("!");
				macther = new UDFKeyMatcher(nameParts[0], nameParts[1], Integer.valueOf(nameParts[2]));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return macther;
	}

}
