/*
 * Writes a configurations.cfc holding codes DEV and PROD into the workspace project global and
 * checks that the IConfigurationProvider service lists exactly those codes, in file order.
 */
package com.torrimex.cfc.internal;

import static org.junit.Assert.assertEquals;

import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.cfc.IConfigurationProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.zenriza.product.PlatformTestRunner;

/**
 * The configuration names offered to the metadata editors come from the workspace's configuration
 * model.
 */
@RunWith(PlatformTestRunner.class)
public class ConfigurationProviderIT {

	@Test
	public void namesOfTheWorkspaceConfigurations() throws Exception {
		IConfigurationProvider provider = E4InjectorHelper.getService(IConfigurationProvider.class);
		IProject global = ResourcesPlugin.getWorkspace().getRoot().getProject("global");
		// The project may already exist in the workspace, so it is created only when missing and
		// opened in both cases.
		if (!global.exists()) {
			global.create(null);
		}
		global.open(null);
		String cfc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<cfc:conf xmlns:cfc=\"http://www.torrimex.com/cfc\">\n"
				+ "  <configuration code=\"DEV\"/>\n  <configuration code=\"PROD\" executionProtection=\"true\"/>\n</cfc:conf>\n";
		// true forces the creation even when the workspace is out of sync with the file system.
		global.getFile("configurations.cfc").create(new ByteArrayInputStream(cfc.getBytes(StandardCharsets.UTF_8)), true, null);
		List<String> names = provider.getAllConfiguration();
		assertEquals(List.of("DEV", "PROD"), names);
	}
}
