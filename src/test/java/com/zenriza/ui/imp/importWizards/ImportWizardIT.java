package com.zenriza.ui.imp.importWizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.IGenerationService.ITaskSynchronizer;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.torrimex.md.MdTestSupport;
import com.torrimex.md.presentation.custom.MdChooseTypeCreationPage;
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
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.junit.After;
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

	private IProject p;

	private File export;

	@After
	public void tearDown() throws Exception {
		p.delete(true, null);
		if (export != null) {
			export.delete();
		}
	}

	@Test
	public void createsTheMetadataFileAndRunsTheImportTask() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		p = ResourcesPlugin.getWorkspace().getRoot().getProject("imp");
		p.create(null);
		p.open(null);
		p.getFile("demo.tech").create(new ByteArrayInputStream(MdTestSupport.DEMO_TECH.getBytes(StandardCharsets.UTF_8)), true, null);
		EObject tech = EMFResourceUtil.getRootElement(new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/imp/demo.tech", true), true));
		export = File.createTempFile("export", ".xml");
		Files.write(export.toPath(), "<SunopsisExport/>".getBytes(StandardCharsets.UTF_8));

		// the import task, as the wizard asks for it
		List<Object[]> tasks = new ArrayList<>();
		BundleContext ctx = FrameworkUtil.getBundle(ImportWizardIT.class).getBundleContext();
		ServiceRegistration<ITaskSynchronizer> reg = ctx.registerService(ITaskSynchronizer.class, (task, target, env, monitor) -> {
			tasks.add(new Object[] { task, target, env.getProperties() });
			return Status.OK_STATUS;
		}, new Hashtable<>(Collections.singletonMap(Constants.SERVICE_RANKING, 100)));
		try {
			boolean[] finished = new boolean[1];
			workbench.getDisplay().syncExec(() -> {
				MdImportWizard wizard = new MdImportWizard();
				wizard.init(workbench, new StructuredSelection(p));
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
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
			reg.unregister();
		}
		IFile md = p.getFile(export.getName().replace(".xml", ".md"));
		assertTrue(md.exists());
		assertEquals("<SunopsisExport/>", new String(md.getContents().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(1, tasks.size());
		assertEquals("workspace.importMd", tasks.get(0)[0]);
		assertTrue(String.valueOf(tasks.get(0)[1]), String.valueOf(tasks.get(0)[1]).endsWith(md.getFullPath().toString()));
		@SuppressWarnings("unchecked")
		Map<String, String> options = (Map<String, String>) tasks.get(0)[2];
		assertEquals("convertSnpsKm.xsl", options.get("xsl.name"));
		assertEquals("EXTERNAL_ID_", options.get("import.id"));
		assertEquals(tech.eResource().getURIFragment(tech), options.get("md.parent.path"));
	}
}
