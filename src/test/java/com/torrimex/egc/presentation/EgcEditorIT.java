/*
 * Opens the engine configuration editor on engines.egc in a new project egc, doing all widget work
 * inside one syncExec on the display thread. Selecting the engine's tree item shows an
 * EgcPropertySection in the editor's properties page. A password typed there is saved in a form
 * other than the typed text, which SemaphoreManagerI decodes back to it. The configurations editor
 * then lists DEV as "Configuration DEV". A failure inside the runnable is kept in thrown and
 * rethrown after the project is deleted.
 */
package com.torrimex.egc.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torrimex.cfc.presentation.CfcEditor;
import com.torrimex.egc.Engine;
import com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;
import com.zenriza.ui.custom.out.PropertiesBrowserPage;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The engine configuration editor: an engine selected in its tree shows the engine section beside
 * it, whose password is saved protected; the configurations editor names a configuration by its
 * code.
 */
@RunWith(PlatformTestRunner.class)
public class EgcEditorIT {

	@Test
	public void theEngineSectionProtectsThePassword() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("egc"); //$NON-NLS-1$
		p.create(null);
		p.open(null);
		IFile egc = create(p, "engines.egc", "<egc:conf xmlns:egc=\"http://www.torrimex.com/egc\">" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<engine id=\"e1\" name=\"local\" server=\"127.0.0.1\" port=\"42000\"/></egc:conf>"); //$NON-NLS-1$
		IFile cfc = create(p, "configurations.cfc", "<cfc:conf xmlns:cfc=\"http://www.torrimex.com/cfc\">" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<configuration code=\"DEV\"/></cfc:conf>"); //$NON-NLS-1$
		// A one-element array lets the lambda hand its failure out, so the project is deleted
		// before the test fails.
		Throwable[] thrown = new Throwable[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
				EgcEditorProperties editor = (EgcEditorProperties) IDE.openEditor(page, egc, EgcEditor.ID);
				TreeViewer tree = (TreeViewer) editor.getViewer();
				tree.expandAll();
				TreeItem engine = find(tree.getTree().getItems(), "Engine local"); //$NON-NLS-1$
				assertNotNull(engine);
				// The selection holds the item's model object rather than the TreeItem, as the
				// properties page expects.
				tree.setSelection(new StructuredSelection(engine.getData()));

				// The properties page is held in the editor's private field page and is reached by
				// reflection.
				Field f = EgcEditorProperties.class.getDeclaredField("page"); //$NON-NLS-1$
				f.setAccessible(true);
				PropertiesBrowserPage properties = (PropertiesBrowserPage) f.get(editor);
				assertTrue(Arrays.stream(properties.getCurrentTab().getSections()).anyMatch(s -> s instanceof EgcPropertySection));
				Text password = password((Composite) properties.getControl());
				password.setText("secret"); //$NON-NLS-1$
				// Sends the focus-out a user leaving the field would cause, so the typed text is
				// applied before the save.
				password.notifyListeners(SWT.FocusOut, null);
				editor.doSave(null);
				String saved = new String(egc.getContents().readAllBytes(), StandardCharsets.UTF_8);
				assertFalse(saved, saved.contains("secret")); //$NON-NLS-1$
				// The engine model holds the protected form; it must appear in the saved file and
				// decode back to the typed text.
				String stored = ((Engine) AdapterFactoryEditingDomain.unwrap(engine.getData())).getPassword();
				assertTrue(saved, saved.contains(stored));
				assertEquals("secret", new SemaphoreManagerI().getStringAsciiInfo(stored)); //$NON-NLS-1$
				// false closes the editor without a save prompt.
				page.closeEditor(editor, false);

				CfcEditor configurations = (CfcEditor) IDE.openEditor(page, cfc, CfcEditor.ID);
				((TreeViewer) configurations.getViewer()).expandAll();
				assertNotNull(find(((TreeViewer) configurations.getViewer()).getTree().getItems(), "Configuration DEV")); //$NON-NLS-1$
				page.closeEditor(configurations, false);
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		// Runs whether or not the runnable failed; true forces deletion even for resources out of
		// sync.
		p.delete(true, null);
		if (thrown[0] != null) {
			throw new AssertionError(thrown[0]);
		}
	}

	private static IFile create(IProject p, String name, String content) throws Exception {
		IFile f = p.getFile(name);
		f.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
		return f;
	}

	/**
	 * Depth-first search by label over items and their children, returning the first match or
	 * null; expandAll beforehand makes sure the child items exist.
	 */
	private static TreeItem find(TreeItem[] items, String text) {
		for (TreeItem item : items) {
			TreeItem found = text.equals(item.getText()) ? item : find(item.getItems(), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first Text created with the SWT.PASSWORD style; null if there is
	 * none.
	 */
	private static Text password(Composite parent) {
		for (Control c : parent.getChildren()) {
			Text found = c instanceof Text && (c.getStyle() & SWT.PASSWORD) != 0 ? (Text) c
					: c instanceof Composite ? password((Composite) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
