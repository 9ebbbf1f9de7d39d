package com.drarara.xdi.designer.core.capabilities;

import java.util.List;

/**
 * Provides the mapping model extensions a capability defines.
 */
public interface IMapModelExtensionDefinitionProvider {

	List<IMapModelExtension> getExtensionDefinition();
}
