/*
 * Runs inside the platform and checks that saving a process in a workspace project writes a .cross
 * file under the project's indy.build folder. The project gets a tech, an md and a proc file, in
 * which action Fill links the table ORDERS. The process is loaded through a platform resource URI
 * and saved unchanged. The cross file's text is then checked for that table and a metadata link.
 */
package com.zenriza.cross;

import static org.junit.Assert.assertTrue;

import com.zenriza.product.PlatformTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Saving a process writes its lineage next to it, under indy.build, through the lineage service.
 */
@RunWith(PlatformTestRunner.class)
public class ProcLineageIT {

	private static void write(IProject p, String name, String content) throws Exception {
		IFile f = p.getFile(name);
		f.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	@Test
	public void savingAProcessWritesItsCrossFile() throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("lineage");
		// The project must exist and be open before files can be created in it; its name lineage
		// is the first segment of the platform URI used below.
		p.create(null);
		p.open(null);
		write(p, "l.tech", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tech:tech xmlns:tech=\"http://www.torrimex.com/tech\" id=\"TECH_L\" name=\"L\">\n"
				+ "  <level code=\"SERVER\" xmlName=\"server\" isFile=\"true\"/>\n  <level code=\"TABLE\" xmlName=\"table\"><parent>SERVER</parent></level>\n</tech:tech>\n");
		write(p, "l.md", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<md:node xmlns:md=\"http://www.torrimex.com/md\" id=\"n0\" name=\"srv\" defType=\"SERVER\" internalVersion=\"V200\" ref=\"l.tech#TECH_L\">\n"
				+ "  <node id=\"n1\" name=\"ORDERS\" defType=\"TABLE\"/>\n</md:node>\n");
		write(p, "l.proc", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<proc:process xmlns:proc=\"http://www.example.org/proc\" id=\"P1\" name=\"Load\">\n"
				+ "  <actionCode id=\"A1\" name=\"Fill\" technology=\"x\">\n    <metaDataLink id=\"m1\" name=\"table\" target=\"l.md#n1\"/>\n  </actionCode>\n</proc:process>\n");

		Resource r = new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/lineage/l.proc", true), true);
		// Only the save is asked for explicitly, with no options; the cross file is expected as
		// its result.
		r.save(new HashMap<>());

		// The cross file lies under indy.build inside the project, with the process file's name
		// plus .cross.
		IFile cross = p.getFile("indy.build/l.proc.cross");
		// refreshLocal at depth 0 syncs this one resource with the file system, so exists also
		// sees a file written directly to disk.
		cross.refreshLocal(0, null);
		assertTrue(cross.exists());
		String text = new String(Files.readAllBytes(cross.getLocation().toFile().toPath()), StandardCharsets.UTF_8);
		// On failure the message shows the whole cross file; the file must hold both the ORDERS
		// name value and a METADATA_LINK type.
		assertTrue(text, text.contains("name\" value=\"ORDERS\"") && text.contains("type=\"METADATA_LINK\""));
	}
}
