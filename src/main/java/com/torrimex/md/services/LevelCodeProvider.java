/*
 * Registered as an OSGi ILevelCodeProviderService component, it reports a model object's level
 * code: a Configuration yields its def type, and any other object, null included, yields null.
 */
package com.torrimex.md.services;

import com.drarara.xdi.designer.core.services.ILevelCodeProviderService;
import com.torrimex.md.Configuration;

import org.eclipse.emf.ecore.EObject;
import org.osgi.service.component.annotations.Component;

@Component(service = ILevelCodeProviderService.class)
public class LevelCodeProvider implements ILevelCodeProviderService {

    @Override
    public String getLevelCode(final EObject eObject) throws Exception {
        if (eObject instanceof Configuration) {
            return ((Configuration) eObject).getDefType();
        }
        return null;
    }

}
