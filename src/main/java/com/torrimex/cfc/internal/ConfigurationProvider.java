package com.torrimex.cfc.internal;

import com.torrimex.cfc.Cfc;
import com.torrimex.cfc.Configuration;
import com.torrimex.cfc.DocumentRoot;
import com.torrimex.cfc.IConfigurationProvider;
import com.zenriza.ui.conf.custom.tool.ConfUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.osgi.service.component.annotations.Component;

/**
 * Reads the names of the configurations from the workspace's configuration model
 * ({@link ConfUtil#getCfcURI()}), afresh at each call so that an edited model is seen at once.
 */
@Component(service = IConfigurationProvider.class)
public class ConfigurationProvider implements IConfigurationProvider {

	@Override
	public List<String> getAllConfiguration() {
		List<String> names = new ArrayList<String>();
		URI uri = URI.createPlatformResourceURI(ConfUtil.getCfcURI().toString(), true);
		ResourceSet resourceSet = new ResourceSetImpl();
		// No configuration model yet: no configuration.
		if (!resourceSet.getURIConverter().exists(uri, null)) {
			return names;
		}
		Resource resource = resourceSet.getResource(uri, true);
		if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof DocumentRoot) {
			Cfc cfc = ((DocumentRoot) resource.getContents().get(0)).getConf();
			if (cfc != null) {
				for (Configuration configuration : cfc.getConfiguration()) {
					if (configuration.getCode() != null) {
						names.add(configuration.getCode().getLocalPart());
					}
				}
			}
		}
		return names;
	}
}
