/*
 * Two workbench tests each create a workspace project holding the demo technology. The first
 * drives the extension wizard to finish and reads the written .tech_ext back through its own
 * resource set. The second opens the technology editor and reads the File check box of the
 * properties page for two levels. UI steps run inside Display.syncExec, and any exception is
 * carried out through a one-element array and rethrown on the test thread, where the assertions
 * run.
 */
package com.torrimex.tech.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdTestSupport;
import com.torrimex.tech.DocumentRoot;
import com.torrimex.tech.Tech;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;
import com.zenriza.ui.custom.out.PropertiesBrowserPage;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The new technology extension wizard makes a .tech_ext extending the chosen technologies and
 * opens it in the technology editor; the editor shows the properties of a level (needs the
 * designer's workbench and a display).
 */
@RunWith(PlatformTestRunner.class)
public class TechExtensionModelWizardIT {

	@SuppressWarnings("unchecked")
	@Test
	public void createsATechnologyExtensionFile() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("techext"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		project.getFile("demo.tech").create(new ByteArrayInputStream(MdTestSupport.DEMO_TECH.getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
		// The jobs in the family keyed by ICacheService.class are joined, so the wizard only
		// starts after the cache's initialisation jobs have finished.
		E4InjectorHelper.getService(ICacheService.class).init(false);
		Job.getJobManager().join(ICacheService.class, null);
		URI tech = URI.createPlatformResourceURI("/techext/demo.tech", true); //$NON-NLS-1$

		IWorkbench workbench = PlatformWorkbench.get();
		// One-element arrays let the syncExec lambda hand back the editor and a failure, because
		// locals captured by a lambda must be effectively final.
		IEditorPart[] editor = new IEditorPart[1];
		Exception[] failure = new Exception[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				TechExtensionModelWizard wizard = new TechExtensionModelWizard();
				wizard.init(workbench, new StructuredSelection(project));
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				dialog.create();
				// the technology chosen on the second page
				Field techs = TechExtensionModelWizard.class.getDeclaredField("contributedTechURI"); //$NON-NLS-1$
				// The field is private, so setAccessible is needed before its list can be filled.
				// That lets performFinish see the demo technology without the second page being
				// driven.
				techs.setAccessible(true);
				((List<URI>) techs.get(wizard)).add(tech);
				assertTrue(wizard.performFinish());
				dialog.close();
				// The active editor is read after the dialog closes, and the assertion below
				// expects it to be the technology editor.
				editor[0] = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		// The exception is rethrown here, so a failure on the UI thread fails the test with its
		// own exception instead of being lost inside syncExec.
		if (failure[0] != null) {
			throw failure[0];
		}
		assertTrue(editor[0] instanceof TechEditorProperties);

		// A fresh resource set reads the saved file from disk, apart from the editor's in-memory
		// model, using the designer's InternalResourceURIConverter.
		ResourceSet rs = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		Tech ext = ((DocumentRoot) rs.getResource(URI.createPlatformResourceURI("/techext/My.tech_ext", true), true).getContents().get(0)).getTech(); //$NON-NLS-1$
		// The test never types a name, so these are the values the wizard produces by itself.
		assertEquals("My", ext.getName()); //$NON-NLS-1$
		assertEquals("__EXT_MY", ext.getId()); //$NON-NLS-1$
		// EcoreUtil.resolve turns the cross-reference, which may still be a proxy, into the loaded
		// demo technology, using ext's resource set.
		EObject extended = EcoreUtil.resolve(ext.getExtendedRefs().get(0), ext);
		assertEquals("TECH_DEMO", ((Tech) extended).getId()); //$NON-NLS-1$
	}

	@Test
	public void theFileBoxOfALevelShowsWhetherItIsAFileLevel() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("techlevel"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		IFile file = project.getFile("demo.tech"); //$NON-NLS-1$
		file.create(new ByteArrayInputStream(MdTestSupport.DEMO_TECH.getBytes(StandardCharsets.UTF_8)), true, null);
		IWorkbench workbench = PlatformWorkbench.get();
		// Slot 0 holds the File box state read for level 0, and slot 1 the state read for level 1.
		Boolean[] checked = new Boolean[2];
		Exception[] failure = new Exception[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				TechEditorProperties editor = (TechEditorProperties) IDE.openEditor(workbench.getActiveWorkbenchWindow().getActivePage(), file, TechEditor.ID);
				// The properties page is a private field, so it is read by reflection to reach its
				// control tree.
				Field page = TechEditorProperties.class.getDeclaredField("page"); //$NON-NLS-1$
				page.setAccessible(true);
				Tech tech = ((DocumentRoot) editor.getEditingDomain().getResourceSet().getResources().get(0).getContents().get(0)).getTech();
				// SERVER is a file level, SCHEMA is not
				for (int i = 0; i < 2; i++) {
					// The test relies on a viewer selection making the properties page show that
					// level before its box is read.
					editor.getViewer().setSelection(new StructuredSelection(tech.getLevel().get(i)));
					checked[i] = fileBox(((PropertiesBrowserPage) page.get(editor)).getControl()).getSelection();
				}
				// Passing false closes the editor without saving, so the demo file is not
				// rewritten and no save prompt opens on the UI thread.
				editor.getSite().getPage().closeEditor(editor, false);
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		// The project is deleted before any failure is rethrown, so a failing run does not leave
		// it in the workspace.
		project.delete(true, null);
		if (failure[0] != null) {
			throw failure[0];
		}
		assertTrue(checked[0]);
		assertFalse(checked[1]);
	}

	/**
	 * Searches the control tree depth first and returns the first SWT.CHECK button whose text is
	 * File, or null when there is none; getSelection on that null would throw NullPointerException
	 * in the caller.
	 */
	private static Button fileBox(Control c) {
		if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0 && "File".equals(((Button) c).getText())) { //$NON-NLS-1$
			return (Button) c;
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				Button b = fileBox(child);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
