/*
 * Overrides four creation methods of the generated factory so each returns a custom subclass
 * instead of the base implementation, and gives every new object a freshly generated EcoreUtil
 * UUID as its id before handing it back.
 */
package com.torrimex.md.impl.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.impl.MdFactoryImpl;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class CustomMdFactory extends MdFactoryImpl {
	@Override
	public MdNode createMdNode() {
		CustomMdNode r = new CustomMdNode();
		r.setId(EcoreUtil.generateUUID());
		return r;
	}

	@Override
	public MdRootNode createMdRootNode() {
		CustomMdRoot r = new CustomMdRoot();
		r.setId(EcoreUtil.generateUUID());
		return r;
	}

	@Override
	public Configuration createConfiguration() {
		// Held as the Configuration interface here, which still exposes setId, so the id is set
		// the same way as for the other three types.
		Configuration r = new CustomConfiguration();
		r.setId(EcoreUtil.generateUUID());
		return r;
	}

	@Override
	public Attribute createAttribute() {
		CustomAttribute r = new CustomAttribute();
		r.setId(EcoreUtil.generateUUID());
		return r;
	}
}
