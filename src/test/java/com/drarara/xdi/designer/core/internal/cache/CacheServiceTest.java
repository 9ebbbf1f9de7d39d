/*
 * Exercises CacheService over a real folder registered as project "P" in the EMF platform resource
 * map. The folder holds two model files: customers.md, with file id F1 and element N1, and
 * load.md, with id F2, whose element refers to N1 in F1. Each test starts from an initialised
 * cache whose init jobs have been joined, and it records every event the cache sends. The tests
 * check id lookups, dependencies, duplicates, moves, and invalidation after changes, including
 * changes made between two sessions.
 */
package com.drarara.xdi.designer.core.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The cache indexes the model files of a project (here a folder of the EMF platform resource map)
 * and answers file id to URI and the dependencies between files.
 */
public class CacheServiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File project;
	private CacheService cache;
	/**
	 * Every event the cache sends, in order; tests read the last one to see how an update was
	 * classified.
	 */
	private final List<CacheSourceEvent> events = new ArrayList<CacheSourceEvent>();

	/**
	 * Platform URIs of the two model files; they resolve through the map entry for "P" made in
	 * setUp.
	 */
	private static final URI CUSTOMERS = URI.createPlatformResourceURI("/P/lib/customers.md", true); //$NON-NLS-1$
	private static final URI LOAD = URI.createPlatformResourceURI("/P/dwh/load.md", true); //$NON-NLS-1$

	private void write(String path, String xml) throws Exception {
		File f = new File(project, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	@Before
	public void setUp() throws Exception {
		project = tmp.newFolder("P"); //$NON-NLS-1$
		// Maps project "P" to the temporary folder, with a trailing slash so that file paths
		// resolve inside it. tearDown removes the entry so that other tests see no such project.
		EcorePlugin.getPlatformResourceMap().put("P", URI.createFileURI(project.getAbsolutePath() + "/")); //$NON-NLS-1$ //$NON-NLS-2$
		write("lib/customers.md", "<node id=\"F1\" name=\"customers\" defType=\"rdbms.server\">" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<node id=\"N1\" name=\"CUSTOMER\"/></node>"); //$NON-NLS-1$
		// The ref of N2 points to N1 of customers.md by relative path and carries fileId=F1, which
		// gives load.md its dependency on customers.md.
		write("dwh/load.md", "<node id=\"F2\" name=\"dwh\" defType=\"rdbms.schema\">" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<node id=\"N2\" name=\"ORDERS\" ref=\"../lib/customers.md#N1?fileId=F1;type=md;name=CUSTOMER?\"/></node>"); //$NON-NLS-1$
		// The index is kept in the "state" folder, which
		// savedIndexInvalidatesModelsChangedBetweenSessions reopens with a second service.
		cache = new CacheService(tmp.newFolder("state")); //$NON-NLS-1$
		cache.addEventListener(e -> events.add(e));
		cache.init(false);
		// Joining the jobs of the ICacheService family waits for the indexing started by init,
		// before any test queries the cache.
		Job.getJobManager().join(ICacheService.class, null);
	}

	@After
	public void tearDown() {
		EcorePlugin.getPlatformResourceMap().remove("P"); //$NON-NLS-1$
	}

	@Test
	public void indexesFileIdsAndDependencies() {
		assertTrue(cache.isInit());
		assertEquals(CUSTOMERS, cache.findResourceURIByFileId("F1")); //$NON-NLS-1$
		assertEquals("F2", cache.getSourceId(LOAD)); //$NON-NLS-1$
		assertEquals("CUSTOMER", cache.getEltName("F1", "N1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Dependencies are answered both ways: load.md references customers.md, and customers.md
		// is used by load.md.
		assertEquals(Collections.singletonList(CUSTOMERS), cache.getReferencedResources(LOAD));
		assertEquals(Collections.singletonList(LOAD), cache.getDependencyHelper().getUsage(CUSTOMERS));
		// Required sources are answered by file id rather than by URI.
		assertTrue(cache.getDependencyHelper().getMandatoryMainRequiredSourcesId("F2").contains("F1")); //$NON-NLS-1$ //$NON-NLS-2$
		// The defType of a file's root node is indexed, so the type rdbms.schema finds load.md.
		assertEquals(Collections.singletonList(LOAD), cache.getMdTechRegistry().getMdUriFor("rdbms.schema")); //$NON-NLS-1$
		assertTrue(cache.getSourceState(LOAD).isSync());
	}

	@Test
	public void duplicateIdsAndTheirRemoval() throws Exception {
		URI copy = URI.createPlatformResourceURI("/P/lib/copy.md", true); //$NON-NLS-1$
		// copy.md reuses file id F1. The update reports it as a DUPLICATE, and the first file
		// keeps the id while copy.md is listed as its duplicate.
		write("lib/copy.md", "<node id=\"F1\" name=\"copy\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		cache.update(Collections.singletonList(copy), Collections.<URI> emptyList(), Collections.<URI, URI> emptyMap());
		assertEquals(CacheSourceEvent.Event.DUPLICATE, events.get(events.size() - 1).getType());
		assertEquals(CUSTOMERS, cache.findResourceURIByFileId("F1")); //$NON-NLS-1$
		assertEquals(Collections.singletonMap(CUSTOMERS, Collections.singletonList(copy)), cache.getDuplicatedResources());

		// handleReplace hands the id over to the duplicate.
		cache.handleReplace(CUSTOMERS, copy);
		assertEquals(copy, cache.findResourceURIByFileId("F1")); //$NON-NLS-1$

		// Deleting the file that now owns F1 gives the id back to customers.md; this is reported
		// as REPLACE, and no duplicate remains.
		new File(project, "lib/copy.md").delete(); //$NON-NLS-1$
		cache.update(Collections.<URI> emptyList(), Collections.singletonList(copy), Collections.<URI, URI> emptyMap());
		assertEquals(CacheSourceEvent.Event.REPLACE, events.get(events.size() - 1).getType());
		assertEquals(CUSTOMERS, cache.findResourceURIByFileId("F1")); //$NON-NLS-1$
		assertTrue(cache.getDuplicatedResources().isEmpty());
	}

	@Test
	public void changeOfARequiredModelInvalidatesTheModelsUsingIt() throws Exception {
		// The first monitor and read drain anything left pending from the initial indexing;
		// monitoring again then leaves nothing invalidated.
		cache.monitorModelsDependancies(Arrays.asList("F2")); //$NON-NLS-1$
		cache.getInvalidatedModelsId();
		cache.monitorModelsDependancies(Arrays.asList("F2")); //$NON-NLS-1$
		assertTrue(cache.getInvalidatedModelsId().isEmpty());

		write("lib/customers.md", "<node id=\"F1\" name=\"customers2\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		// Changing customers.md (F1), which F2 requires, is an UPDATE that invalidates F2. Reading
		// the ids consumes them, so the second read is empty.
		cache.update(Collections.singletonList(CUSTOMERS), Collections.<URI> emptyList(), Collections.<URI, URI> emptyMap());
		assertEquals(CacheSourceEvent.Event.UPDATE, events.get(events.size() - 1).getType());
		assertEquals(Collections.singletonList("F2"), new ArrayList<String>(cache.getInvalidatedModelsId())); //$NON-NLS-1$
		assertTrue(cache.getInvalidatedModelsId().isEmpty());
	}

	@Test
	public void movedFileKeepsItsIdAndAnUnknownFileDoesNotExist() throws Exception {
		URI moved = URI.createPlatformResourceURI("/P/archive/customers.md", true); //$NON-NLS-1$
		File to = new File(project, "archive/customers.md"); //$NON-NLS-1$
		to.getParentFile().mkdirs();
		// The file is really moved on disk before the cache is told of the move, as a map from the
		// old URI to the new one.
		assertTrue(new File(project, "lib/customers.md").renameTo(to)); //$NON-NLS-1$
		cache.update(Collections.<URI> emptyList(), Collections.<URI> emptyList(), Collections.singletonMap(CUSTOMERS, moved));
		assertEquals(CacheSourceEvent.Event.MOVE, events.get(events.size() - 1).getType());
		assertEquals(moved, cache.findResourceURIByFileId("F1")); //$NON-NLS-1$
		// The old URI loses its id, and its state reports no source file.
		assertNull(cache.getSourceId(CUSTOMERS));
		assertFalse(cache.getSourceState(CUSTOMERS).sourceExists());
	}

	@Test
	public void savedIndexInvalidatesModelsChangedBetweenSessions() throws Exception {
		write("lib/customers.md", "<node id=\"F1\" name=\"changed\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		// Moves the modification time 5000 ms ahead, so the file is clearly newer than when the
		// first service indexed it.
		new File(project, "lib/customers.md").setLastModified(System.currentTimeMillis() + 5000); //$NON-NLS-1$
		// A second service over the same state folder starts from the index that the first one
		// saved.
		CacheService next = new CacheService(new File(tmp.getRoot(), "state")); //$NON-NLS-1$
		next.doInit(false);
		next.monitorModelsDependancies(Arrays.asList("F1", "F2")); //$NON-NLS-1$ //$NON-NLS-2$
		// Both F1, which changed, and F2, which requires it, come back invalidated.
		assertEquals(new HashSet<String>(Arrays.asList("F1", "F2")), new HashSet<String>(next.getInvalidatedModelsId())); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
