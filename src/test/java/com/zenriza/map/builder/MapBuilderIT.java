/*
 * Builds mappings inside the running platform. A project gets a process template file, the shared
 * TEMPLATES list receives its loaded process, and a mapping whose target datastore ds2 has a
 * template instance is written to the workspace and loaded from there. The first test drives
 * MapBuilder directly and inspects the files it writes under indy.build. The second goes through
 * the mapping build manager service and checks the INVALID_BUILD marker on the mapping file, first
 * while the template instance has no process and then after the file is rewritten with one.
 */
package com.zenriza.map.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.ResourceMarkers;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.map.Map;
import com.zenriza.map.MapPlatformSupport;
import com.zenriza.map.MapTestSupport;
import com.zenriza.map.ref.RMap;
import com.zenriza.product.PlatformTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Building a mapping writes its process and its metadata into the build folder of the project:
 * the template instance of the target (its integration) calls the step of its process template. A
 * mapping that cannot be built is marked so until it is built.
 */
@RunWith(PlatformTestRunner.class)
public class MapBuilderIT {

	/**
	 * A process template of type I-TP.RDBMS.INTEGRATING with one scripting action; the map's
	 * template element refers to its process id as tpl.proc#TPL1.
	 */
	static final String TEMPLATE = """
			<?xml version="1.0" encoding="UTF-8"?>
			<proc:process xmlns:proc="http://www.example.org/proc" id="TPL1" name="Integration">
			  <templateType>I-TP.RDBMS.INTEGRATING</templateType>
			  <actionCode id="A1" name="Integrate" technology="com.zenriza.engine.actionCodes.ScriptingActionCodeI">
			    <code>insert into TARGET select * from ORDERS</code>
			  </actionCode>
			</proc:process>
			""";

	@Test
	public void buildsTheProcessAndTheMetadataOfAMapping() throws Throwable {
		MapPlatformSupport.templateProvider();
		IProject p = MapPlatformSupport.project("B");
		MapPlatformSupport.write(p, "tpl.proc", TEMPLATE);
		// Loads the template in its own resource set, apart from the mapping, so that its process
		// object can be put into TEMPLATES.
		Resource template = new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/B/tpl.proc", true), true);
		// TEMPLATES is static and shared between tests, so it is cleared before the process is
		// added.
		MapPlatformSupport.TEMPLATES.clear();
		MapPlatformSupport.TEMPLATES.add(((DocumentRoot) template.getContents().get(0)).getProcess());
		// The fixture gains a tech attribute and a template instance I_TRG for target ds2 that
		// points at TPL1; without the process reference the map has an error, as the next test
		// shows.
		IFile file = MapPlatformSupport.write(p, "m.map", MapTestSupport.MAP.replace("name=\"m\"", "name=\"m\" tech=\"demo.tech#TECH_DEMO\"").replace("</map:map>",
				"  <template id=\"tp1\" name=\"I_TRG\" process=\"tpl.proc#TPL1\"><targetId>ds2</targetId></template>\n</map:map>"));
		Map map = MapPlatformSupport.load(file);
		RMap rmap = map.getMapReference();
		// The problem summary (type name, then problem codes joined with +) serves only as the
		// assertion message, shown if hasErrors is true.
		String problems = rmap.getProblematicItems().stream()
				.map(i -> i.eClass().getName() + ":" + i.getProblem().stream().map(pb -> pb.getCode().toString()).collect(Collectors.joining("+")))
				.collect(Collectors.joining(" "));
		assertFalse(problems, rmap.hasErrors());

		MapBuilder builder = new MapBuilder();
		// canBeBuilt must accept the resource before buildMapping is called; the build then writes
		// m.proc and m.md under indy.build.
		assertTrue(builder.canBeBuilt(map.eResource()));
		builder.buildMapping(map.eResource());

		assertTrue(p.getFile("indy.build/m.proc").exists());
		assertTrue(p.getFile("indy.build/m.md").exists());
		// the built metadata names its technology as the source metadata do, by a relative path
		String md;
		try (InputStream in = p.getFile("indy.build/m.md").getContents()) {
			md = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// The metadata holds no absolute file: URI; it refers to demo.tech by a path starting with
		// ../ and carries a fileId parameter.
		assertFalse(md, md.contains("file:"));
		assertTrue(md, md.contains("ref=\"../") && md.contains("/demo.tech#TECH_DEMO?fileId=TECH_DEMO"));
		Resource proc = new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/B/indy.build/m.proc", true), true);
		ActionProcess main = ((DocumentRoot) proc.getContents().get(0)).getProcess();
		assertNotNull(main);
		// Gathers the names of every ActionProcessRef anywhere in the built process; one named
		// Integration is the call of the template's process.
		String refs = main.eAllContents().next() == null ? "" : java.util.stream.StreamSupport
				.stream(((Iterable<org.eclipse.emf.ecore.EObject>) main::eAllContents).spliterator(), false)
				.filter(ActionProcessRef.class::isInstance).map(o -> ((ActionProcessRef) o).getName()).collect(Collectors.joining(","));
		assertTrue(refs, refs.contains("Integration"));
		assertEquals(1, map.getTemplate().size());
	}

	@Test
	public void aMappingWithErrorsIsMarkedNotBuiltUntilItIsBuilt() throws Throwable {
		MapPlatformSupport.templateProvider();
		MapPlatformSupport.TEMPLATES.clear();
		IProject p = MapPlatformSupport.project("B");
		MapPlatformSupport.write(p, "tpl.proc", TEMPLATE);
		// the template of the target has no process: an error
		IFile file = MapPlatformSupport.write(p, "e.map", MapTestSupport.MAP.replace("name=\"m\"", "name=\"e\" tech=\"demo.tech#TECH_DEMO\"").replace("</map:map>",
				"  <template id=\"tp1\" name=\"I_TRG\"><targetId>ds2</targetId></template>\n</map:map>"));
		// The manager is taken from the service registry rather than built as a new MapBuilder, so
		// the marker handling under test is the manager's.
		IMappingBuilderDelegate.IMappingBuildManager manager = E4InjectorHelper.getService(IMappingBuilderDelegate.IMappingBuildManager.class);
		Map map = MapPlatformSupport.load(file);
		assertTrue(map.getMapReference().hasErrors());
		try {
			// Any exception satisfies the test; it only needs the build to stop.
			manager.forceBuild(map.eResource());
			fail();
		} catch (Exception expected) {
			// the mapping is not built
		}
		assertEquals(1, file.findMarkers(ResourceMarkers.INVALID_BUILD, false, IResource.DEPTH_ZERO).length);

		MapPlatformSupport.write(p, "e.map", MapTestSupport.MAP.replace("name=\"m\"", "name=\"e\" tech=\"demo.tech#TECH_DEMO\"").replace("</map:map>",
				"  <template id=\"tp1\" name=\"I_TRG\" process=\"tpl.proc#TPL1\"><targetId>ds2</targetId></template>\n</map:map>"));
		// The file is loaded again, so the build sees the rewritten content instead of the first
		// load's model.
		manager.forceBuild(MapPlatformSupport.load(file).eResource());
		assertEquals(0, file.findMarkers(ResourceMarkers.INVALID_BUILD, false, IResource.DEPTH_ZERO).length);
	}
}
