package com.zenriza.product;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.IWorkbench;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The designer's application opens its workbench window on the SDI perspective, its views on the
 * workspace's projects (needs a display).
 */
@RunWith(PlatformTestRunner.class)
public class DesignerIT {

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
}
