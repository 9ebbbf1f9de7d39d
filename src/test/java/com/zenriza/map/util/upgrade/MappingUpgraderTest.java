/*
 * Writes two mapping files to a temporary project and runs MappingUpgrader over both, with a cache
 * service built on a temporary state folder. One file is lowered to internal version 7, and that
 * run must bring it back at version 8 and report it in the trace. The other must read exactly as
 * before and be reported as skipped.
 */
package com.zenriza.map.util.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.internal.cache.CacheService;
import com.drarara.xdi.designer.core.internal.cache.ModelURIResolver;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.torrimex.md.MdTestSupport;
import com.zenriza.map.MapTestSupport;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The upgrader saves the mappings of an older internal version in the current one, and leaves the
 * current ones alone (it asks the cache for their version).
 */
public class MappingUpgraderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setUpClass() {
		MapTestSupport.setUpStandalone();
	}

	@Test
	public void upgradesOldMappingsOnly() throws Exception {
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		// Besides lowering the version, the old file gets the id m7, so the two files do not carry
		// the same id.
		MdTestSupport.write(dir, "old.map", MapTestSupport.MAP.replace("internalVersion=\"8\"", "internalVersion=\"7\"").replace("id=\"m1\"", "id=\"m7\""));
		MdTestSupport.write(dir, "current.map", MapTestSupport.MAP);
		String current = MapTestSupport.read(new File(dir, "current.map"));
		CacheService cache = new CacheService(tmp.newFolder("state"));
		cache.init(false);
		// Blocks until every job of the ICacheService family has ended, so the cache has read both
		// files before the upgrader asks it for their versions.
		Job.getJobManager().join(ICacheService.class, null);

		MappingUpgrader upgrader = new MappingUpgrader();
		upgrader.bind(cache);
		// the service component runtime injects the resolver
		java.lang.reflect.Field resolver = MappingUpgrader.class.getDeclaredField("uriResolver");
		resolver.setAccessible(true);
		resolver.set(upgrader, new ModelURIResolver());

		StringWriter trace = new StringWriter();
		URI old = URI.createPlatformResourceURI("/P/old.map", true);
		URI cur = URI.createPlatformResourceURI("/P/current.map", true);
		// The PrintWriter flushes on each println, so the StringWriter holds every message by the
		// time the trace is checked.
		upgrader.upgradeModels(Arrays.asList(old, cur), new HashMap<>(), new PrintWriter(trace, true), true);

		String upgraded = MapTestSupport.read(new File(dir, "old.map"));
		assertTrue(upgraded, upgraded.contains("internalVersion=\"8\""));
		assertTrue(upgraded, upgraded.contains("<expression>SRC.ID</expression>"));
		assertTrue(trace.toString(), trace.toString().contains("Upgraded Mapping /P/old.map"));
		assertTrue(trace.toString(), trace.toString().contains("Skip /P/current.map because version is already 8"));
		// Compared with the text read before the run, so any rewrite of the current file fails the
		// test, even one with the same meaning.
		assertEquals(current, MapTestSupport.read(new File(dir, "current.map")));
	}
}
