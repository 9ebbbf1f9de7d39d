/*
 * Cache-capable clause behaviour: the containers a clause involves, a test for a shared source
 * with given containers, and its built metadata.
 */
package com.zenriza.map;

import com.drarara.xdi.designer.core.CacheCapability;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import java.util.Collection;
import java.util.List;

public interface IClause extends CacheCapability {
	List<IContainer> getInvolvedContainers();

	boolean hasOneorMoreCommonSource(Collection<IContainer> containers);

	MetaDataLinkCapability getBuildedMetaData();
}
