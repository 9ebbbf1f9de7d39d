/*
 * Sets up EMF outside OSGi for the md tests. setUpStandalone registers factories by file extension
 * in the global registry, initialises the two packages and registers the services that
 * E4InjectorHelper hands out. write and load put files on disk and read them into a new
 * ResourceSetImpl. loadDemo writes DEMO_TECH and DEMO_MD side by side, so the relative ref
 * demo.tech in the md file resolves against the md file's URI. CONFIGURATION and the registrations
 * are static, so each test calls setUpStandalone before loading to start with no current
 * configuration and an empty registry.
 */
package com.torrimex.md;

import com.drarara.xdi.designer.core.internal.registry.RegistryService;
import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.util.StbMdResourceFactoryImpl;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.util.custom.StbTechResourceFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Standalone set-up of the md and tech models for the tests (plain ResourceSetImpl, no OSGi): the
 * resource factories and packages, the services the models ask E4InjectorHelper for, and a small
 * technology with a metadata file using it.
 */
public final class MdTestSupport {

	/** The evaluation configuration chosen in the designer: none unless a test sets one. */
	public static class EvaluationConfiguration implements IEvaluationConfigurationService {
		/**
		 * The field is package-private so setUpStandalone can reset it directly.
		 */
		String current;

		@Override
		public String getCurrentConfigurationName() {
			return current;
		}

		@Override
		public void setCurrentConfigurationName(String configuration, boolean notify) {
			// The notify flag is ignored and no listeners are kept, so nothing hears about the
			// change.
			current = configuration;
		}

		@Override
		public void addListener(IConfigurationChangeListener listener) {
		}

		@Override
		public void removeListener(IConfigurationChangeListener listener) {
		}
	}

	/**
	 * This single shared instance is the one registered as the evaluation configuration service;
	 * tests change its current name.
	 */
	public static final EvaluationConfiguration CONFIGURATION = new EvaluationConfiguration();

	/**
	 * A server holds schemas, a schema holds tables.
	 */
	public static final String DEMO_TECH = """
			<?xml version="1.0" encoding="UTF-8"?>
			<tech:tech xmlns:tech="http://www.torrimex.com/tech" id="TECH_DEMO" name="Demo">
			  <level code="SERVER" xmlName="server" displayName="Server" isFile="true">
			    <attribute code="URL" xmlName="url" default="jdbc:demo://127.0.0.1"/>
			    <attribute code="USER" xmlName="user"/>
			    <attribute code="PASSWORD" xmlName="password" type="password"/>
			    <attribute code="TAGS" xmlName="tags" unbounded="true"/>
			    <attribute code="OPTIONS" xmlName="options" unbounded="true" keyValue="true"/>
			    <xPathExpression expression="count(schema)"><code>SCHEMA_COUNT</code></xPathExpression>
			  </level>
			  <level code="SCHEMA" xmlName="schema">
			    <attribute code="PREFIX" xmlName="prefix" default="P" mdDefaultXpath="concat(../@name, '_')"/>
			    <attribute code="DEFAULT_TABLE" xmlName="defaultTable" type="reference"/>
			    <parent>SERVER</parent>
			  </level>
			  <level code="TABLE" xmlName="table">
			    <attribute code="ALIAS" xmlName="alias" default="T"/>
			    <parent>SCHEMA</parent>
			  </level>
			</tech:tech>
			""";

	/**
	 * Only URL, TAGS and OPTIONS are stored on the server; USER, PASSWORD and PREFIX are not. a4
	 * points to ORDERS by its id n2. LEGACY has no attribute, so its alias falls back to the
	 * default T.
	 */
	public static final String DEMO_MD = """
			<?xml version="1.0" encoding="UTF-8"?>
			<md:node xmlns:md="http://www.torrimex.com/md" id="n0" name="srv" defType="SERVER" internalVersion="V200" ref="demo.tech#TECH_DEMO">
			  <attribute id="a1" defType="SERVER.URL" value="jdbc:demo://127.0.0.1:5000/db"/>
			  <attribute id="a2" defType="SERVER.TAGS"><values>x</values><values>y</values></attribute>
			  <attribute id="a3" defType="SERVER.OPTIONS"><valueEntry key="k1" value="v1"/></attribute>
			  <node id="n1" name="SALES" defType="SCHEMA">
			    <attribute id="a4" defType="SCHEMA.DEFAULT_TABLE" ref="#n2"/>
			    <node id="n2" name="ORDERS" defType="TABLE" position="1">
			      <attribute id="a5" defType="TABLE.ALIAS" value="O"/>
			    </node>
			    <node id="n3" name="LEGACY" defType="TABLE" position="2"/>
			  </node>
			</md:node>
			""";

	private MdTestSupport() {
	}

	/**
	 * Registers the resource factories of md, tech and tech_ext files, the two packages and the
	 * services; the registry starts empty.
	 */
	public static void setUpStandalone() {
		// This is the global registry, so the factories stay in place across tests in the same
		// JVM.
		Map<String, Object> factories = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		factories.put("md", new StbMdResourceFactoryImpl());
		factories.put("tech", new StbTechResourceFactoryImpl());
		factories.put("tech_ext", new StbTechResourceFactoryImpl());
		// Calling eClass() forces each package to initialise and register its namespace, which
		// parsing the files needs.
		MdPackage.eINSTANCE.eClass();
		TechPackage.eINSTANCE.eClass();
		// This clears a configuration chosen by an earlier test, such as PROD.
		CONFIGURATION.current = null;
		E4InjectorHelper.registerStandaloneService(IEvaluationConfigurationService.class, CONFIGURATION);
		// A new RegistryService on each call makes the registry start empty.
		E4InjectorHelper.registerStandaloneService(IRegistryService.class, new RegistryService());
	}

	public static File write(File dir, String name, String content) throws IOException {
		File f = new File(dir, name);
		// Any existing file of that name is overwritten.
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/**
	 * Writes demo.tech and demo.md into the folder and loads demo.md in a new resource set.
	 */
	public static MdRootNode loadDemo(File dir) throws IOException {
		write(dir, "demo.tech", DEMO_TECH);
		return load(write(dir, "demo.md", DEMO_MD));
	}

	public static MdRootNode load(File md) {
		// A new resource set per load means two loads share no resources, not even the tech.
		ResourceSet rs = new ResourceSetImpl();
		// The file is loaded on demand, and its first content is the DocumentRoot.
		Resource r = rs.getResource(URI.createFileURI(md.getAbsolutePath()), true);
		return ((DocumentRoot) r.getContents().get(0)).getNode();
	}
}
