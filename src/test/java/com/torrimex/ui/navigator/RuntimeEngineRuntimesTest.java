/*
 * A standalone test, run without the workbench, that writes a technology declaring engine levels
 * and a metadata file with two engines into a temporary folder mapped as platform project R. It
 * wires RuntimeEngineRuntimes to the registry service and the test configuration service. It then
 * registers the loaded metadata resource by hand and reads the resulting runtimes from
 * NavigatorFacade. Finally it switches the current configuration to PROD and checks that the host
 * overridden there is taken.
 */
package com.torrimex.ui.navigator;

import static org.junit.Assert.assertEquals;

import com.drarara.xdi.designer.core.internal.registry.RegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdTestSupport;
import com.torrimex.md.util.StbMdResourceImpl;
import com.zenriza.ui.common.resource.ITorrimexRuntime;

import java.io.File;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The runtimes of the navigators are the runtime engines that the metadata files declare, with
 * their connection in the current configuration.
 */
public class RuntimeEngineRuntimesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each defType in MD is this engine level's code, a dot, and one of these attribute codes.
	 */
	static final String TECH = """
			<?xml version="1.0" encoding="UTF-8"?>
			<tech:tech xmlns:tech="http://www.torrimex.com/tech" id="TECH_ENGINES" name="Engines">
			  <contributedRegistryID>com.drarara.xdi.designer.core.services.registry.RuntimeEngine</contributedRegistryID>
			  <level code="ENGINES" xmlName="engines" isFile="true"/>
			  <level code="com.torrimex.runtime.engine" xmlName="engine">
			    <attribute code="host" xmlName="host"/>
			    <attribute code="port" xmlName="port"/>
			    <attribute code="user" xmlName="user"/>
			    <attribute code="description" xmlName="description"/>
			    <parent>ENGINES</parent>
			  </level>
			</tech:tech>
			""";

	/**
	 * Engine e1 has host, port and user, plus a PROD configuration that overrides only the host;
	 * e2 has a host and nothing else.
	 */
	static final String MD = """
			<?xml version="1.0" encoding="UTF-8"?>
			<md:node xmlns:md="http://www.torrimex.com/md" id="e0" name="engines" defType="ENGINES" internalVersion="V200" ref="engines.tech#TECH_ENGINES">
			  <node id="e1" name="dev" defType="com.torrimex.runtime.engine">
			    <attribute id="a1" defType="com.torrimex.runtime.engine.host" value="127.0.0.1"/>
			    <attribute id="a2" defType="com.torrimex.runtime.engine.port" value="42000"/>
			    <attribute id="a3" defType="com.torrimex.runtime.engine.user" value="admin"/>
			    <configuration name="PROD">
			      <attribute id="a4" defType="com.torrimex.runtime.engine.host" value="localhost"/>
			    </configuration>
			  </node>
			  <node id="e2" name="unfinished" defType="com.torrimex.runtime.engine">
			    <attribute id="a5" defType="com.torrimex.runtime.engine.host" value="127.0.0.1"/>
			  </node>
			</md:node>
			""";

	/**
	 * Renders a runtime as uuid name host:port user; the expected uuid e0/dev joins the root node
	 * id with the engine's name.
	 */
	private static String show(ITorrimexRuntime r) {
		return r.getUUID() + " " + r.getName() + " " + r.getHost() + ":" + r.getPort() + " " + r.getUser();
	}

	@Test
	public void theNavigatorsListTheEnginesOfTheMetadataInTheCurrentConfiguration() throws Exception {
		MdTestSupport.setUpStandalone();
		File dir = tmp.newFolder("R");
		// Maps project R to the temp folder, so /R/ platform URIs resolve to files there,
		// including engines.tech, which engines.md refers to relatively.
		EcorePlugin.getPlatformResourceMap().put("R", URI.createFileURI(dir.getAbsolutePath() + "/")); //$NON-NLS-1$ //$NON-NLS-2$
		MdTestSupport.write(dir, "engines.tech", TECH); //$NON-NLS-1$
		MdTestSupport.write(dir, "engines.md", MD); //$NON-NLS-1$
		StbMdResourceImpl md = (StbMdResourceImpl) new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/R/engines.md", true), true); //$NON-NLS-1$

		RegistryService registryService = (RegistryService) E4InjectorHelper.getService(IRegistryService.class);
		RuntimeEngineRuntimes runtimes = new RuntimeEngineRuntimes();
		runtimes.setRegistryService(registryService);
		runtimes.setConfigurationService(MdTestSupport.CONFIGURATION);
		runtimes.activate();
		// Right after activate, before anything is registered, the facade has no runtimes.
		assertEquals(0, NavigatorFacade.getRuntimes().size());

		// what the file contributes to the registries (its cross references need the platform and fail here)
		registryService.register(md.getId(), md);
		// the engine without a port is left out
		assertEquals("e0/dev dev 127.0.0.1:42000 admin",
				NavigatorFacade.getRuntimes().stream().map(RuntimeEngineRuntimesTest::show).collect(Collectors.joining(",")));

		MdTestSupport.CONFIGURATION.setCurrentConfigurationName("PROD", false);
		runtimes.configurationChanged(null, "PROD"); //$NON-NLS-1$
		assertEquals("e0/dev dev localhost:42000 admin",
				NavigatorFacade.getRuntimes().stream().map(RuntimeEngineRuntimesTest::show).collect(Collectors.joining(",")));
		runtimes.deactivate();
	}
}
