/*
 * Sets up a small project on disk, maps it into EMF's platform resource map as P, initializes a
 * CacheService on it and waits for the cache jobs before binding the cache to a
 * MappingBuildManager. The files form a chain: m1 reads src.md, m1's built file sits under
 * indy.build, and m2 reads that built file, while m3 has no ds at all. tearDown removes the P
 * entry so later tests do not resolve platform URIs into a deleted folder.
 */
package com.drarara.xdi.designer.core.internal.mapping;

import static org.junit.Assert.assertEquals;

import com.drarara.xdi.designer.core.internal.cache.CacheService;
import com.drarara.xdi.designer.core.services.ICacheService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A change of a metadata file rebuilds the mappings using it and the mappings using their built
 * files, each after the mappings it uses.
 */
public class MappingBuildManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File project;

	/**
	 * Writes xml as UTF-8 under the project folder, creating missing parent folders first; project
	 * must be set before the first call.
	 */
	private void write(String path, String xml) throws Exception {
		File f = new File(project, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	private static URI uri(String path) {
		return URI.createPlatformResourceURI("/P/" + path, true); //$NON-NLS-1$
	}

	@After
	public void tearDown() {
		EcorePlugin.getPlatformResourceMap().remove("P"); //$NON-NLS-1$
	}

	@Test
	public void dependentMappingsAreBuiltAfterTheMappingsTheyUse() throws Exception {
		project = tmp.newFolder("P"); //$NON-NLS-1$
		// Maps platform project P onto the temporary folder, so platform:/resource/P/... URIs read
		// these files.
		EcorePlugin.getPlatformResourceMap().put("P", URI.createFileURI(project.getAbsolutePath() + "/")); //$NON-NLS-1$ //$NON-NLS-2$
		write("md/src.md", "<node id=\"S\"><node id=\"T1\" name=\"ORDERS\"/></node>"); //$NON-NLS-1$ //$NON-NLS-2$
		// The ref names element T1 of src.md and carries file id S in the short ?fileId=...? form.
		write("maps/m1.map", "<map id=\"M1\"><ds ref=\"../md/src.md#T1?fileId=S?\"/></map>"); //$NON-NLS-1$ //$NON-NLS-2$
		write("indy.build/maps/m1.md", "<node id=\"M1-md\"><node id=\"STG\" name=\"STAGE\"/></node>"); //$NON-NLS-1$ //$NON-NLS-2$
		// m2 never names src.md; it depends on it only through the file built from m1.
		write("maps/m2.map", "<map id=\"M2\"><ds ref=\"../indy.build/maps/m1.md#STG?fileId=M1-md?\"/></map>"); //$NON-NLS-1$ //$NON-NLS-2$
		write("maps/m3.map", "<map id=\"M3\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		CacheService cache = new CacheService();
		cache.init(false);
		// init runs in background jobs of the ICacheService family; joining them makes the cache
		// complete before the manager queries it.
		Job.getJobManager().join(ICacheService.class, null);

		MappingBuildManager manager = new MappingBuildManager();
		manager.bindCacheService(cache);
		// Both sides are copied into ArrayLists so the comparison is list equality whatever
		// collection type the manager returns; m1 must come before m2 and m3 must be absent.
		assertEquals(new ArrayList<URI>(Arrays.asList(uri("maps/m1.map"), uri("maps/m2.map"))), //$NON-NLS-1$ //$NON-NLS-2$
				new ArrayList<URI>(manager.withDependentMappings(Collections.singletonList(uri("md/src.md"))))); //$NON-NLS-1$
		// From the order m2, m3, m1, only m1 and m2 are related, and m1 moves ahead of m2.
		assertEquals(Arrays.asList(uri("maps/m1.map"), uri("maps/m2.map"), uri("maps/m3.map")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				manager.sortByDependencies(Arrays.asList(uri("maps/m2.map"), uri("maps/m3.map"), uri("maps/m1.map")))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
