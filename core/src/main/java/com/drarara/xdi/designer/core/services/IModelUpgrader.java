package com.drarara.xdi.designer.core.services;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.util.URI;

/**
 * Upgrades models to the current version. Registered with a property "type" (the model type, such
 * as "md" or "map").
 */
public interface IModelUpgrader {

	/**
	 * @param models the models to upgrade
	 * @param upgradeInformations information given to the upgrade by model, may be null
	 * @param out where the trace is written, may be null
	 * @param trace whether to trace
	 */
	void upgradeModels(Collection<URI> models, Map<Object, Object> upgradeInformations, PrintWriter out, boolean trace)
			throws Exception;
}
