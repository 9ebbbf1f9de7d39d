/*
 * Provides an ActionProcess's capabilities, parsed lazily from its meta-inf text and cached in a
 * list. Both lookups load the cache on first use and then filter it by category, and getCapability
 * also filters by name. clear() drops the cache so that the next lookup parses again.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.custom.MetaInfCapabilityParser;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CapabillityProviderHelper implements ICapabilityProvider {

	/**
	 * Null means not loaded yet, while an empty list means loaded with nothing found.
	 */
	private List<ICapability> capabilities = null;
	private ActionProcess actionProcess;

	CapabillityProviderHelper(ActionProcess obj){
		this.actionProcess = obj;
	}

	@Override
	public ICapability getCapability(String category, String name) {
		if (capabilities == null) {
			loadCapabilities();
		}
		for (ICapability c : capabilities) {
			if (c.getCategory().equals(category) && c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}

	private void loadCapabilities() {
		// The list is created before the early return and before parsing. A blank meta-inf or a
		// parse exception therefore leaves an empty cache, which is not retried until clear() is
		// called.
		capabilities = new ArrayList<>();
		String metaInf = actionProcess.getMetaInf();
		if (metaInf == null || metaInf.trim().equals("")) {
			return;
		}
		MetaInfCapabilityParser parser = new MetaInfCapabilityParser();
		try {
			capabilities.addAll(parser.parseMetaInf(metaInf));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public Collection<ICapability> getCapabilities(String category) {
		if (capabilities == null) {
			loadCapabilities();
		}
		List<ICapability> l = new ArrayList<>();
		for (ICapability c : capabilities) {
			if (c.getCategory().equals(category)) {
				l.add(c);
			}
		}
		return l;
	}

	public void clear() {
		this.capabilities = null;
	}
}
