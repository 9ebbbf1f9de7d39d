package com.drarara.xdi.designer.core.capabilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Capability of a template creating properties on the mapping items it concerns. Each delegate
 * extension describes one property.
 */
public class CreatePropertiesCapability extends Capability implements IMapModelExtensionDefinitionProvider {

	private final List<IMapModelExtension> delegates = new ArrayList<IMapModelExtension>();

	public CreatePropertiesCapability(String name, String category, String enablementScript) {
		super(name, category, enablementScript, EvaluationMode.NATIVE);
	}

	public void addDelegate(IMapModelExtension extension) {
		delegates.add(extension);
	}

	@Override
	public List<IMapModelExtension> getExtensionDefinition() {
		return delegates;
	}
}
