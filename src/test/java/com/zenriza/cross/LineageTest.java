/*
 * Builds lineage (cross models) for metadata, process and mapping files with the registry helpers.
 * Each model is persisted to a .cross file and read back from a fresh resource set, so the
 * assertions check what survived the round trip. Files go into a per-test temporary folder. The md
 * root refers to l.tech and the process to nodes of l.md, so those files must be written there
 * first. register sets up the EMF packages, parsers and two injector services once for the class.
 */
package com.zenriza.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.internal.registry.RegistryService;
import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.services.IRegistryHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdPackage;
import com.torrimex.md.util.StbMdResourceFactoryImpl;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.util.custom.StbTechResourceFactoryImpl;
import com.zenriza.cross.md.MetadataCrossRefRegistryHelper;
import com.zenriza.cross.process.ProcessCrossRefRegistryHelper;
import com.zenriza.cross.util.CrossResourceFactoryImpl;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.impl.custom.CustomProcFactoryImpl;
import com.zenriza.gmf.proc.util.custom.StbProcResourceFactoryImpl;
import com.zenriza.cross.mapping.MappingCrossRefRegistryHelper;
import com.zenriza.map.Map;
import com.zenriza.map.MapTestSupport;
import com.torrimex.md.MdTestSupport;
import com.zenriza.test.EmfRegistration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lineage: the cross models of a metadata file and of a process, written to .cross files.
 */
public class LineageTest {

	/**
	 * Each test gets its own directory, removed afterwards, so every test can reuse the names
	 * l.tech, l.md and l.proc.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A table knows its schema as its SCHEMA container. */
	private static final String TECH = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<tech:tech xmlns:tech=\"http://www.torrimex.com/tech\" id=\"TECH_L\" name=\"Lineage\">\n"
			+ "  <level code=\"SERVER\" xmlName=\"server\" displayName=\"Server\" isFile=\"true\"/>\n"
			+ "  <level code=\"SCHEMA\" xmlName=\"schema\"><parent>SERVER</parent></level>\n"
			+ "  <level code=\"TABLE\" xmlName=\"table\">\n"
			+ "    <xPathExpression expression=\"..\"><code>INTERNAL_MD_CONTAINER_NODE_SCHEMA</code></xPathExpression>\n"
			+ "    <parent>SCHEMA</parent>\n"
			+ "  </level>\n"
			+ "</tech:tech>\n";

	/**
	 * The root refers to l.tech#TECH_L, so TECH must already be written as l.tech in the same
	 * folder. ORDERS (n2) links to CUSTOMERS (n3) of the same file through #n3.
	 */
	private static final String MD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<md:node xmlns:md=\"http://www.torrimex.com/md\" id=\"n0\" name=\"srv\" defType=\"SERVER\" internalVersion=\"V200\" ref=\"l.tech#TECH_L\">\n"
			+ "  <node id=\"n1\" name=\"SALES\" defType=\"SCHEMA\">\n"
			+ "    <node id=\"n2\" name=\"ORDERS\" defType=\"TABLE\">\n"
			+ "      <metaDataLink name=\"customers\" target=\"#n3\"/>\n"
			+ "    </node>\n"
			+ "    <node id=\"n3\" name=\"CUSTOMERS\" defType=\"TABLE\"/>\n"
			+ "  </node>\n"
			+ "</md:node>\n";

	/**
	 * Each action links one md node through l.md#id: A1 the schema SALES (n1), A2 the table ORDERS
	 * (n2).
	 */
	private static final String PROC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<proc:process xmlns:proc=\"http://www.example.org/proc\" id=\"P1\" name=\"Load\">\n"
			+ "  <actionCode id=\"A1\" name=\"Create schema\" technology=\"x\">\n"
			+ "    <metaDataLink id=\"m1\" name=\"schema\" target=\"l.md#n1\"/>\n"
			+ "  </actionCode>\n"
			+ "  <actionCode id=\"A2\" name=\"Fill table\" technology=\"x\">\n"
			+ "    <metaDataLink id=\"m2\" name=\"table\" target=\"l.md#n2\"/>\n"
			+ "  </actionCode>\n"
			+ "</proc:process>\n";

	@BeforeClass
	public static void register() {
		// The proc namespace is registered with the custom factory, so loaded process objects are
		// built by it.
		EmfRegistration.register(ProcPackage.eNS_URI, () -> ProcPackage.eINSTANCE, CustomProcFactoryImpl::new);
		EmfRegistration.parser("proc", new StbProcResourceFactoryImpl());
		EmfRegistration.parser("md", new StbMdResourceFactoryImpl());
		EmfRegistration.parser("tech", new StbTechResourceFactoryImpl());
		EmfRegistration.parser("cross", new CrossResourceFactoryImpl());
		// Calling eClass on eINSTANCE makes the md and tech packages initialise, so their
		// namespaces are known before any file is parsed.
		MdPackage.eINSTANCE.eClass();
		TechPackage.eINSTANCE.eClass();
		// The services are registered only when absent, so one already present in the injector is
		// kept rather than replaced.
		if (E4InjectorHelper.getService(IRegistryService.class) == null) {
			E4InjectorHelper.registerStandaloneService(IRegistryService.class, new RegistryService());
		}
		if (E4InjectorHelper.getService(IEvaluationConfigurationService.class) == null) {
			// Minimal evaluation-configuration service: it reports no current configuration (null)
			// and ignores changes and listeners.
			E4InjectorHelper.registerStandaloneService(IEvaluationConfigurationService.class, new IEvaluationConfigurationService() {
				@Override
				public String getCurrentConfigurationName() {
					return null;
				}

				@Override
				public void setCurrentConfigurationName(String configuration, boolean notify) {
				}

				@Override
				public void addListener(IConfigurationChangeListener listener) {
				}

				@Override
				public void removeListener(IConfigurationChangeListener listener) {
				}
			});
		}
	}

	private File write(String name, String content) throws Exception {
		File f = new File(tmp.getRoot(), name);
		// Files.write replaces any earlier content of the same name.
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static CrossModel reload(URI cross) {
		// A new ResourceSetImpl makes the reload independent of the set that produced the model.
		// The file's root object is a DocumentRoot holding the CrossModel.
		Resource r = new ResourceSetImpl().getResource(cross, true);
		return ((DocumentRoot) r.getContents().get(0)).getRoot();
	}

	/**
	 * @return the cross model that the helper makes of the file, persisted beside it (the file's
	 *         name followed by .cross) and read again
	 */
	private static CrossModel persisted(IRegistryHelper helper, File file) throws Exception {
		Resource r = new ResourceSetImpl().getResource(URI.createFileURI(file.getAbsolutePath()), true);
		// The helper's first registry object is taken as the cross model.
		CrossModel model = (CrossModel) helper.getRegistryObjects(r).get(0);
		// The cross file's name is the full file name plus .cross, e.g. l.md gives l.md.cross.
		URI cross = URI.createFileURI(file.getAbsolutePath() + ".cross");
		assertTrue(helper.persist(cross, model));
		return reload(cross);
	}

	private static CrossItem item(CrossModel m, CrossObjectType type, String name) {
		// Linear scan over the model's refs. It returns the first item of the given type whose
		// object name property equals name, or null when none matches.
		for (CrossItem i : m.getRef()) {
			if (i.getType() == type && name.equals(i.getProperty().get(CrossItem.PROP_OBJECT_NAME))) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void processLineage() throws Exception {
		write("l.tech", TECH);
		write("l.md", MD);
		File proc = write("l.proc", PROC);
		ResourceSet rs = new ResourceSetImpl();
		// The process is loaded with its links to l.md, which in turn refers to l.tech, all in the
		// temporary folder.
		Resource r = rs.getResource(URI.createFileURI(proc.getAbsolutePath()), true);

		ProcessCrossRefRegistryHelper helper = new ProcessCrossRefRegistryHelper();
		List<Object> models = helper.getRegistryObjects(r);
		CrossModel model = (CrossModel) models.get(0);
		// The model made from a process file is typed PROCESS.
		assertSame(CrossObjectType.PROCESS, model.getType());
		URI cross = URI.createFileURI(new File(tmp.getRoot(), "l.proc.cross").getAbsolutePath());
		assertTrue(helper.persist(cross, model));

		CrossModel again = reload(cross);
		assertEquals("Load", again.getProperty().get(CrossItem.PROP_OBJECT_NAME));
		// The persisted model keeps the version constant of CrossModel after the reload.
		assertEquals(CrossModel.VERSION, again.getModelVersion());
		CrossItem schema = item(again, CrossObjectType.METADATA, "SALES");
		CrossItem table = item(again, CrossObjectType.METADATA, "ORDERS");
		assertNotNull(schema);
		// the schema, first met as a link target, is also the table's container
		assertSame(schema, table.getContainer());
		assertEquals(ContainerLevel.SCHEMA.getLiteral(), schema.getProperty().get(CrossItem.PROP_LEVEL_CONTAINER));
		// A link is listed among the targets of the node it points to: ORDERS carries link m2 of
		// action A2. Its full path joins process, action and link names: Load, Fill table, table.
		CrossItem link = table.getTarget().get(0);
		assertSame(CrossObjectType.METADATALINK, link.getType());
		assertEquals("Load/Fill table/table", link.getProperty().get(CrossItem.PROP_FULL_PATH));
		// The link's source points back at the same table item, so the reference holds both ways
		// after the reload.
		assertSame(table, link.getSource().get(0));
	}

	@Test
	public void metadataLineage() throws Exception {
		write("l.tech", TECH);
		// persisted writes l.md.cross beside l.md and reloads it; l.tech is written first because
		// the md root refers to it.
		CrossModel again = persisted(new MetadataCrossRefRegistryHelper(), write("l.md", MD));
		assertSame(CrossObjectType.METADATA, again.getType());
		assertEquals("srv", again.getProperty().get(CrossItem.PROP_OBJECT_NAME));
		CrossItem customers = item(again, CrossObjectType.METADATA, "CUSTOMERS");
		// The link customers is declared inside ORDERS with target #n3, so it appears as the first
		// target of CUSTOMERS. CUSTOMERS's container is the schema SALES.
		assertEquals("customers", customers.getTarget().get(0).getProperty().get(CrossItem.PROP_OBJECT_NAME));
		assertEquals("SALES", customers.getContainer().getProperty().get(CrossItem.PROP_OBJECT_NAME));
	}

	@Test
	public void everyLinkOfANodeIsKept() throws Exception {
		write("l.tech", TECH);
		// A second link, buyers, to the same node n3 is inserted right after customers, giving
		// CUSTOMERS two incoming links.
		File md = write("l.md", MD.replace("<metaDataLink name=\"customers\" target=\"#n3\"/>",
				"<metaDataLink name=\"customers\" target=\"#n3\"/><metaDataLink name=\"buyers\" target=\"#n3\"/>"));

		CrossItem customers = item(persisted(new MetadataCrossRefRegistryHelper(), md), CrossObjectType.METADATA, "CUSTOMERS");
		// Both links are kept, in document order: customers at index 0, buyers at index 1.
		assertEquals(2, customers.getTarget().size());
		assertEquals("buyers", customers.getTarget().get(1).getProperty().get(CrossItem.PROP_OBJECT_NAME));
	}

	@Test
	public void everyLinkOfAnActionIsKept() throws Exception {
		write("l.tech", TECH);
		write("l.md", MD);
		// Adds link m3 named lookup to action A2, pointing at CUSTOMERS (n3), beside the existing
		// link to ORDERS.
		File proc = write("l.proc", PROC.replace("<metaDataLink id=\"m2\" name=\"table\" target=\"l.md#n2\"/>",
				"<metaDataLink id=\"m2\" name=\"table\" target=\"l.md#n2\"/><metaDataLink id=\"m3\" name=\"lookup\" target=\"l.md#n3\"/>"));

		CrossModel again = persisted(new ProcessCrossRefRegistryHelper(), proc);
		// Each node gets its own link item, and the last path segment tells them apart: table for
		// ORDERS, lookup for CUSTOMERS.
		assertEquals("Load/Fill table/table",
				item(again, CrossObjectType.METADATA, "ORDERS").getTarget().get(0).getProperty().get(CrossItem.PROP_FULL_PATH));
		assertEquals("Load/Fill table/lookup",
				item(again, CrossObjectType.METADATA, "CUSTOMERS").getTarget().get(0).getProperty().get(CrossItem.PROP_FULL_PATH));
	}

	@Test
	public void mappingLineage() throws Exception {
		// The map is set up in a project folder P and loaded through the platform path /P/m.map,
		// with the setup, project, content and resource set coming from MapTestSupport.
		MapTestSupport.setUpStandalone();
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		MdTestSupport.write(dir, "m.map", MapTestSupport.MAP);
		Map map = MapTestSupport.load(MapTestSupport.resourceSet(), "/P/m.map");

		MappingCrossRefRegistryHelper helper = new MappingCrossRefRegistryHelper();
		CrossModel model = (CrossModel) helper.getRegistryObjects(map.eResource()).get(0);
		// Unlike the other tests, the cross file is written into the project folder itself, beside
		// m.map.
		URI cross = URI.createFileURI(new File(dir, "m.map.cross").getAbsolutePath());
		assertTrue(helper.persist(cross, model));

		// TRG is loaded from SRC: ORDERS feeds TARGET, ORDERS.ID feeds TARGET.ID
		CrossModel again = reload(cross);
		assertSame(CrossObjectType.MAPPING, again.getType());
		assertEquals("m", again.getProperty().get(CrossItem.PROP_OBJECT_NAME));
		CrossItem orders = item(again, CrossObjectType.METADATA, "ORDERS");
		CrossItem target = item(again, CrossObjectType.METADATA, "TARGET");
		// ORDERS feeds exactly one item, TARGET.
		assertEquals(List.of(target), orders.getTarget());
		// The target table's container level is DATASTORE.
		assertEquals(ContainerLevel.DATASTORE.getLiteral(), target.getProperty().get(CrossItem.PROP_LEVEL_CONTAINER));
		CrossItem targetId = null;
		for (CrossItem i : again.getRef()) {
			// The target column is accepted either by its full path TARGET.ID or by an id starting
			// with c3?. If several items match, the last one met in the loop is kept.
			if ("TARGET.ID".equals(i.getProperty().get(CrossItem.PROP_FULL_PATH)) || i.getId().startsWith("c3?")) {
				targetId = i;
			}
		}
		assertNotNull(targetId);
		// The column's first source must have an id starting with c1?.
		assertTrue(targetId.getSource().get(0).getId().startsWith("c1?"));
	}
}
