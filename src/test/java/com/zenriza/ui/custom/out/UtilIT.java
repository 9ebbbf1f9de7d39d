/*
 * Runs inside the started runtime against a real workspace. It creates or reuses project utilIT
 * and checks Util's conversions between workspace files and URIs, and that checkLinkedBuildFolder
 * leaves the build folder linked.
 */
package com.zenriza.ui.custom.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.zenriza.product.PlatformTestRunner;

/**
 * Workspace files and EMF URIs convert both ways, and the build folder of a project becomes a
 * linked folder.
 */
@RunWith(PlatformTestRunner.class)
public class UtilIT {

	@Test
	public void filesAndURIsConvertBothWays() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("utilIT");
		// The project is only created when absent, so a second run in the same workspace does not
		// fail.
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		IFile file = project.getFile("dir/my model.map");

		URI uri = Util.convertIFileToEMFURI(file);
		// The space in the file name is encoded as %20.
		assertEquals("platform:/resource/utilIT/dir/my%20model.map", uri.toString());
		assertEquals(file, Util.convertEMFURIToFile(uri.appendFragment("element")));
		assertEquals(file, Util.convertEMFURIToFile(URI.createFileURI(file.getLocation().toOSString())));
		// A file URI of the file's location also maps back to the file, but an http URI gives
		// null.
		assertNull(Util.convertEMFURIToFile(URI.createURI("http://host/x.map")));

		IFolder build = project.getFolder(Util.BUILD_FOLDER);
		if (!build.exists()) {
			build.create(true, true, null);
		}
		// The folder first exists as an ordinary folder, and after this call it must exist and be
		// linked.
		Util.checkLinkedBuildFolder(build, null);
		assertTrue(build.exists());
		assertTrue(build.isLinked());
	}
}
