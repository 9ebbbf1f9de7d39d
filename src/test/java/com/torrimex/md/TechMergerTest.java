/*
 * Writes demo.tech and two extensions of it with priorities 10 and 20, and passes the three URIs
 * to a new CacheService that is then registered as the cache service. Each file is registered with
 * the RegistryService installed by setUpStandalone. A TechMerger built on the loaded md resource
 * is refreshed and must expose TABLE with the attributes of all three files. The cache service is
 * cleared after each test so it does not outlive the test.
 */
package com.torrimex.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.internal.cache.CacheService;
import com.drarara.xdi.designer.core.internal.registry.RegistryService;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.util.TechMerger;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A technology merged with its registered extensions (.tech_ext), in priority order.
 */
public class TechMergerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		MdTestSupport.setUpStandalone();
	}

	@After
	public void tearDown() {
		// Registering null clears the cache service set by the test.
		E4InjectorHelper.registerStandaloneService(ICacheService.class, null);
	}

	/**
	 * The extension adds one attribute and a displayName to TABLE, names its priority, and uses
	 * extendedRefs to name demo.tech#TECH_DEMO as the tech it extends.
	 */
	private static String extension(String id, int priority, String displayName, String property) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<tech:tech xmlns:tech=\"http://www.torrimex.com/tech\" id=\"" + id + "\" extensionPriority=\"" + priority + "\">\n"
				+ "  <level code=\"TABLE\" displayName=\"" + displayName + "\">\n"
				+ "    <attribute code=\"" + property + "\" xmlName=\"" + property.toLowerCase() + "\"/>\n"
				+ "  </level>\n"
				+ "  <extendedRefs>demo.tech#TECH_DEMO</extendedRefs>\n"
				+ "</tech:tech>\n";
	}

	@Test
	public void mergesTheExtensionsOfATechnologyByPriority() throws Exception {
		File dir = tmp.getRoot();
		List<URI> files = new ArrayList<URI>();
		files.add(URI.createFileURI(MdTestSupport.write(dir, "demo.tech", MdTestSupport.DEMO_TECH).getAbsolutePath()));
		// The late extension is added before the early one, so file order differs from priority
		// order.
		files.add(URI.createFileURI(MdTestSupport.write(dir, "late.tech_ext", extension("EXT_LATE", 20, "Late table", "LATE_PROP")).getAbsolutePath()));
		files.add(URI.createFileURI(MdTestSupport.write(dir, "early.tech_ext", extension("EXT_EARLY", 10, "Early table", "EARLY_PROP")).getAbsolutePath()));
		File md = MdTestSupport.write(dir, "demo.md", MdTestSupport.DEMO_MD);

		CacheService cache = new CacheService(null);
		// The three files are given as the first argument.
		cache.update(files, Collections.<URI> emptyList(), Collections.<URI, URI> emptyMap());
		E4InjectorHelper.registerStandaloneService(ICacheService.class, cache);
		RegistryService registry = (RegistryService) E4InjectorHelper.getService(IRegistryService.class);
		for (URI u : files) {
			// Each registration is expected to return an empty result.
			assertTrue(registry.register(u).isEmpty());
		}

		MdRootNode root = MdTestSupport.load(md);
		TechMerger merger = new TechMerger(root.eResource());
		// refreshTech runs before getTech reads the merged result.
		merger.refreshTech();
		Tech tech = merger.getTech();
		Level table = tech.getLevel("TABLE");
		assertNotNull(table.getAttributeByShortCode("ALIAS"));
		assertNotNull(table.getAttributeByShortCode("EARLY_PROP"));
		// Both extension attributes now sit beside ALIAS on the one TABLE level.
		assertNotNull(table.getAttributeByShortCode("LATE_PROP"));
		// the extension of the lower priority is merged first and keeps its value
		assertEquals("Early table", table.getDisplayName());
		// Both extensions are recorded as appended to the tech.
		assertEquals(2, tech.getAppendedExtensions().size());
		// SCHEMA's only child level in the merged tech is TABLE.
		assertEquals(Collections.singleton("TABLE"), merger.getParentChildren().get("SCHEMA"));

		// the metadata file sees the merged technology
		assertNotNull(root.getNode().get(0).getNode().get(0).getLevel().getAttributeByShortCode("LATE_PROP"));
	}
}
