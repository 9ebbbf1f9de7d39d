/*
 * Drives the metadata editor, the Project Explorer, the new-metadata wizard and the Create file
 * entries against files written into a new workspace project, and checks what their trees,
 * property tabs and created files show. Each test gets its project and files from setUp. It does
 * the widget work on the UI thread through ui, which hands results back in one-element arrays or
 * maps and rethrows any Exception the task threw. Most assertions then run on the test thread. The
 * helpers tree, propertySheet and toolItem search a widget hierarchy depth-first, and print turns
 * tree items into indented text for comparison.
 */
package com.torrimex.md.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdTestSupport;
import com.torrimex.md.diagram.custom.properties.CustomizedPropertySource;
import com.torrimex.md.presentation.custom.MdQuickModelWizard;
import com.zenriza.md.ui.editor.ui.MdMenuUtil;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;
import com.zenriza.ui.custom.out.PropertiesBrowserPage;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The metadata editor and the Project Explorer on a metadata file of the demo technology (needs
 * the designer's workbench and a display). The file has ids
 * no other test uses; the project is deleted and the editors closed after each test.
 */
@RunWith(PlatformTestRunner.class)
public class MdEditorIT {

	/** The demo technology, whose server attributes but TAGS have display names. */
	private static final String TECH = MdTestSupport.DEMO_TECH.replace("code=\"URL\"", "code=\"URL\" displayName=\"Url\"") //$NON-NLS-1$ //$NON-NLS-2$
			.replace("code=\"USER\"", "code=\"USER\" displayName=\"User\"") //$NON-NLS-1$ //$NON-NLS-2$
			.replace("code=\"PASSWORD\"", "code=\"PASSWORD\" displayName=\"Password\"") //$NON-NLS-1$ //$NON-NLS-2$
			.replace("code=\"OPTIONS\"", "code=\"OPTIONS\" displayName=\"Options\""); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Prefixes every id with "ed" and every same-file reference with "#ed", so id="x" becomes
	 * id="edx" and ref="#x" becomes ref="#edx", and references still resolve.
	 */
	private static final String MD = MdTestSupport.DEMO_MD.replace("id=\"", "id=\"ed").replace("ref=\"#", "ref=\"#ed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * Set in setUp and used for the display and the active page.
	 */
	private IWorkbench workbench;

	/**
	 * A new project for each test, named with System.nanoTime() so that names don't repeat, and
	 * deleted in tearDown.
	 */
	private IProject project;

	/**
	 * The demo.md file the editor opens, created in setUp from MD.
	 */
	private IFile file;

	/**
	 * Lets a task throw checked exceptions from workspace and editor calls, which Runnable does
	 * not allow.
	 */
	private interface UiTask {
		void run() throws Exception;
	}

	/**
	 * Runs on the UI thread and rethrows what it threw.
	 */
	private void ui(UiTask task) throws Exception {
		// A one-element array, because the lambda can only capture effectively final locals;
		// syncExec returns only after the task has run, so the slot is filled by the time it is
		// read.
		Exception[] thrown = new Exception[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				task.run();
			} catch (Exception e) {
				// Only Exception is recorded; Errors thrown by the task are not stored here.
				thrown[0] = e;
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	/**
	 * getActiveWorkbenchWindow returns null off the UI thread, so callers use this only inside ui
	 * or syncExec.
	 */
	private IWorkbenchPage page() {
		return workbench.getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Walks depth-first, adding two spaces per level, so a root with one child prints as "Document
	 * Root\n  srv\n"; only children that already exist as items appear, which is why callers
	 * expand the tree first.
	 */
	private static void print(TreeItem[] items, String indent, StringBuilder b) {
		for (TreeItem i : items) {
			b.append(indent).append(i.getText()).append('\n');
			print(i.getItems(), indent + "  ", b); //$NON-NLS-1$
		}
	}

	/**
	 * The Properties tab is taken to be the first tree that has exactly two columns, name and
	 * value.
	 */
	private static Tree propertySheet(Control c) {
		return tree(c, 2);
	}

	/**
	 * Pre-order depth-first search that returns the first matching Tree or null; a columns value
	 * of 0 matches a plain tree without columns, as in the wizard.
	 */
	private static Tree tree(Control c, int columns) {
		if (c instanceof Tree && ((Tree) c).getColumnCount() == columns) {
			return (Tree) c;
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				Tree t = tree(child, columns);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Matches tool items by exact tooltip text, then searches children, and returns null when
	 * nothing matches.
	 */
	private static ToolItem toolItem(Control c, String tip) {
		if (c instanceof ToolBar) {
			for (ToolItem i : ((ToolBar) c).getItems()) {
				if (tip.equals(i.getToolTipText())) {
					return i;
				}
			}
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				ToolItem i = toolItem(child, tip);
				if (i != null) {
					return i;
				}
			}
		}
		return null;
	}

	@Before
	public void setUp() throws Exception {
		workbench = PlatformWorkbench.get();
		// Creates and opens the project before any file is added, since files can only be created
		// in an open project.
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("mdeditor" + System.nanoTime()); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		// The technology file goes in first, next to the metadata file that refers to it.
		project.getFile("demo.tech").create(new ByteArrayInputStream(TECH.getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
		file = project.getFile("demo.md"); //$NON-NLS-1$
		file.create(new ByteArrayInputStream(MD.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	@Test
	public void theEditorAndTheProjectExplorerShowTheNodes() throws Exception {
		// Slot 0 holds the editor's tree and slot 1 the explorer's, both printed from inside the
		// UI task.
		String[] trees = new String[2];
		ui(() -> {
			MdEditor editor = (MdEditor) IDE.openEditor(page(), file, MdEditor.ID);
			((TreeViewer) editor.getViewer()).expandAll();
			StringBuilder b = new StringBuilder();
			print(((TreeViewer) editor.getViewer()).getTree().getItems(), "", b); //$NON-NLS-1$
			trees[0] = b.toString();

			CommonNavigator explorer = (CommonNavigator) page().showView(IPageLayout.ID_PROJECT_EXPLORER);
			// Expands down to the file so that its child nodes exist as tree items before
			// printing.
			explorer.getCommonViewer().expandToLevel(file, AbstractTreeViewer.ALL_LEVELS);
			b.setLength(0);
			for (TreeItem p : explorer.getCommonViewer().getTree().getItems()) {
				// Only the item whose data is this test's project is searched, so projects left by
				// other tests don't contribute; the file's children are printed, not the file item
				// itself.
				for (TreeItem f : p.getData() == project ? p.getItems() : new TreeItem[0]) {
					if (file.equals(f.getData())) {
						print(f.getItems(), "", b); //$NON-NLS-1$
					}
				}
			}
			trees[1] = b.toString();
		});
		// Both views must show this same indented outline.
		String nodes = "Document Root\n  srv\n    SALES\n      ORDERS\n      LEGACY\n"; //$NON-NLS-1$
		assertEquals(nodes, trees[0]);
		assertEquals(nodes, trees[1]);
	}

	@Test
	public void theAdvancedTabNamesTheAttributesAndShowsTheirKeysAndValues() throws Exception {
		// Maps the text of the first column to the text of the second for each row of the tab.
		Map<String, String> rows = new HashMap<>();
		ui(() -> {
			MdEditor editor = (MdEditor) IDE.openEditor(page(), file, MdEditor.ID);
			PropertiesBrowserPage properties = (PropertiesBrowserPage) editor.getAdapter(PropertiesBrowserPage.class);
			DocumentRoot root = (DocumentRoot) editor.getEditingDomain().getResourceSet().getResources().get(0).getContents().get(0);
			// The tab shows the properties of the selection, so the node is selected before the
			// tab is chosen.
			editor.getViewer().setSelection(new StructuredSelection(root.getNode()));
			properties.setSelectedTab("advanced/property.tab.advanced/advanced"); //$NON-NLS-1$
			for (TreeItem i : propertySheet(properties.getControl()).getItems()) {
				rows.put(i.getText(0), i.getText(1));
			}
		});
		// the attribute without display name goes by its code, the key/value attribute shows its entries
		assertTrue(rows.toString(), rows.containsKey("SERVER.TAGS")); //$NON-NLS-1$
		// OPTIONS has the display name Options in TECH, so its row is keyed by that name and its
		// entry shows as "k1 -> v1".
		assertEquals("k1 -> v1", rows.get("Options")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** New Metadata offers the workspace's technologies, and under one a product written by hand (no file id in its reference). */
	@Test
	public void newMetadataOffersTheTechnologiesAndAHandWrittenProduct() throws Exception {
		// A technology with two file levels, SCHEMA under PRODUCT.
		project.getFile("prod.tech").create(new ByteArrayInputStream(("<tech:tech xmlns:tech=\"http://www.torrimex.com/tech\" id=\"TECH_EDPROD\" name=\"EdProd\">" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<level code=\"PRODUCT\" xmlName=\"product\" isFile=\"true\"/><level code=\"SCHEMA\" xmlName=\"schema\" isFile=\"true\"><parent>PRODUCT</parent></level></tech:tech>") //$NON-NLS-1$
				.getBytes(StandardCharsets.UTF_8)), true, null);
		// A product whose reference names the technology file and id, but has no file id of its
		// own.
		project.getFile("oracle.md").create(new ByteArrayInputStream(("<md:node xmlns:md=\"http://www.torrimex.com/md\" id=\"edP1\" name=\"Oracle\" defType=\"PRODUCT\" internalVersion=\"V200\" ref=\"prod.tech#TECH_EDPROD\"/>") //$NON-NLS-1$
				.getBytes(StandardCharsets.UTF_8)), true, null);
		// Waits until every job in the ICacheService.class family has finished, so the two new
		// files have been processed before the wizard lists technologies.
		Job.getJobManager().join(ICacheService.class, null);
		Map<String, List<String>> types = new HashMap<>();
		ui(() -> {
			MdQuickModelWizard wizard = new MdQuickModelWizard();
			wizard.init(workbench, new StructuredSelection(project));
			WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
			// Without this, open would run a modal loop and block the UI task until the dialog
			// closed.
			dialog.setBlockOnOpen(false);
			dialog.open();
			// The wizard's technology tree is the first tree without columns in the dialog.
			Tree tree = tree(dialog.getShell(), 0);
			for (TreeItem t : tree.getItems()) {
				Event expand = new Event();
				expand.item = t;
				// Sends the expand event a user click would send, so the product items under the
				// technology are created.
				tree.notifyListeners(SWT.Expand, expand);
				List<String> products = new ArrayList<>();
				for (TreeItem p : t.getItems()) {
					products.add(p.getText());
				}
				types.put(t.getText(), products);
			}
			dialog.close();
		});
		assertTrue(types.toString(), types.containsKey("Demo")); //$NON-NLS-1$
		assertEquals(List.of("Oracle"), types.get("EdProd")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The Create entry of a product node for its second file level makes a file of that level, not of the first. */
	@Test
	public void theCreateFileEntryOfALevelMakesAFileOfThatLevel() throws Exception {
		// Two file levels under PRODUCT, SCHEMA and then VIEW, so the product gets one Create
		// entry for each level.
		project.getFile("lv.tech").create(new ByteArrayInputStream(("<tech:tech xmlns:tech=\"http://www.torrimex.com/tech\" id=\"TECH_EDLV\" name=\"EdLv\">" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<level code=\"PRODUCT\" xmlName=\"product\" isFile=\"true\"/><level code=\"SCHEMA\" xmlName=\"schema\" isFile=\"true\"><parent>PRODUCT</parent></level>" //$NON-NLS-1$
				+ "<level code=\"VIEW\" xmlName=\"view\" isFile=\"true\"><parent>PRODUCT</parent></level></tech:tech>") //$NON-NLS-1$
				.getBytes(StandardCharsets.UTF_8)), true, null);
		IFile product = project.getFile("lv.md"); //$NON-NLS-1$
		product.create(new ByteArrayInputStream(("<md:node xmlns:md=\"http://www.torrimex.com/md\" id=\"edL1\" name=\"Lv\" defType=\"PRODUCT\" internalVersion=\"V200\" ref=\"lv.tech#TECH_EDLV\"/>") //$NON-NLS-1$
				.getBytes(StandardCharsets.UTF_8)), true, null);
		// Loads the product in a resource set of its own, outside any editor.
		MdNode node = ((DocumentRoot) new ResourceSetImpl().getResource(URI.createPlatformResourceURI(product.getFullPath().toString(), true), true)
				.getContents().get(0)).getNode();
		ui(() -> {
			List<IAction> entries = MdMenuUtil.getCreateFileAction(node, new StructuredSelection(node));
			assertEquals(2, entries.size());
			// the user finishes the wizard the second entry (View) opens
			workbench.getDisplay().timerExec(100, new Runnable() {
				public void run() {
					for (Shell shell : workbench.getDisplay().getShells()) {
						if (shell.getData() instanceof WizardDialog && shell.isVisible()) {
							WizardDialog dialog = (WizardDialog) shell.getData();
							dialog.getCurrentPage().getWizard().performFinish();
							dialog.close();
							return;
						}
					}
					workbench.getDisplay().timerExec(100, this);
				}
			});
			entries.get(1).run();
		});
		// The file the wizard creates under its default name.
		IFile created = project.getFile("default.md"); //$NON-NLS-1$
		assertTrue(created.exists());
		String text = new String(created.getContents().readAllBytes(), StandardCharsets.UTF_8);
		// Checks the second entry's level, VIEW, instead of SCHEMA.
		assertTrue(text, text.contains("defType=\"VIEW\"")); //$NON-NLS-1$
	}

	/** A property edited in the Properties keeps its node selected, and a command with the document root selected (no tab) refreshes no tab. */
	@Test
	public void theLevelFilterOpensWithItsActions() throws Exception {
		ToolItem[] checkAll = new ToolItem[1];
		ui(() -> {
			MdEditor editor = (MdEditor) IDE.openEditor(page(), file, MdEditor.ID);
			Shell shell = editor.getSite().getShell();
			// Fires the selection of the editor tool item with tooltip Messages.MdEditorForm_2,
			// which opens the popup shells searched below.
			toolItem(shell, Messages.MdEditorForm_2).notifyListeners(SWT.Selection, new Event());
			for (Shell popup : shell.getShells()) {
				// Keeps the first tool item found with tooltip Messages.LevelFilterPopup_1 and
				// closes every popup either way.
				checkAll[0] = checkAll[0] != null ? checkAll[0] : toolItem(popup, Messages.LevelFilterPopup_1);
				popup.close();
			}
		});
		assertTrue(checkAll[0] != null);
	}

	@Test
	public void aPropertyEditKeepsItsNodeSelected() throws Exception {
		Object[] selected = new Object[2];
		ui(() -> {
			// The Properties view is opened before the editor.
			page().showView(IPageLayout.ID_PROP_SHEET);
			MdEditor editor = (MdEditor) IDE.openEditor(page(), file, MdEditor.ID);
			DocumentRoot root = (DocumentRoot) editor.getEditingDomain().getResourceSet().getResources().get(0).getContents().get(0);
			MdNode node = root.getNode();
			editor.getViewer().setSelection(new StructuredSelection(node));
			// what the Advanced tab sets (the attribute is made, then given its value)
			IPropertySource source = new CustomizedPropertySource(node, (IItemPropertySource) editor.getAdapterFactory().adapt(node, IItemPropertySource.class));
			for (IPropertyDescriptor d : source.getPropertyDescriptors()) {
				// User is the display name TECH gives the USER attribute.
				if ("User".equals(d.getDisplayName())) { //$NON-NLS-1$
					source.setPropertyValue(d.getId(), "scott"); //$NON-NLS-1$
				}
			}
			// readAndDispatch returns false once the queue is empty, so this runs the editor's
			// selection and refresh work queued by the command.
			while (workbench.getDisplay().readAndDispatch()) {
				// the editor selects and refreshes after each command
			}
			selected[0] = node;
			selected[1] = ((IStructuredSelection) editor.getViewer().getSelection()).getFirstElement();
			editor.getViewer().setSelection(new StructuredSelection(root));
			// Undoes with the root selected, which has no tab.
			editor.getEditingDomain().getCommandStack().undo();
			Consumer<RuntimeException> handler = workbench.getDisplay().getRuntimeExceptionHandler();
			// While the queue is drained, runtime exceptions thrown during dispatch are rethrown
			// so that they fail the test; the previous handler is restored in the finally block.
			workbench.getDisplay().setRuntimeExceptionHandler(e -> {
				throw e;
			});
			try {
				while (workbench.getDisplay().readAndDispatch()) {
					// no tab to refresh
				}
			} finally {
				workbench.getDisplay().setRuntimeExceptionHandler(handler);
			}
		});
		// The node edited through the property source must still be the first selected element
		// after the command.
		assertEquals(selected[0], selected[1]);
	}

	@After
	public void tearDown() throws Exception {
		// closeAllEditors(false) closes without prompting to save.
		workbench.getDisplay().syncExec(() -> page().closeAllEditors(false));
		project.delete(true, null);
		// Waits for the cache jobs started by the deletion, so they don't run into the next test.
		Job.getJobManager().join(ICacheService.class, null);
	}
}
