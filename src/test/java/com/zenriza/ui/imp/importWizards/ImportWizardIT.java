/*
 * Drives the metadata, mapping and process import wizards through non-blocking dialogs on the
 * display thread, inside a project created before each test and deleted after it. Two tests
 * intercept the import task by registering a high-ranked ITaskSynchronizer OSGi service that
 * records each call. The other two tests register no recorder, so the wizards' real import runs
 * and the created models are read back. export() writes each export XML into a new temporary
 * directory and keeps the last file in a field for tearDown to delete. run() replays the steps a
 * user takes on the last page before Finish.
 */
package com.zenriza.ui.imp.importWizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IGenerationService.ITaskSynchronizer;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.drarara.xdi.designer.core.utils.ResourceMarkers;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdTestSupport;
import com.torrimex.md.presentation.custom.MdChooseTypeCreationPage;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.Datastore;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

/**
 * The metadata import wizard creates the metadata file with the exported content and asks the
 * import task to convert it, with the stylesheet chosen from the parent and the import id prefix of
 * the preferences. The workspace is shared with the other tests: the project is deleted after the
 * test (the new file is no metadata the other tests could read).
 */
@RunWith(PlatformTestRunner.class)
public class ImportWizardIT {

	/**
	 * The project named imp. Every platform resource URI in these tests starts with /imp.
	 */
	private IProject p;

	/**
	 * Holds only the most recent export file. A test that writes several relies on deleteOnExit
	 * for the earlier ones.
	 */
	private File export;

	private IWorkbench workbench;

	@Before
	public void setUp() throws Exception {
		workbench = PlatformWorkbench.get();
		p = ResourcesPlugin.getWorkspace().getRoot().getProject("imp");
		// IProject.create throws if the project already exists, so this step depends on the
		// previous test's tearDown having deleted it.
		p.create(null);
		p.open(null);
	}

	@After
	public void tearDown() throws Exception {
		// Removes the project so that the next setUp can create it again under the same name.
		p.delete(true, null);
		if (export != null) {
			export.delete();
		}
	}

	@Test
	public void createsTheMetadataFileAndRunsTheImportTask() throws Exception {
		// The metadata page needs a parent element: here, the root of a technology file read
		// through a new resource set.
		p.getFile("demo.tech").create(new ByteArrayInputStream(MdTestSupport.DEMO_TECH.getBytes(StandardCharsets.UTF_8)), true, null);
		EObject tech = EMFResourceUtil.getRootElement(new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/imp/demo.tech", true), true));
		export = File.createTempFile("export", ".xml");
		// This content is expected to be copied unchanged into the new metadata file, as the
		// assertion on its contents checks.
		Files.write(export.toPath(), "<SunopsisExport/>".getBytes(StandardCharsets.UTF_8));

		// the import task, as the wizard asks for it
		List<Object[]> tasks = new ArrayList<>();
		BundleContext ctx = FrameworkUtil.getBundle(ImportWizardIT.class).getBundleContext();
		// Ranking 100 places this recorder above synchronizers with lower ranking, so a
		// single-service lookup returns it. Each call keeps the task id, the target and the
		// environment's properties, and returns OK.
		ServiceRegistration<ITaskSynchronizer> reg = ctx.registerService(ITaskSynchronizer.class, (task, target, env, monitor) -> {
			tasks.add(new Object[] { task, target, env.getProperties() });
			return Status.OK_STATUS;
		}, new Hashtable<>(Collections.singletonMap(Constants.SERVICE_RANKING, 100)));
		try {
			// A one-element array lets the lambda running on the display thread hand back the
			// result of performFinish.
			boolean[] finished = new boolean[1];
			// syncExec blocks until the dialog work ends on the display thread, so finished is set
			// before the assertion reads it.
			workbench.getDisplay().syncExec(() -> {
				MdImportWizard wizard = new MdImportWizard();
				wizard.init(workbench, new StructuredSelection(p));
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				// Without blocking, open returns at once, and the test fills in the pages and
				// finishes in code.
				dialog.setBlockOnOpen(false);
				dialog.open();
				((MdChooseTypeCreationPage) wizard.getPages()[0]).setEObject(tech);
				dialog.showPage(wizard.mainPage);
				wizard.mainPage.setContainerFullPath(p.getFullPath());
				wizard.mainPage.editor.setStringValue(export.getAbsolutePath());
				finished[0] = wizard.performFinish();
				dialog.close();
			});
			assertTrue(finished[0]);
		} finally {
			// Unregistering in finally keeps the recorder from catching tasks of later tests even
			// when the wizard fails.
			reg.unregister();
		}
		// The new file takes the export's name with .xml replaced by .md. A temp file such as
		// export123.xml gives export123.md.
		IFile md = p.getFile(export.getName().replace(".xml", ".md"));
		assertTrue(md.exists());
		assertEquals("<SunopsisExport/>", new String(md.getContents().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(1, tasks.size());
		assertEquals("workspace.importMd", tasks.get(0)[0]);
		// Only the suffix of the target is checked. The message shows the actual target when the
		// check fails.
		assertTrue(String.valueOf(tasks.get(0)[1]), String.valueOf(tasks.get(0)[1]).endsWith(md.getFullPath().toString()));
		@SuppressWarnings("unchecked")
		Map<String, String> options = (Map<String, String>) tasks.get(0)[2];
		assertEquals("convertSnpsKm.xsl", options.get("xsl.name"));
		assertEquals("EXTERNAL_ID_", options.get("import.id"));
		// The parent is passed as its URI fragment within its own resource.
		assertEquals(tech.eResource().getURIFragment(tech), options.get("md.parent.path"));
	}

	/**
	 * An export path that names no file keeps the wizard open, creates no file and runs no task.
	 */
	@Test
	public void aMissingExportCreatesNoFile() throws Exception {
		List<Object[]> tasks = new ArrayList<>();
		BundleContext ctx = FrameworkUtil.getBundle(ImportWizardIT.class).getBundleContext();
		ServiceRegistration<ITaskSynchronizer> reg = ctx.registerService(ITaskSynchronizer.class, (task, target, env, monitor) -> {
			tasks.add(new Object[] { task, target });
			return Status.OK_STATUS;
		}, new Hashtable<>(Collections.singletonMap(Constants.SERVICE_RANKING, 100)));
		// A nanoTime suffix gives a name that no earlier run left behind in the temp directory.
		String name = "missing" + System.nanoTime() + ".xml";
		boolean[] finished = new boolean[1];
		try {
			workbench.getDisplay().syncExec(() -> {
				MapImportWizard wizard = new MapImportWizard();
				wizard.init(workbench, new StructuredSelection(p));
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				dialog.setBlockOnOpen(false);
				dialog.open();
				wizard.mainPage.setContainerFullPath(p.getFullPath());
				wizard.mainPage.editor.setStringValue(new File(System.getProperty("java.io.tmpdir"), name).getAbsolutePath());
				finished[0] = wizard.performFinish();
				dialog.close();
			});
		} finally {
			reg.unregister();
		}
		assertFalse(finished[0]);
		assertFalse(p.getFile(name).exists());
		assertEquals(0, tasks.size());
	}

	/**
	 * Sunopsis exports of a model, an interface and a knowledge module, each imported with its
	 * wizard and the stylesheets of the bundle: a schema under the chosen product with its
	 * datastores and columns, a mapping of those datastores, a process of the module's lines.
	 */
	@Test
	public void importsTheExportsIntoModels() throws Exception {
		// A technology with four levels, product, schema, datastore and column, each level naming
		// its parent. The column level carries a type attribute, and only the product and schema
		// levels are files.
		write("rdbms.tech", "<tech:tech xmlns:tech=\"http://www.torrimex.com/tech\" id=\"TECH_RDBMS\" name=\"com.torrimex.rdbms\">"
				+ "<level code=\"com.torrimex.rdbms.product\" xmlName=\"product\" isFile=\"true\"/>"
				+ "<level code=\"com.torrimex.rdbms.schema\" xmlName=\"schema\" isFile=\"true\"><parent>com.torrimex.rdbms.product</parent></level>"
				+ "<level code=\"com.torrimex.rdbms.datastore\" xmlName=\"datastore\"><parent>com.torrimex.rdbms.schema</parent></level>"
				+ "<level code=\"com.torrimex.rdbms.column\" xmlName=\"column\"><attribute code=\"type\" xmlName=\"type\"/>"
				+ "<parent>com.torrimex.rdbms.datastore</parent></level></tech:tech>");
		write("products.md", "<md:node xmlns:md=\"http://www.torrimex.com/md\" id=\"IMP_ORACLE\" name=\"Oracle\" defType=\"com.torrimex.rdbms.product\" ref=\"rdbms.tech#TECH_RDBMS\"/>");
		// Rebuilds the cache and waits for jobs of the ICacheService family, so the new technology
		// and product are indexed before the wizard uses them.
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		cache.init(false);
		Job.getJobManager().join(ICacheService.class, null);
		EObject product = EMFResourceUtil.getRootElement(new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/imp/products.md", true), true));

		MdImportWizard md = new MdImportWizard();
		// One model, SALES, with table ORDERS and column ID of type NUMBER, linked by ids: table
		// 10 points to model 1, and column 101 points to table 10.
		run(workbench, md, () -> ((MdChooseTypeCreationPage) md.getPages()[0]).setEObject(product), export("SALES", "<Object class=\"com.sunopsis.dwg.dbobj.SnpModel\">" + fields("IMod", "1", "LschemaName", "SALES") + "</Object>"
				+ "<Object class=\"com.sunopsis.dwg.dbobj.SnpTable\">" + fields("ITable", "10", "IMod", "1", "TableName", "ORDERS") + "</Object>"
				+ "<Object class=\"com.sunopsis.dwg.dbobj.SnpCol\">" + fields("ICol", "101", "ITable", "10", "ColName", "ID", "Pos", "1", "SourceDt", "NUMBER") + "</Object>"), null);
		// With no file name given, the model is read back from SALES.md, named after the export.
		// The column type is expected under the column level's code followed by .type.
		MdNode schema = (MdNode) EMFResourceUtil.getRootElement(new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/imp/SALES.md", true), true));
		assertEquals("SALES", schema.getName());
		assertEquals("Oracle", ((MdNode) schema.getRef()).getName());
		MdNode orders = schema.getNode().get(0);
		assertEquals("ORDERS", orders.getName());
		assertEquals("NUMBER", orders.getNode().get(0).getAttributeByCode("com.torrimex.rdbms.column.type").getValue());

		// Indexed again so that the SALES model just created can be found when the mapping refers
		// to table 10 and column 101.
		cache.init(false);
		Job.getJobManager().join(ICacheService.class, null);
		MapImportWizard map = new MapImportWizard();
		// LOAD fills ORDERS from the source alias O, setting column ID to O.ID + 1. The name
		// passed to run saves it as LOAD.map.
		run(workbench, map, null, export("LOAD", "<Object class=\"com.sunopsis.dwg.dbobj.SnpPop\">" + fields("IPop", "5", "PopName", "LOAD", "ITable", "10", "IMod", "1", "TableName", "ORDERS") + "</Object>"
				+ "<Object class=\"com.sunopsis.dwg.dbobj.SnpSourceTab\">" + fields("ISourceTab", "51", "IPop", "5", "ITable", "10", "IMod", "1", "SrcTabAlias", "O") + "</Object>"
				+ "<Object class=\"com.sunopsis.dwg.dbobj.SnpPopCol\">" + fields("IPopCol", "501", "IPop", "5", "ICol", "101", "ColName", "ID", "Expression", "O.ID + 1") + "</Object>"), "LOAD.map");
		ResourceSet rs = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain().getResourceSet();
		com.zenriza.map.Map mapping = (com.zenriza.map.Map) EMFResourceUtil.getRootElement(rs.getResource(URI.createPlatformResourceURI("/imp/LOAD.map", true), true));
		// The first datastore is expected to be the source. The second holds the target field with
		// its expression.
		Datastore source = mapping.getDatastore().get(0);
		assertEquals("ORDERS", ((MdNode) source.getRef()).getName());
		assertEquals("O.ID + 1", mapping.getDatastore().get(1).getField().get(0).getExpression().get(0).getExpression());

		ProcessImportWizard process = new ProcessImportWizard();
		run(workbench, process, null, export("KM", "<Object class=\"com.sunopsis.dwg.dbobj.SnpTrt\">" + fields("ITrt", "7", "TrtName", "Append") + "</Object>"
				+ "<Object class=\"com.sunopsis.dwg.dbobj.SnpLineTrt\">" + fields("ILineTrt", "72", "ITrt", "7", "OrdTrt", "20", "SqlName", "Insert", "DefTxt", "insert") + "</Object>"
				+ "<Object class=\"com.sunopsis.dwg.dbobj.SnpLineTrt\">" + fields("ILineTrt", "71", "ITrt", "7", "OrdTrt", "10", "SqlName", "Truncate", "DefTxt", "truncate") + "</Object>"), "KM.proc");
		ActionProcess proc = (ActionProcess) EMFResourceUtil.getRootElement(new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/imp/KM.proc", true), true));
		// The truncate line is expected first, so lines are ordered by OrdTrt, and the first line
		// links to the second.
		ActionCode first = proc.getActionCode().get(0);
		assertEquals("truncate", first.getCode());
		assertEquals(proc.getActionCode().get(1), first.getLink().get(0).getTargetId());
	}

	/**
	 * A product imported under an rdbms technology is a current metadata model: the model cache
	 * marks it as no outdated model.
	 */
	@Test
	public void anImportedModelIsNotOutdated() throws Exception {
		// A technology with no levels is enough for this product import.
		write("rdbms.tech", "<tech:tech xmlns:tech=\"http://www.torrimex.com/tech\" id=\"TECH_RDBMS\" name=\"com.torrimex.rdbms\"/>");
		EObject tech = EMFResourceUtil.getRootElement(new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/imp/rdbms.tech", true), true));
		MdImportWizard md = new MdImportWizard();
		run(workbench, md, () -> ((MdChooseTypeCreationPage) md.getPages()[0]).setEObject(tech),
				export("ORA", "<Object class=\"com.sunopsis.dwg.dbobj.SnpTechno\">" + fields("TechIntName", "ORACLE", "TechName", "Oracle") + "</Object>"), null);
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		cache.init(false);
		Job.getJobManager().join(ICacheService.class, null);
		IFile product = p.getFile("ORA.md");
		assertTrue(new String(product.getContents().readAllBytes(), StandardCharsets.UTF_8).contains("Oracle"));
		// Searches only the file itself (depth 0) and only the exact marker type, not its
		// subtypes.
		assertEquals(0, product.findMarkers(ResourceMarkers.OUTDATED_MODEL, false, 0).length);
	}

	private void write(String name, String content) throws Exception {
		p.getFile(name).create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	/**
	 * Reads its arguments as name and value pairs. For example, fields("IMod", "1") gives <Field
	 * name="IMod"><![CDATA[1]]></Field>. An odd count throws ArrayIndexOutOfBoundsException on the
	 * last name.
	 */
	private static String fields(String... namesAndValues) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			b.append("<Field name=\"").append(namesAndValues[i]).append("\"><![CDATA[").append(namesAndValues[i + 1]).append("]]></Field>");
		}
		return b.toString();
	}

	private File export(String name, String objects) throws Exception {
		// A new directory for each export keeps the file name exactly as given, so the model names
		// derived from it are predictable. The directory is registered first because deleteOnExit
		// deletes in reverse order, which removes the file before its directory.
		File dir = Files.createTempDirectory("export").toFile();
		dir.deleteOnExit();
		export = new File(dir, name + ".xml");
		export.deleteOnExit();
		Files.write(export.toPath(), ("<SunopsisExport>" + objects + "</SunopsisExport>").getBytes(StandardCharsets.UTF_8));
		return export;
	}

	/**
	 * Finishes the wizard on the export, in the project, under the file name when given.
	 */
	private void run(IWorkbench workbench, IImportWizard wizard, Runnable choose, File file, String name) {
		boolean[] finished = new boolean[1];
		workbench.getDisplay().syncExec(() -> {
			wizard.init(workbench, new StructuredSelection(p));
			WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			if (choose != null) {
				choose.run();
			}
			// the file page comes last
			MapImportWizardPage page = (MapImportWizardPage) wizard.getPages()[wizard.getPages().length - 1];
			dialog.showPage(page);
			page.setContainerFullPath(p.getFullPath());
			// as the path is typed: "/" names no file yet
			page.editor.setStringValue("/");
			page.editor.setStringValue(file.getAbsolutePath());
			if (name != null) {
				// Without a name, the page keeps the name it derives from the export.
				page.setFileName(name);
			}
			finished[0] = wizard.performFinish();
			dialog.close();
		});
		// Asserted after syncExec returns, outside the display thread.
		assertTrue(finished[0]);
	}
}
