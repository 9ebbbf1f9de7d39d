/*
 * Maps a capability to its injector. Only a createProperty capability in the
 * template-mapping-extension category yields a CreateItemPropertyInjector; a null or any other
 * capability yields null.
 */
package com.zenriza.map.extension;

import com.drarara.xdi.designer.core.capabilities.CreatePropertiesCapability;
import com.drarara.xdi.designer.core.capabilities.ICapability;

public class CapabilityInjectorFactory {
	
	public static AbstractTemplateInjector createInjector(String capabilityTriggerInfo, ICapability cap) {
		
		if(cap != null && cap.getCategory().equals("template-mapping-extension")) { //$NON-NLS-1$
			if(cap.getName().equals("createProperty")) { //$NON-NLS-1$
				return new CreateItemPropertyInjector(capabilityTriggerInfo, (CreatePropertiesCapability)cap);
			}			
		}
		
		return null;
		
	}
}
