package com.zenriza.map;

import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.services.ITemplateProvider;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdTestSupport;
import com.zenriza.map.impl.custom.CustomMapFactoryImpl;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.ref.util.RefResourceFactoryImpl;
import com.zenriza.map.util.custom.CustomMapResourceFactoryImpl;
import com.zenriza.test.EmfRegistration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Standalone set-up of the map model for the tests (no OSGi): the md and tech models, the map
 * package with its custom factory (as the factory_override extension does), the map and map_ref
 * resource factories, a project "P" whose platform:/resource URIs point at a folder, and a
 * metadata file with a source table ORDERS, a target table TARGET and a third table OTHER.
 */
public final class MapTestSupport {

	public static final String TECH = """
			<?xml version="1.0" encoding="UTF-8"?>
			<tech:tech xmlns:tech="http://www.torrimex.com/tech" id="TECH_DEMO" name="Demo">
			  <level code="SERVER" xmlName="server" displayName="Server" isFile="true"/>
			  <level code="SCHEMA" xmlName="schema"><parent>SERVER</parent></level>
			  <level code="TABLE" xmlName="table">
			    <mappingType>Source</mappingType>
			    <mappingType>Target</mappingType>
			    <xPathExpression expression="ancestor::server"><code>INTERNAL_MAPPING_CONNECTION_REF</code></xPathExpression>
			    <parent>SCHEMA</parent>
			  </level>
			  <level code="COLUMN" xmlName="column"><mappingType>Mapping</mappingType><parent>TABLE</parent></level>
			</tech:tech>
			""";

	public static final String MD = """
			<?xml version="1.0" encoding="UTF-8"?>
			<md:node xmlns:md="http://www.torrimex.com/md" id="n0" name="srv" defType="SERVER" internalVersion="V200" ref="demo.tech#TECH_DEMO">
			  <node id="s1" name="SALES" defType="SCHEMA">
			    <node id="t1" name="ORDERS" defType="TABLE" position="1">
			      <node id="c1" name="ID" defType="COLUMN" position="1"/>
			      <node id="c2" name="NAME" defType="COLUMN" position="2"/>
			    </node>
			    <node id="t2" name="TARGET" defType="TABLE" position="2">
			      <node id="c3" name="ID" defType="COLUMN" position="1"/>
			    </node>
			    <node id="t3" name="OTHER" defType="TABLE" position="3">
			      <node id="c4" name="ID" defType="COLUMN" position="1"/>
			    </node>
			  </node>
			</md:node>
			""";

	/**
	 * SRC (ORDERS) loads TRG (TARGET): TRG.ID = SRC.ID; OTH (OTHER) stands alone.
	 */
	public static final String MAP = """
			<?xml version="1.0" encoding="UTF-8"?>
			<map:map xmlns:map="http://www.zenriza.com/v2/map" id="m1" name="m" internalVersion="8">
			  <datastore id="ds1" alias="SRC" ref="demo.md#t1">
			    <field id="f1" name="ID" ref="demo.md#c1"/>
			  </datastore>
			  <datastore id="ds2" alias="TRG" ref="demo.md#t2" control="true" subExpression="[A]">
			    <field id="f3" name="ID" ref="demo.md#c3">
			      <expression id="e1" setDescriptorRef="sd1"><expression>SRC.ID</expression></expression>
			    </field>
			    <setDescriptor id="sd1" label="A"/>
			  </datastore>
			  <datastore id="ds3" alias="OTH" ref="demo.md#t3">
			    <field id="f4" name="ID" ref="demo.md#c4"/>
			  </datastore>
			</map:map>
			""";

	private MapTestSupport() {
	}

	/**
	 * Registers the models and the services the mapping asks E4InjectorHelper for: no process
	 * template is known.
	 */
	public static void setUpStandalone() {
		MdTestSupport.setUpStandalone();
		EmfRegistration.register(MapPackage.eNS_URI, () -> MapPackage.eINSTANCE, CustomMapFactoryImpl::new);
		EmfRegistration.parser("map", new CustomMapResourceFactoryImpl()); //$NON-NLS-1$
		EmfRegistration.parser("map_ref", new RefResourceFactoryImpl()); //$NON-NLS-1$
		MapPackage.eINSTANCE.eClass();
		RefPackage.eINSTANCE.eClass();
		E4InjectorHelper.registerStandaloneService(ITemplateProvider.class, (criteria, context) -> Collections.emptyList());
	}

	/**
	 * Maps the project P onto the folder and writes the technology and the metadata in it.
	 */
	public static void project(File dir) throws IOException {
		EcorePlugin.getPlatformResourceMap().put("P", URI.createFileURI(dir.getAbsolutePath() + "/")); //$NON-NLS-1$ //$NON-NLS-2$
		MdTestSupport.write(dir, "demo.tech", TECH); //$NON-NLS-1$
		MdTestSupport.write(dir, "demo.md", MD); //$NON-NLS-1$
	}

	/**
	 * @return the resource set of a new transactional editing domain; its loads skip the batch
	 *         validation (it needs the platform)
	 */
	public static ResourceSet resourceSet() {
		ResourceSet rs = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain().getResourceSet();
		rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
		return rs;
	}

	public static Map load(ResourceSet rs, String path) {
		Resource r = rs.getResource(URI.createPlatformResourceURI(path, true), true);
		return ((DocumentRoot) r.getContents().get(0)).getMap();
	}

	public static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
