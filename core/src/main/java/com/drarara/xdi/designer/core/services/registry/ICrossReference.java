package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

/**
 * An element of the cross references (lineage) of a model file.
 */
public interface ICrossReference extends IRegistryService.IRegistryItem {

	String getEltID();

	String getFileID();

	String getFullPath();
}
