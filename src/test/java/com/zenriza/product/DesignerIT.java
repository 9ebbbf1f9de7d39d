package com.zenriza.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.IBaseModuleProvider;
import com.drarara.xdi.designer.core.utils.RuntimeLocationHelper;
import com.torrimex.md.MdTestSupport;
import com.zenriza.engine.core.module.IModuleService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.jar.JarOutputStream;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.startlevel.BundleStartLevel;

/**
 * The designer's application opens its workbench window on the SDI perspective, its views on the
 * workspace's projects (needs a display).
 */
@RunWith(PlatformTestRunner.class)
public class DesignerIT {

	/** The texts of the labels of a control and its children. */
	private static String texts(Control c) {
		String res = c instanceof Label ? ((Label) c).getText() : ""; //$NON-NLS-1$
		for (Control child : c instanceof Composite ? ((Composite) c).getChildren() : new Control[0]) {
			res += texts(child);
		}
		return res;
	}

	@Test
	public void opensOnTheSdiPerspective() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		String[] perspective = new String[1];
		workbench.getDisplay().syncExec(() -> perspective[0] = workbench.getActiveWorkbenchWindow().getActivePage().getPerspective().getId());
		assertEquals("com.zenriza.product.SDIPerspectiveFactory", perspective[0]);
	}

	@Test
	public void pageShowsTheWorkspaceProjects() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		Object[] input = new Object[1];
		workbench.getDisplay().syncExec(() -> input[0] = workbench.getActiveWorkbenchWindow().getActivePage().getInput());
		assertEquals(ResourcesPlugin.getWorkspace().getRoot(), input[0]);
	}

	/** The other ids of the designer's bundle start before it and stop after it (their contexts exist while its code runs). */
	@Test
	public void theDesignersOtherIdsAreActiveBeforeIt() throws Exception {
		Bundle designer = FrameworkUtil.getBundle(DesignerIT.class);
		int level = designer.adapt(BundleStartLevel.class).getStartLevel();
		List<String> ids = new ArrayList<>();
		for (Bundle b : designer.getBundleContext().getBundles()) {
			String required = b.getHeaders("").get(Constants.REQUIRE_BUNDLE);
			if (required != null && required.contains(designer.getSymbolicName()) && b.getHeaders("").get(Constants.FRAGMENT_HOST) == null) {
				ids.add(b.getSymbolicName());
				assertTrue(b.getSymbolicName(), b.adapt(BundleStartLevel.class).getStartLevel() < level);
				assertEquals(b.getSymbolicName(), Bundle.ACTIVE, b.getState());
			}
		}
		assertTrue(ids.toString(), ids.containsAll(Arrays.asList("com.zenriza.md.ui", "com.zenriza.administration")));
	}

	/** Libraries: the module default is made at the start, and a module of the generic base with a library of one's own is installed. */
	@Test
	public void librariesHoldTheDefaultModuleAndAddAModuleOfYourOwn() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		IModuleService modules = workbench.getService(IModuleService.class);
		IBaseModuleProvider provider = workbench.getService(IBaseModuleProvider.class);
		assertNotNull(provider.findBaseModule("com.zenriza.baseModule.default"));
		// read from its file: the shell runs of other tests make it anew in the same runtime location
		Properties descriptor = new Properties();
		try (InputStream in = new FileInputStream(new File(RuntimeLocationHelper.getRuntimeLocation(), "modules/default/module_descriptor.properties"))) {
			descriptor.load(in);
		}
		assertEquals("com.zenriza.baseModule.default", descriptor.getProperty("baseModule.id"));
		File jar = File.createTempFile("mydriver", ".jar");
		new JarOutputStream(new FileOutputStream(jar)).close();
		try {
			// what the "Add a module" wizard of Window > Preferences > Libraries finishes with
			IModuleService.IModule created = modules.createModule("mylib",
					provider.createIntaller(provider.findBaseModule("com.zenriza.baseModule.generic"), null, Set.of(jar.toURI().toURL())));
			assertEquals("mylib", created.getName());
			assertTrue(new File(created.getInstallationFolder(), jar.getName()).isFile());
		} finally {
			if (modules.getModule("mylib") != null) {
				modules.removeModule("mylib");
			}
			jar.delete();
		}
	}

	/** Runtime bundles: the Error Log view opens, and the XPath popup of a metadata node gets its injected preferences and evaluates an expression. */
	@Test
	public void theErrorLogAndTheXPathPopupOpen() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		File dir = Files.createTempDirectory("xpath").toFile();
		Object node = MdTestSupport.loadDemo(dir);
		Exception[] failed = new Exception[1];
		String[] shown = new String[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
				IViewPart log = page.showView("org.eclipse.pde.runtime.LogView");
				assertEquals("org.eclipse.ui.internal.views.log.LogView", log.getClass().getName());
				page.hideView(log);

				List<Shell> before = Arrays.asList(workbench.getDisplay().getShells());
				IHandlerService handlers = workbench.getService(IHandlerService.class);
				IEvaluationContext context = handlers.createContextSnapshot(false);
				context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(node));
				handlers.executeCommandInContext(workbench.getService(ICommandService.class)
						.deserialize("com.zenriza.md.ui.editor.commands.xPathWizard"), null, context);
				Shell popup = null;
				for (Shell s : workbench.getDisplay().getShells()) {
					if (!before.contains(s) && s.isVisible()) {
						popup = s;
					}
				}
				assertNotNull("the XPath popup opens", popup);
				assertTrue(popup.getText(), popup.getText().startsWith("XPath expressions of"));
				// a double-click on the expression shows its value on the node (one schema)
				Table expressions = (Table) ((Composite) popup.getChildren()[0]).getChildren()[2];
				expressions.setSelection(0);
				workbench.getDisplay().asyncExec(() -> {
					Shell result = workbench.getDisplay().getActiveShell();
					shown[0] = result.getText() + "=" + texts(result); //$NON-NLS-1$
					result.close();
				});
				expressions.notifyListeners(SWT.DefaultSelection, new Event());
				popup.close();
			} catch (Exception e) {
				failed[0] = e;
			}
		});
		if (failed[0] != null) {
			throw failed[0];
		}
		assertEquals("schemaCount=1", shown[0]); //$NON-NLS-1$
	}
}
