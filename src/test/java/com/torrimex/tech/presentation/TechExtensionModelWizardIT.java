package com.torrimex.tech.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdTestSupport;
import com.torrimex.tech.DocumentRoot;
import com.torrimex.tech.Tech;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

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
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The new technology extension wizard makes a .tech_ext extending the chosen technologies and
 * opens it in the technology editor (needs the designer's workbench and a display).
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
		E4InjectorHelper.getService(ICacheService.class).init(false);
		Job.getJobManager().join(ICacheService.class, null);
		URI tech = URI.createPlatformResourceURI("/techext/demo.tech", true); //$NON-NLS-1$

		IWorkbench workbench = PlatformWorkbench.get();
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
				techs.setAccessible(true);
				((List<URI>) techs.get(wizard)).add(tech);
				assertTrue(wizard.performFinish());
				dialog.close();
				editor[0] = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		assertTrue(editor[0] instanceof TechEditorProperties);

		ResourceSet rs = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		Tech ext = ((DocumentRoot) rs.getResource(URI.createPlatformResourceURI("/techext/My.tech_ext", true), true).getContents().get(0)).getTech(); //$NON-NLS-1$
		assertEquals("My", ext.getName()); //$NON-NLS-1$
		assertEquals("__EXT_MY", ext.getId()); //$NON-NLS-1$
		EObject extended = EcoreUtil.resolve(ext.getExtendedRefs().get(0), ext);
		assertEquals("TECH_DEMO", ((Tech) extended).getId()); //$NON-NLS-1$
	}
}
