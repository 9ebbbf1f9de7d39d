package com.zenriza.gmf.map.diagram.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.ResourceMarkers;
import com.zenriza.gmf.map.diagram.build.ProjectConfigurationResourceListener;
import com.zenriza.gmf.map.diagram.build.TorrimexIncrementalBuilder;
import com.zenriza.gmf.map.diagram.custom.actions.AutomaticMap;
import com.zenriza.gmf.map.diagram.custom.actions.RebuildRModel;
import com.zenriza.gmf.map.diagram.custom.commands.semantic.MoveQueryFieldAfterHandler;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.gmf.map.diagram.custom.figures.LogicalFieldFigure;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.gmf.map.diagram.custom.preferences.stage.StageAreaPopup;
import com.zenriza.gmf.map.diagram.custom.upgrade.ResourcePropertyTester;
import com.zenriza.gmf.map.diagram.custom.upgrade.UpgradeHandler;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.diagram.properties.GlobalPropertySection;
import com.zenriza.gmf.map.edit.provider.custom.MapperAdapter;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.MapPlatformSupport;
import com.zenriza.map.MapResourceTest;
import com.zenriza.map.MapTestSupport;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditor;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The mapping editor in the designer's workbench: a new mapping made with the wizard, the diagram
 * of a mapping, the automatic mapping of the same-named fields, the mapper's view of a target and
 * the build of the mappings of a project by its builder, the built metadata in the Project Explorer.
 */
@RunWith(PlatformTestRunner.class)
public class MapEditorIT {

	/** SRC (ORDERS: ID, NAME) loads TRG (TARGET: ID), whose ID has no expression yet. */
	private static final String UNMAPPED = MapTestSupport.MAP.replace(
			"<expression id=\"e1\" setDescriptorRef=\"sd1\"><expression>SRC.ID</expression></expression>", "") //$NON-NLS-1$ //$NON-NLS-2$
			.replace("<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"/>", //$NON-NLS-1$
					"<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"/><field id=\"f2\" name=\"NAME\" ref=\"demo.md#c2\"/>"); //$NON-NLS-1$

	private static IWorkbench workbench;

	private static IProject project;

	private interface UiTask {
		void run() throws Exception;
	}

	@BeforeClass
	public static void workbench() throws Exception {
		workbench = PlatformWorkbench.get();
		project = MapPlatformSupport.project("mapui"); //$NON-NLS-1$
	}

	/**
	 * Runs on the UI thread and rethrows what it threw.
	 */
	private static void ui(UiTask task) throws Exception {
		Throwable[] thrown = new Throwable[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				task.run();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		if (thrown[0] instanceof Exception) {
			throw (Exception) thrown[0];
		}
		if (thrown[0] instanceof Error) {
			throw (Error) thrown[0];
		}
	}

	private static IWorkbenchPage page() {
		return workbench.getActiveWorkbenchWindow().getActivePage();
	}

	private static MapDiagramEditor open(IFile f) throws Exception {
		IEditorPart editor = page().openEditor(new FileEditorInput(f), MapDiagramEditor.ID);
		assertTrue(String.valueOf(editor), editor instanceof MapDiagramEditor);
		return (MapDiagramEditor) editor;
	}

	private static ContainerEditPart containerPart(MapDiagramEditor editor, String alias) {
		for (Object child : editor.getDiagramEditPart().getChildren()) {
			if (child instanceof ContainerEditPart && ((ContainerEditPart) child).resolveSemanticElement() instanceof IContainer
					&& alias.equals(String.valueOf(((IContainer) ((ContainerEditPart) child).resolveSemanticElement()).getAlias()))) {
				return (ContainerEditPart) child;
			}
		}
		return null;
	}

	/** Moves the datastore by (300, 200) through its command stack, as a drag does. */
	private static void move(ContainerEditPart datastore) {
		ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		move.setEditParts(datastore);
		move.setMoveDelta(new Point(300, 200));
		datastore.getViewer().getEditDomain().getCommandStack().execute(datastore.getCommand(move));
	}

	/** The location of the datastore's view. */
	private static Point location(ContainerEditPart datastore) {
		Bounds b = (Bounds) ((Node) datastore.getNotationView()).getLayoutConstraint();
		return new Point(b.getX(), b.getY());
	}

	private static Field field(IContainer c, String name) {
		for (Object f : c.getLogicalField()) {
			if (f instanceof Field && name.equals(((Field) f).getName())) {
				return (Field) f;
			}
		}
		return null;
	}

	private static LogicalFieldEditPart fieldPart(ContainerEditPart container, String name) {
		for (Object compartment : container.getChildren()) {
			for (Object f : ((EditPart) compartment).getChildren()) {
				if (f instanceof LogicalFieldEditPart && ((LogicalFieldEditPart) f).resolveSemanticElement() instanceof Field
						&& name.equals(((Field) ((LogicalFieldEditPart) f).resolveSemanticElement()).getName())) {
					return (LogicalFieldEditPart) f;
				}
			}
		}
		return null;
	}

	private static String content(IFile f) throws Exception {
		f.refreshLocal(IResource.DEPTH_ZERO, null);
		try (java.io.InputStream in = f.getContents()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** New Mapping... in the project, its file named name: the wizard's Finish (on the UI thread). */
	private static void newMapping(String name) {
		MapQuickCreationWizard wizard = new MapQuickCreationWizard();
		wizard.init(workbench, new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		wizard.domainModelFilePage.setFileName(name);
		assertTrue(wizard.performFinish());
		dialog.close();
	}

	/** Waits (the UI thread running) until the condition holds, at most a minute. */
	private static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60_000;
		boolean[] done = new boolean[1];
		while (!done[0] && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			ui(() -> done[0] = condition.call());
		}
		assertTrue(String.valueOf(condition), done[0]);
	}

	/** The texts of the items of a context menu, as it shows. */
	private static List<String> labels(Menu menu) {
		menu.notifyListeners(SWT.Show, new Event());
		List<String> labels = new ArrayList<String>();
		for (MenuItem item : menu.getItems()) {
			labels.add(item.getText().replace("&", "").split("\t")[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		menu.notifyListeners(SWT.Hide, new Event());
		return labels;
	}

	/** The item of a shown menu with this text. */
	private static MenuItem item(Menu menu, String text) {
		for (MenuItem item : menu.getItems()) {
			if (item.getText().replace("&", "").split("\t")[0].equals(text)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return item;
			}
		}
		throw new AssertionError(text);
	}

	@Test
	public void theMenusOfferTheNewWizardsAndTheMapCommandsOnce() throws Exception {
		IFile file = MapPlatformSupport.write(project, "menus.map", MapTestSupport.MAP.replace("<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"/>", //$NON-NLS-1$
				"<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"/><computedField id=\"cf1\" alias=\"A\"/><computedField id=\"cf2\" alias=\"B\"/><computedField id=\"cf3\" alias=\"C\"/>")); //$NON-NLS-1$
		ui(() -> {
			// the context menu of a project in the Project Explorer
			CommonNavigator explorer = (CommonNavigator) page().showView(IPageLayout.ID_PROJECT_EXPLORER);
			explorer.getCommonViewer().setSelection(new StructuredSelection(project), true);
			List<String> labels = labels(explorer.getCommonViewer().getControl().getMenu());
			assertTrue(labels.toString(), labels.containsAll(Arrays.asList("New Metadata...", "New Mapping...", "New Process..."))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			// the context menu of the map diagram holds its own commands, each once
			MapDiagramEditor editor = open(file);
			labels = labels(editor.getDiagramGraphicalViewer().getControl().getMenu());
			assertEquals(labels.toString(), 1, Collections.frequency(labels, "Rename")); //$NON-NLS-1$
			assertEquals(labels.toString(), 1, Collections.frequency(labels, "Open Metadata")); //$NON-NLS-1$
			assertFalse(labels.toString(), labels.contains("Save as Image...")); //$NON-NLS-1$
			assertEquals(labels.toString(), 1, Collections.frequency(labels, "Save As Image File...")); //$NON-NLS-1$

			// on the middle one of three computed fields, Move Up and Move Down once (those of computed fields)
			ContainerEditPart src = containerPart(editor, "SRC"); //$NON-NLS-1$
			for (Object compartment : src.getChildren()) {
				for (Object f : ((EditPart) compartment).getChildren()) {
					if (((Datastore) src.resolveSemanticElement()).getComputedField().get(1) == ((IGraphicalEditPart) f).resolveSemanticElement()) {
						editor.getDiagramGraphicalViewer().select((EditPart) f);
					}
				}
			}
			labels = labels(editor.getDiagramGraphicalViewer().getControl().getMenu());
			assertEquals(labels.toString(), 1, Collections.frequency(labels, "Move Up")); //$NON-NLS-1$
			assertEquals(labels.toString(), 1, Collections.frequency(labels, "Move Down")); //$NON-NLS-1$
			page().closeEditor(editor, false);

			// the process diagram's menu holds its own Save as Image..., not the map diagram's
			MultiPageEditor process = (MultiPageEditor) page().openEditor(new FileEditorInput(MapPlatformSupport.write(project, "menus.proc", TEMPLATE)), //$NON-NLS-1$
					"com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID"); //$NON-NLS-1$
			labels = labels(process.getDiagramGraphicalViewer().getControl().getMenu());
			assertEquals(labels.toString(), 1, Collections.frequency(labels, "Save as Image...")); //$NON-NLS-1$
			assertFalse(labels.toString(), labels.contains("Save As Image File...")); //$NON-NLS-1$
			page().closeEditor(process, false);
		});
	}

	@Test
	public void createsAMappingWithTheWizardAndOpensIt() throws Exception {
		// the technology of new mappings is named by its file id in the preferences
		MapDiagramEditorPlugin.getInstance().getPreferenceStore().setValue(MapPreferenceConstants.P_TECH_MAP_ID, "TECH_DEMO"); //$NON-NLS-1$
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		long end = System.currentTimeMillis() + 60_000;
		while (cache.getResourceURIByFileId("TECH_DEMO") == null && System.currentTimeMillis() < end) { //$NON-NLS-1$
			Thread.sleep(200);
		}
		ui(() -> {
			newMapping("Orders"); //$NON-NLS-1$

			// the editor shows the diagram of the new mapping
			IEditorPart editor = page().getActiveEditor();
			assertTrue(String.valueOf(editor), editor instanceof MapDiagramEditor);
			assertTrue(((MapDiagramEditor) editor).getDiagram().getElement() instanceof Map);
			page().closeEditor(editor, false);
		});
		IFile file = project.getFile("Orders.map"); //$NON-NLS-1$
		assertTrue(file.exists());
		assertEquals("UTF-8", file.getCharset()); //$NON-NLS-1$
		Map map = MapPlatformSupport.load(file);
		assertNotNull(map.getTech());
		assertEquals("demo.tech", map.getTech().eResource().getURI().lastSegment()); //$NON-NLS-1$
	}

	@Test
	public void automaticMapFillsTheExpressionsOfTheSameNamedFields() throws Exception {
		IFile file = MapPlatformSupport.write(project, "auto.map", UNMAPPED); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			// the diagram is built from the mapping: one part per datastore
			ContainerEditPart src = containerPart(editor, "SRC"); //$NON-NLS-1$
			ContainerEditPart trg = containerPart(editor, "TRG"); //$NON-NLS-1$
			assertNotNull(src);
			assertNotNull(trg);
			assertNotNull(containerPart(editor, "OTH")); //$NON-NLS-1$
			Datastore source = (Datastore) src.resolveSemanticElement();
			Datastore target = (Datastore) trg.resolveSemanticElement();
			Field id = field(target, "ID"); //$NON-NLS-1$
			assertTrue(id.getExpression().isEmpty());

			AutomaticMap.AutomappingCommand cmd = new AutomaticMap.AutomappingCommand(target.getSetDescriptor(),
					trg.getViewer().getEditDomain(), source, target, null);
			trg.getViewer().getEditDomain().getCommandStack().execute(new ICommandProxy(cmd));

			// ID is mapped from the source's ID under the target's only set; NAME has no match
			assertEquals(1, id.getExpression().size());
			Expression e = id.getExpression().get(0);
			assertSame(target.getSetDescriptor().get(0), e.getSetDescriptorRef());
			assertEquals(field(source, "ID").getFullPath(), e.getExpression()); //$NON-NLS-1$
			assertTrue(e.getExpression(), e.getExpression().contains("SRC")); //$NON-NLS-1$
			// the target's icon carries the overlays of the mapped datastores
			assertNotNull(target.getMapReference());
			assertNotNull(new org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider(
					MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()).getImage(target));

			trg.getViewer().getEditDomain().getCommandStack().undo();
			assertTrue(id.getExpression().isEmpty());
			// that one undo took the whole automatic mapping back: a second one does not map ID again
			trg.getViewer().getEditDomain().getCommandStack().undo();
			assertTrue(id.getExpression().isEmpty());
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void aFieldDroppedOnATargetFieldIsMappedAndCtrlSSavesIt() throws Exception {
		IFile file = MapPlatformSupport.write(project, "drop.map", MapTestSupport.MAP); //$NON-NLS-1$
		MapDiagramEditor[] saved = new MapDiagramEditor[1];
		Field[] mapped = new Field[1];
		ui(() -> {
			MapDiagramEditor editor = open(file);
			assertFalse(editor.isDirty());
			// SRC.ID dragged onto TRG.ID: the drag tracker asks the target for the drop of the part
			ChangeBoundsRequest drop = new ChangeBoundsRequest(RequestConstants.REQ_DROP);
			drop.setEditParts(fieldPart(containerPart(editor, "SRC"), "ID")); //$NON-NLS-1$ //$NON-NLS-2$
			LogicalFieldEditPart trgId = fieldPart(containerPart(editor, "TRG"), "ID"); //$NON-NLS-1$ //$NON-NLS-2$
			Command cmd = trgId.getCommand(drop);
			assertTrue(cmd.canExecute());
			trgId.getViewer().getEditDomain().getCommandStack().execute(cmd);
			mapped[0] = (Field) trgId.resolveSemanticElement();
			assertEquals("SRC.ID + SRC.ID", mapped[0].getExpression().get(0).getExpression()); //$NON-NLS-1$
			assertTrue(editor.isDirty());
			// the diagram shows the link (its views are updated after the command), then Ctrl+S
			while (workbench.getDisplay().readAndDispatch()) {
				// pending UI work
			}
			editor.getSite().getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.FILE_SAVE, null);
			assertFalse(editor.isDirty());
			saved[0] = editor;
		});
		assertTrue(content(file).contains("<expression>SRC.ID + SRC.ID</expression>")); //$NON-NLS-1$
		// the model index sees the saved file: the editor keeps its model, not reloading its own save
		Job.getJobManager().join(ICacheService.class, null);
		ui(() -> {
			while (workbench.getDisplay().readAndDispatch()) {
				// the editor's reaction to the index
			}
			assertFalse(mapped[0].eIsProxy());
			page().closeEditor(saved[0], false);
		});
	}

	/** Chooses the item of the drop's Map/Join prompt (a dialog in automated tests) once it shows. */
	private static void choose(String item) {
		workbench.getDisplay().asyncExec(() -> {
			for (Shell shell : workbench.getDisplay().getShells()) {
				if ("dndPopup".equals(shell.getData("qa"))) { //$NON-NLS-1$ //$NON-NLS-2$
					for (Control b : ((Composite) shell.getChildren()[0]).getChildren()) {
						if (item.equals(((Button) b).getText())) {
							b.notifyListeners(SWT.Selection, new Event());
							return;
						}
					}
				}
			}
			choose(item);
		});
	}

	@Test
	public void aDropAfterAnUndoMapsIntoASetThatExistsAndTheSavedMappingOpens() throws Exception {
		// TRG has no set yet: the drop makes one, Ctrl+Z takes it away again
		IFile file = MapPlatformSupport.write(project, "undodrop.map", UNMAPPED.replace("id=\"m1\" name=\"m\"", "id=\"undodrop1\" name=\"undodrop\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.replace(" subExpression=\"[A]\"", "").replace("<setDescriptor id=\"sd1\" label=\"A\"/>", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		workbench.getService(EnvironmentInfo.class).setProperty("com.zenriza.gmf.map.automatedTest", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			LogicalFieldEditPart trgId = fieldPart(containerPart(editor, "TRG"), "ID"); //$NON-NLS-1$ //$NON-NLS-2$
			ChangeBoundsRequest drop = new ChangeBoundsRequest(RequestConstants.REQ_DROP);
			drop.setEditParts(fieldPart(containerPart(editor, "SRC"), "ID")); //$NON-NLS-1$ //$NON-NLS-2$
			drop.setLocation(new Point(0, 0));
			CommandStack stack = trgId.getViewer().getEditDomain().getCommandStack();
			choose("Map"); //$NON-NLS-1$
			stack.execute(trgId.getCommand(drop));
			stack.undo();
			choose("Map"); //$NON-NLS-1$
			stack.execute(trgId.getCommand(drop));
			// SRC now loads TRG: SRC.NAME dropped on TRG.ID maps without asking
			drop.setEditParts(fieldPart(containerPart(editor, "SRC"), "NAME")); //$NON-NLS-1$ //$NON-NLS-2$
			stack.execute(trgId.getCommand(drop));
			Field id = (Field) trgId.resolveSemanticElement();
			assertEquals(1, id.getExpression().size());
			assertEquals("SRC.ID + SRC.NAME", id.getExpression().get(0).getExpression()); //$NON-NLS-1$
			assertTrue(((IContainer) id.eContainer()).getSetDescriptor().contains(id.getExpression().get(0).getSetDescriptorRef()));
			editor.doSave(null);
			page().closeEditor(editor, false);
		});
		workbench.getService(EnvironmentInfo.class).setProperty("com.zenriza.gmf.map.automatedTest", null); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			assertNotNull(containerPart(editor, "TRG")); //$NON-NLS-1$
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void theContextMenuOfAMappedSourceOffersTheAutomaticMap() throws Exception {
		IFile file = MapPlatformSupport.write(project, "menu.map", MapTestSupport.MAP); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			ContainerEditPart src = containerPart(editor, "SRC"); //$NON-NLS-1$
			src.getViewer().select(src);
			ContextMenuProvider menu = (ContextMenuProvider) src.getViewer().getContextMenu();
			menu.removeAll();
			menu.buildContextMenu(menu);
			assertNotNull(menu.find("automatic-map")); //$NON-NLS-1$
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void aMovedDatastoreOfANewDiagramKeepsItsPlace() throws Exception {
		// no link: the views made for SRC and OTH stay transient until changed
		IFile file = MapPlatformSupport.write(project, "moved.map", MapTestSupport.MAP.replace("id=\"m1\"", "id=\"moved1\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.replaceAll("(?s)  <datastore id=\"ds2\".*?</datastore>\n", "")); //$NON-NLS-1$ //$NON-NLS-2$
		Point moved = new Point();
		ui(() -> {
			MapDiagramEditor editor = open(file);
			ContainerEditPart src = containerPart(editor, "SRC"); //$NON-NLS-1$
			move(src);
			moved.setLocation(location(src));
			assertTrue(moved.toString(), moved.x >= 300);
			editor.getSite().getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.FILE_SAVE, null);
			page().closeEditor(editor, false);
		});
		ui(() -> {
			MapDiagramEditor editor = open(file);
			assertEquals(moved, location(containerPart(editor, "SRC"))); //$NON-NLS-1$
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void ctrlZPutsAMovedDatastoreBackAndRedoMovesItAgain() throws Exception {
		IFile file = MapPlatformSupport.write(project, "undo.map", MapTestSupport.MAP); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			page().activate(editor);
			ContainerEditPart src = containerPart(editor, "SRC"); //$NON-NLS-1$
			Point before = location(src);
			move(src);
			Point moved = location(src);
			assertFalse(before.equals(moved));
			// the workbench's commands of the keys, handled by the editor's global actions
			IHandlerService handlers = workbench.getService(IHandlerService.class);
			handlers.executeCommand(IWorkbenchCommandConstants.EDIT_UNDO, null);
			assertEquals(before, location(src));
			handlers.executeCommand(IWorkbenchCommandConstants.EDIT_REDO, null);
			assertEquals(moved, location(src));
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void theDatastoresOfANewDiagramShowTheirFieldsSideBySide() throws Exception {
		IFile file = MapPlatformSupport.write(project, "sized.map", MapTestSupport.MAP); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			while (workbench.getDisplay().readAndDispatch()) {
				// the figures are laid out
			}
			List<Rectangle> boxes = new ArrayList<Rectangle>();
			for (String alias : Arrays.asList("SRC", "TRG", "OTH")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ContainerEditPart c = containerPart(editor, alias);
				// the box takes its preferred size, in which its field shows whole
				Rectangle field = fieldPart(c, "ID").getFigure().getBounds(); //$NON-NLS-1$
				assertTrue(alias + field, ((ContainerFigure) c.getPrimaryShape()).getViewport().getBounds().contains(field));
				for (Rectangle other : boxes) {
					assertFalse(alias + other, other.intersects(c.getFigure().getBounds()));
				}
				boxes.add(c.getFigure().getBounds());
			}
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void aComputedFieldShowsInItsDatastoreIsSelectedAndItsMenuClearsItsFormula() throws Exception {
		IFile file = MapPlatformSupport.write(project, "computed.map", MapTestSupport.MAP.replace("<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"/>", //$NON-NLS-1$ //$NON-NLS-2$
				"<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"/><computedField id=\"cf1\" alias=\"TOTAL\"><formula>SRC.ID * 2</formula></computedField>" //$NON-NLS-1$
				+ "<computedField id=\"cf2\" alias=\"LABEL\"><formula>upper(SRC.ID)</formula></computedField>")); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			while (workbench.getDisplay().readAndDispatch()) {
				// the figures are laid out
			}
			ContainerEditPart src = containerPart(editor, "SRC"); //$NON-NLS-1$
			ComputedField total = ((Datastore) src.resolveSemanticElement()).getComputedField().get(0);
			for (Object compartment : src.getChildren()) {
				for (Object f : ((EditPart) compartment).getChildren()) {
					if (((IGraphicalEditPart) f).resolveSemanticElement() == total) {
						// its name shows in the box, and a click selects it
						IFigure figure = ((IGraphicalEditPart) f).getFigure();
						assertTrue(String.valueOf(figure), figure instanceof LogicalFieldFigure);
						assertEquals("TOTAL", ((LogicalFieldFigure) figure).getFieldLabelFigure().getText()); //$NON-NLS-1$
						assertTrue(figure.getBounds().toString(), ((ContainerFigure) src.getPrimaryShape()).getViewport().getBounds().contains(figure.getBounds()));
						editor.getDiagramGraphicalViewer().select((EditPart) f);
						assertEquals(Collections.singletonList(f), editor.getDiagramGraphicalViewer().getSelectedEditParts());
						// its Mapping menu: the flags of the fields are disabled, Remove the Expressions clears its formula
						Menu menu = editor.getDiagramGraphicalViewer().getControl().getMenu();
						menu.notifyListeners(SWT.Show, new Event());
						Menu mapping = item(menu, "Mapping").getMenu(); //$NON-NLS-1$
						mapping.notifyListeners(SWT.Show, new Event());
						assertFalse(item(mapping, "Reject Null Values").isEnabled()); //$NON-NLS-1$
						assertFalse(item(mapping, "Insert").isEnabled()); //$NON-NLS-1$
						item(mapping, "Remove the Expressions").notifyListeners(SWT.Selection, new Event()); //$NON-NLS-1$
						mapping.notifyListeners(SWT.Hide, new Event());
						menu.notifyListeners(SWT.Hide, new Event());
						assertNull(total.getFormula());
						// Move Up on LABEL shows it above TOTAL at once, Move Down below it again
						for (String[] move : new String[][] { { "Move Up", "LABEL" }, { "Move Down", "TOTAL" } }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							for (Object l : ((EditPart) compartment).getChildren()) {
								if (((IGraphicalEditPart) l).resolveSemanticElement() != total) {
									editor.getDiagramGraphicalViewer().select((EditPart) l);
								}
							}
							menu.notifyListeners(SWT.Show, new Event());
							item(menu, move[0]).notifyListeners(SWT.Selection, new Event());
							menu.notifyListeners(SWT.Hide, new Event());
							IFigure first = (IFigure) ((IGraphicalEditPart) compartment).getContentPane().getChildren().get(0);
							assertEquals(move[0], move[1], ((LogicalFieldFigure) first).getFieldLabelFigure().getText());
						}
						page().closeEditor(editor, false);
						return;
					}
				}
			}
			throw new AssertionError("no part of the computed field"); //$NON-NLS-1$
		});
	}

	@Test
	public void theMenuOfAQueryFieldShowsWithNoErrorAndItsEnabledState() throws Exception {
		IFile file = MapPlatformSupport.write(project, "query.map", MapTestSupport.MAP.replace("</map:map>", //$NON-NLS-1$ //$NON-NLS-2$
				"<query id=\"q1\" alias=\"Q\"><field id=\"qf1\" name=\"A\"><expression id=\"qe1\" setDescriptorRef=\"qsd1\"><expression>SRC.ID</expression></expression></field>" //$NON-NLS-1$
						+ "<field id=\"qf2\" name=\"B\"><expression id=\"qe2\" setDescriptorRef=\"qsd1\"><expression>SRC.ID</expression></expression></field>" //$NON-NLS-1$
						+ "<setDescriptor id=\"qsd1\" label=\"A\"/></query></map:map>")); //$NON-NLS-1$
		List<IStatus> errors = new ArrayList<IStatus>();
		ILogListener log = (status, plugin) -> {
			if (status.getSeverity() == IStatus.ERROR) {
				errors.add(status);
			}
		};
		ui(() -> {
			MapDiagramEditor editor = open(file);
			ContainerEditPart query = containerPart(editor, "Q"); //$NON-NLS-1$
			for (Object compartment : query.getChildren()) {
				for (Object f : ((EditPart) compartment).getChildren()) {
					if (f instanceof LogicalFieldEditPart) {
						editor.getDiagramGraphicalViewer().select((EditPart) f);
					}
				}
			}
			Platform.addLogListener(log);
			try {
				Menu menu = editor.getDiagramGraphicalViewer().getControl().getMenu();
				menu.notifyListeners(SWT.Show, new Event());
				Menu mapping = item(menu, "Mapping").getMenu(); //$NON-NLS-1$
				mapping.notifyListeners(SWT.Show, new Event());
				assertTrue(item(mapping, "Enabled").getSelection()); //$NON-NLS-1$
				mapping.notifyListeners(SWT.Hide, new Event());
				menu.notifyListeners(SWT.Hide, new Event());
				// Move Up on B, the field selected last, shows it above A at once, and Ctrl+S saves that order
				IGraphicalEditPart b = (IGraphicalEditPart) editor.getDiagramGraphicalViewer().getSelectedEditParts().get(0);
				menu.notifyListeners(SWT.Show, new Event());
				item(menu, "Move Up").notifyListeners(SWT.Selection, new Event()); //$NON-NLS-1$
				menu.notifyListeners(SWT.Hide, new Event());
				IFigure first = (IFigure) ((IGraphicalEditPart) b.getParent()).getContentPane().getChildren().get(0);
				assertTrue(((LogicalFieldFigure) first).getFieldLabelFigure().getText(), ((LogicalFieldFigure) first).getFieldLabelFigure().getText().startsWith("B")); //$NON-NLS-1$
				editor.doSave(null);
				String saved = content(file);
				assertTrue(saved.indexOf("qf2") < saved.indexOf("qf1")); //$NON-NLS-1$ //$NON-NLS-2$
			} finally {
				Platform.removeLogListener(log);
				page().closeEditor(editor, false);
			}
		});
		assertTrue(errors.toString(), errors.isEmpty());
	}

	@Test
	public void aFieldWhoseUsagesGoRoundThreeDatastoresIsSelected() throws Exception {
		// TRG.ID = SRC.ID, OTH.ID = TRG.ID and SRC.ID = OTH.ID: the usages of SRC.ID come back to it
		IFile file = MapPlatformSupport.write(project, "cycle.map", MapTestSupport.MAP.replace("id=\"m1\" name=\"m\"", "id=\"cycle1\" name=\"cycle\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.replace("<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"/>", //$NON-NLS-1$
						"<field id=\"f1\" name=\"ID\" ref=\"demo.md#c1\"><expression id=\"e2\" setDescriptorRef=\"sd2\"><expression>OTH.ID</expression></expression></field>" //$NON-NLS-1$
								+ "<setDescriptor id=\"sd2\" label=\"A\"/>") //$NON-NLS-1$
				.replace("<field id=\"f4\" name=\"ID\" ref=\"demo.md#c4\"/>", //$NON-NLS-1$
						"<field id=\"f4\" name=\"ID\" ref=\"demo.md#c4\"><expression id=\"e3\" setDescriptorRef=\"sd3\"><expression>TRG.ID</expression></expression></field>" //$NON-NLS-1$
								+ "<setDescriptor id=\"sd3\" label=\"A\"/>")); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			try {
				// the selection draws the usage links of SRC.ID, round the cycle once
				LogicalFieldEditPart srcId = fieldPart(containerPart(editor, "SRC"), "ID"); //$NON-NLS-1$ //$NON-NLS-2$
				editor.getDiagramGraphicalViewer().select(srcId);
				assertEquals(Collections.singletonList(srcId), editor.getDiagramGraphicalViewer().getSelectedEditParts());
			} finally {
				page().closeEditor(editor, false);
			}
		});
	}

	@Test
	public void aVersion1DiagramKeepsItsPositions() throws Exception {
		IFile file = MapPlatformSupport.write(project, "v1.map", MapResourceTest.V1); //$NON-NLS-1$
		IFile diagram = MapPlatformSupport.write(project, ".v1.map_diagram", V1_DIAGRAM); //$NON-NLS-1$
		// the conversion of the first format writes through the JDK's StAX writer, as in the designer
		System.setProperty("javax.xml.stream.XMLOutputFactory", "com.sun.xml.internal.stream.XMLOutputFactoryImpl"); //$NON-NLS-1$ //$NON-NLS-2$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			Bounds b = (Bounds) ((Node) containerPart(editor, "SRC").getNotationView()).getLayoutConstraint(); //$NON-NLS-1$
			assertEquals(40, b.getX());
			assertEquals(60, b.getY());
			editor.doSave(null);
			page().closeEditor(editor, false);
		});
		// the converted diagram is saved in the mapping
		assertFalse(diagram.exists());
		assertTrue(content(file).contains("x=\"40\" y=\"60\"")); //$NON-NLS-1$
	}

	@Test
	public void aDiagramFileThatFailsToLoadIsKept() throws Exception {
		IFile file = MapPlatformSupport.write(project, "damaged.map", MapTestSupport.MAP); //$NON-NLS-1$
		IFile diagram = MapPlatformSupport.write(project, ".damaged.map_diagram", "damaged"); //$NON-NLS-1$ //$NON-NLS-2$
		ui(() -> {
			IEditorPart editor = null;
			try {
				editor = page().openEditor(new FileEditorInput(file), MapDiagramEditor.ID);
			} catch (PartInitException e) {
				// the diagram cannot be read: the editor does not open
			}
			if (editor instanceof MapDiagramEditor) {
				editor.doSave(null);
			}
			if (editor != null) {
				page().closeEditor(editor, false);
			}
		});
		// no new diagram replaces it in the mapping, and its file is not deleted
		assertTrue(diagram.exists());
	}

	@Test
	public void resetTheDiagramOpensTheMappingAgain() throws Exception {
		IFile file = MapPlatformSupport.write(project, "reset.map", MapTestSupport.MAP); //$NON-NLS-1$
		ui(() -> {
			MapQuickInitDiagramFileAction reset = new MapQuickInitDiagramFileAction();
			Action action = new Action() {
			};
			reset.selectionChanged(action, new StructuredSelection(file));
			reset.run(action);
		});
		// the action resets the diagram in a job, then opens the mapping
		MapDiagramEditor[] opened = new MapDiagramEditor[1];
		await(() -> {
			for (IEditorReference r : page().getEditorReferences()) {
				if (r.getEditor(false) instanceof MapDiagramEditor && r.getEditor(false).getTitle().equals("m")) { //$NON-NLS-1$
					opened[0] = (MapDiagramEditor) r.getEditor(false);
				}
			}
			return opened[0] != null;
		});
		ui(() -> page().closeEditor(opened[0], false));
	}

	@Test
	public void rebuildReferencesReactivatesTheDiagram() throws Exception {
		// a join: the saved diagram holds its link, whose target part comes before its source part
		IFile file = MapPlatformSupport.write(project, "rebuild.map", MapTestSupport.MAP.replace("id=\"m1\"", "id=\"rebuild1\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.replace("</map:map>", "  <join id=\"j1\" left=\"ds1\" right=\"ds3\"><expression>SRC.ID = OTH.ID</expression></join>\n</map:map>")); //$NON-NLS-1$ //$NON-NLS-2$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			editor.doSave(null);
			page().closeEditor(editor, false);
		});
		ui(() -> {
			MapDiagramEditor editor = open(file);
			ContainerEditPart trg = containerPart(editor, "TRG"); //$NON-NLS-1$
			trg.getViewer().select(fieldPart(trg, "ID")); //$NON-NLS-1$
			trg.getViewer().select(editor.getDiagramEditPart());
			RebuildRModel rebuild = new RebuildRModel(editor);
			rebuild.init();
			rebuild.refresh();
			assertTrue(rebuild.isEnabled());
			rebuild.run();
			assertTrue(containerPart(editor, "TRG").isActive()); //$NON-NLS-1$
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void resetTheDiagramOfAnOpenMappingShowsItAnewAndRebuildReferencesRuns() throws Exception {
		// ORDERS.NAME is no field of SRC: the open editor adds it, unsaved
		IFile file = MapPlatformSupport.write(project, "reopen.map", MapTestSupport.MAP.replace("id=\"m1\" name=\"m\"", "id=\"reopen1\" name=\"reopen\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		MapDiagramEditor[] editor = new MapDiagramEditor[1];
		Object[] before = new Object[1];
		ui(() -> {
			editor[0] = open(file);
			before[0] = editor[0].getDiagram().getElement();
			// a part of the diagram is selected, as for the editor's own Reset the Diagram
			editor[0].getDiagramGraphicalViewer().select(containerPart(editor[0], "SRC")); //$NON-NLS-1$
			MapQuickInitDiagramFileAction reset = new MapQuickInitDiagramFileAction();
			Action action = new Action() {
			};
			reset.selectionChanged(action, new StructuredSelection(file));
			reset.run(action);
		});
		// the editor reloads the mapping it has seen saved
		await(() -> editor[0].getDiagram().getElement() != before[0] && containerPart(editor[0], "SRC") != null); //$NON-NLS-1$
		ui(() -> {
			while (workbench.getDisplay().readAndDispatch()) {
				// the reloaded diagram's parts are activated
			}
			ContainerEditPart src = containerPart(editor[0], "SRC"); //$NON-NLS-1$
			assertTrue(src.isActive());
			assertNotNull(fieldPart(src, "NAME")); //$NON-NLS-1$
			// as clean as after the open: the user changed nothing
			assertFalse(editor[0].isDirty());
			assertTrue(labels(editor[0].getDiagramGraphicalViewer().getControl().getMenu()).contains("Reset the Diagram")); //$NON-NLS-1$
			src.getViewer().select(editor[0].getDiagramEditPart());
			RebuildRModel rebuild = new RebuildRModel(editor[0]);
			rebuild.init();
			rebuild.refresh();
			rebuild.run();
			assertTrue(containerPart(editor[0], "TRG").isActive()); //$NON-NLS-1$
			// the editor saves a change made after the reset
			move(containerPart(editor[0], "TRG")); //$NON-NLS-1$
			editor[0].doSave(null);
		});
		await(() -> !editor[0].isDirty());
		ui(() -> page().closeEditor(editor[0], false));
	}

	@Test
	public void anOutdatedMappingIsMarkedAndUpgradeTheModelsConvertsIt() throws Exception {
		IProject p = MapPlatformSupport.project("mapupgrade"); //$NON-NLS-1$
		IFile old = MapPlatformSupport.write(p, "old.map", MapTestSupport.MAP.replace("internalVersion=\"8\"", "internalVersion=\"7\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// a second model of the id of demo.md
		IFile copy = MapPlatformSupport.write(p, "copy.md", MapTestSupport.MD.replace("name=\"srv\"", "name=\"copy\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		await(() -> old.findMarkers(ResourceMarkers.OUTDATED_MODEL, false, 0).length == 1
				&& copy.findMarkers(ResourceMarkers.DUPLICATE, false, 0).length == 1);
		assertTrue(new ResourcePropertyTester().test(p, "isOutdated", null, null)); //$NON-NLS-1$
		ui(() -> {
			EvaluationContext context = new EvaluationContext(null, p);
			context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(p));
			new UpgradeHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, context));
		});
		await(() -> old.findMarkers(ResourceMarkers.OUTDATED_MODEL, false, 0).length == 0);
		assertTrue(content(old).contains("internalVersion=\"8\"")); //$NON-NLS-1$
	}

	@Test
	public void theMapperAdapterOfATargetListsItsFieldsAndTheirSources() throws Exception {
		IFile file = MapPlatformSupport.write(project, "mapper.map", MapTestSupport.MAP); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			ContainerEditPart trg = containerPart(editor, "TRG"); //$NON-NLS-1$
			MapperAdapter adapter = Platform.getAdapterManager().getAdapter(trg, MapperAdapter.class);
			assertNotNull(adapter);
			IContainer target = adapter.getTargetContainer();
			assertSame(trg.resolveSemanticElement(), target);
			List<String> fields = new ArrayList<String>();
			for (Object f : target.getLogicalField()) {
				fields.add(((Field) f).getName());
			}
			assertEquals(Arrays.asList("ID"), fields); //$NON-NLS-1$
			IContainer src = (IContainer) containerPart(editor, "SRC").resolveSemanticElement(); //$NON-NLS-1$
			assertTrue(adapter.getSourceContainers().contains(src));
			// TRG.ID = SRC.ID: the source of the target's field is the source's field
			assertEquals(Arrays.asList(field(src, "ID")), adapter.getEditionHelper().getSources(field(target, "ID"))); //$NON-NLS-1$ //$NON-NLS-2$
			page().closeEditor(editor, false);
		});
	}

	@Test
	public void theProjectExplorerLabelsOnlyTheBuiltMetadataAsGenerated() throws Exception {
		IFile map = MapPlatformSupport.write(project, "explorer.map", MapTestSupport.MAP.replace("id=\"m1\" name=\"m\"", "id=\"xm1\" name=\"explorer\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (!project.getFolder("indy.build").exists()) { //$NON-NLS-1$
			project.getFolder("indy.build").create(true, true, null); //$NON-NLS-1$
		}
		MapPlatformSupport.write(project, "indy.build/explorer.md", MapTestSupport.MD.replace("id=\"n0\" name=\"srv\"", "id=\"xn0\" name=\"explorer\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		List<String> labels = new ArrayList<String>();
		ui(() -> {
			CommonNavigator explorer = (CommonNavigator) page().showView(IPageLayout.ID_PROJECT_EXPLORER);
			explorer.getCommonViewer().expandToLevel(map, 1);
			for (TreeItem p : explorer.getCommonViewer().getTree().getItems()) {
				for (TreeItem f : p.getData() == project ? p.getItems() : new TreeItem[0]) {
					if (f.getData() instanceof IFile) {
						labels.add(f.getText());
					}
					if (map.equals(f.getData())) {
						for (TreeItem built : f.getItems()) {
							labels.add("explorer.map/" + built.getText()); //$NON-NLS-1$
						}
					}
				}
			}
		});
		assertTrue(labels.toString(), labels.contains("demo.md")); //$NON-NLS-1$
		assertTrue(labels.toString(), labels.contains("explorer.map/Generated metadata")); //$NON-NLS-1$
	}

	@Test
	public void theProjectBuilderBuildsTheMappingsIntoMdAndProc() throws Exception {
		MapPlatformSupport.templateProvider();
		IProject p = MapPlatformSupport.project("mapuibuild"); //$NON-NLS-1$
		MapPlatformSupport.write(p, "tpl.proc", TEMPLATE); //$NON-NLS-1$
		Resource template = new ResourceSetImpl().getResource(URI.createPlatformResourceURI("/mapuibuild/tpl.proc", true), true); //$NON-NLS-1$
		MapPlatformSupport.TEMPLATES.clear();
		MapPlatformSupport.TEMPLATES.add(((DocumentRoot) template.getContents().get(0)).getProcess());
		MapPlatformSupport.write(p, "m.map", MapTestSupport.MAP.replace("name=\"m\"", "name=\"m\" tech=\"demo.tech#TECH_DEMO\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.replace("</map:map>", //$NON-NLS-1$
						"  <template id=\"tp1\" name=\"I_TRG\" process=\"tpl.proc#TPL1\"><targetId>ds2</targetId></template>\n</map:map>")); //$NON-NLS-1$

		// the listener adds the mapping builder to the open projects
		new ProjectConfigurationResourceListener();
		// it adds it in a workspace job
		List<String> builders = new ArrayList<String>();
		long added = System.currentTimeMillis() + 30_000;
		while (!builders.contains(TorrimexIncrementalBuilder.BUILDER_ID) && System.currentTimeMillis() < added) {
			Thread.sleep(100);
			builders.clear();
			for (ICommand c : p.getDescription().getBuildSpec()) {
				builders.add(c.getBuilderName());
			}
		}
		assertTrue(builders.toString(), builders.contains(TorrimexIncrementalBuilder.BUILDER_ID));

		// a clean asks for the build of every mapping of the project
		p.build(IncrementalProjectBuilder.CLEAN_BUILD, null);
		IFile md = p.getFile("indy.build/m.md"); //$NON-NLS-1$
		IFile proc = p.getFile("indy.build/m.proc"); //$NON-NLS-1$
		long end = System.currentTimeMillis() + 120_000;
		while (!(md.exists() && proc.exists()) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
			p.refreshLocal(IProject.DEPTH_INFINITE, null);
		}
		assertTrue(md.exists());
		assertTrue(proc.exists());
		Resource built = new ResourceSetImpl().getResource(URI.createPlatformResourceURI(proc.getFullPath().toString(), true), true);
		assertNotNull(((DocumentRoot) built.getContents().get(0)).getProcess());
		assertNull(built.getErrors().isEmpty() ? null : built.getErrors());

		// Ctrl+S on an edited mapping builds it again (the automatic build): md and proc hold the edit
		IFile saved = MapPlatformSupport.write(p, "saved.map", MapTestSupport.MAP.replace("name=\"m\"", "name=\"saved\" tech=\"demo.tech#TECH_DEMO\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IFile savedMd = p.getFile("indy.build/saved.md"); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(saved);
			ContainerEditPart trg = containerPart(editor, "TRG"); //$NON-NLS-1$
			Expression e = field((IContainer) trg.resolveSemanticElement(), "ID").getExpression().get(0); //$NON-NLS-1$
			trg.getViewer().getEditDomain().getCommandStack().execute(new ICommandProxy(new SetValueCommand(
					new SetRequest(e, MapPackage.Literals.EXPRESSION__EXPRESSION, "SRC.ID + 4711")))); //$NON-NLS-1$
			editor.getSite().getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.FILE_SAVE, null);
			page().closeEditor(editor, false);
		});
		end = System.currentTimeMillis() + 120_000;
		while (!(savedMd.exists() && content(savedMd).contains("4711")) && System.currentTimeMillis() < end) { //$NON-NLS-1$
			Thread.sleep(500);
			p.refreshLocal(IProject.DEPTH_INFINITE, null);
		}
		assertTrue(savedMd.exists() && content(savedMd).contains("4711")); //$NON-NLS-1$
		assertTrue(p.getFile("indy.build/saved.proc").exists()); //$NON-NLS-1$
	}

	@Test
	public void aMappingMadeByTheWizardWithTheDefaultTechnologyBuilds() throws Exception {
		MapDiagramEditorPlugin.getInstance().getPreferenceStore().setToDefault(MapPreferenceConstants.P_TECH_MAP_ID);
		ui(() -> {
			newMapping("Defaults"); //$NON-NLS-1$
			page().closeEditor(page().getActiveEditor(), false);
		});
		IFile file = project.getFile("Defaults.map"); //$NON-NLS-1$
		E4InjectorHelper.getService(IMappingBuilderDelegate.IMappingBuildManager.class).forceBuild(MapPlatformSupport.load(file).eResource());
		assertEquals(0, file.findMarkers(ResourceMarkers.INVALID_BUILD, false, IResource.DEPTH_ZERO).length);
		assertTrue(project.getFile("indy.build/Defaults.md").exists()); //$NON-NLS-1$
	}

	/** A tag section of the selected part, its list filled as the sections' refresh fills it. */
	static class TagSection extends GlobalPropertySection {

		@Override
		protected void initializeControls(Composite parent) {
			createTagGroup(parent, "Tags", MapPackage.Literals.MAP_MODEL_ITEM__TAG, true, 1, 1); //$NON-NLS-1$
		}

		@Override
		protected void changeDescription(String description) {
		}

		@Override
		public TabbedPropertySheetWidgetFactory getWidgetFactory() {
			return new TabbedPropertySheetWidgetFactory();
		}

		org.eclipse.swt.widgets.List show(IGraphicalEditPart part) {
			setInput(null, new StructuredSelection(part));
			for (Object tag : ((MapModelItem) part.resolveSemanticElement()).getTag()) {
				tagsList.add(((javax.xml.namespace.QName) tag).getLocalPart());
			}
			return tagsList;
		}
	}

	/** The button of the controls, or under them, that shows this text. */
	private static Button button(Control[] controls, String text) {
		for (Control c : controls) {
			if (c instanceof Button && text.equals(((Button) c).getText())) {
				return (Button) c;
			}
			Button b = c instanceof Composite ? button(((Composite) c).getChildren(), text) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	@Test
	public void theMinusButtonRemovesATagThatHasANamespace() throws Exception {
		IFile file = MapPlatformSupport.write(project, "tags.map", MapTestSupport.MAP); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			ContainerEditPart src = containerPart(editor, "SRC"); //$NON-NLS-1$
			Datastore datastore = (Datastore) src.resolveSemanticElement();
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(datastore);
			domain.getCommandStack().execute(AddCommand.create(domain, datastore, MapPackage.Literals.MAP_MODEL_ITEM__TAG,
					new javax.xml.namespace.QName("http://tags", "T1"))); //$NON-NLS-1$ //$NON-NLS-2$
			Shell shell = new Shell(workbench.getDisplay());
			try {
				TagSection section = new TagSection();
				section.createControls(shell, null);
				org.eclipse.swt.widgets.List tags = section.show(src);
				// the list shows T1; its row selected, "-" removes the tag from the model too
				tags.select(0);
				button(shell.getChildren(), "-").notifyListeners(SWT.MouseUp, new Event()); //$NON-NLS-1$
				assertEquals(0, tags.getItemCount());
				assertTrue(String.valueOf(datastore.getTag()), datastore.getTag().isEmpty());
			} finally {
				shell.dispose();
				page().closeEditor(editor, false);
			}
		});
	}

	/** The target filter views of the diagram whose element is this target filter. */
	private static List<View> filterViews(MapDiagramEditor editor, EObject filter) {
		List<View> views = new ArrayList<View>();
		for (Object v : editor.getDiagram().getChildren()) {
			if ("2006".equals(((View) v).getType()) && ((View) v).getElement() == filter) { //$NON-NLS-1$
				views.add((View) v);
			}
		}
		return views;
	}

	@Test
	public void deletingAQueryKeepsTheTargetFilterViewsOfTheOtherContainers() throws Exception {
		IFile file = MapPlatformSupport.write(project, "filters.map", MapTestSupport.MAP.replace("id=\"m1\" name=\"m\"", "id=\"filters1\" name=\"filters\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.replace("<setDescriptor id=\"sd1\" label=\"A\"/>", //$NON-NLS-1$
						"<setDescriptor id=\"sd1\" label=\"A\"/><targetFilter id=\"tf1\"><expression>TRG.ID &gt; 0</expression></targetFilter>") //$NON-NLS-1$
				.replace("</map:map>", "<query id=\"q1\" alias=\"Q\"><targetFilter id=\"tf2\"><expression>1 = 1</expression></targetFilter></query></map:map>")); //$NON-NLS-1$ //$NON-NLS-2$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			try {
				while (workbench.getDisplay().readAndDispatch()) {
					// the views of the target filters are made
				}
				EObject trgFilter = ((IContainer) containerPart(editor, "TRG").resolveSemanticElement()).getTargetFilter().get(0); //$NON-NLS-1$
				ContainerEditPart query = containerPart(editor, "Q"); //$NON-NLS-1$
				EObject queryFilter = ((IContainer) query.resolveSemanticElement()).getTargetFilter().get(0);
				List<View> kept = filterViews(editor, trgFilter);
				assertEquals(1, kept.size());
				assertEquals(1, filterViews(editor, queryFilter).size());
				// Delete from Model on the query: the view of its own target filter goes, TRG's stays
				Command delete = query.getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(query.getEditingDomain(), false)));
				query.getViewer().getEditDomain().getCommandStack().execute(delete);
				assertNull(containerPart(editor, "Q")); //$NON-NLS-1$
				assertTrue(filterViews(editor, queryFilter).isEmpty());
				assertEquals(kept, filterViews(editor, trgFilter));
			} finally {
				page().closeEditor(editor, false);
			}
		});
	}

	@Test
	public void moveAfterOnTwoAdjacentQueryFieldsMovesBothOnePlaceDown() throws Exception {
		IFile file = MapPlatformSupport.write(project, "moveafter.map", MapTestSupport.MAP.replace("</map:map>", //$NON-NLS-1$
				"<query id=\"q1\" alias=\"Q\"><field id=\"qf1\" name=\"A\"/><field id=\"qf2\" name=\"B\"/>" //$NON-NLS-1$
						+ "<field id=\"qf3\" name=\"C\"/><field id=\"qf4\" name=\"D\"/></query></map:map>")); //$NON-NLS-1$
		ui(() -> {
			MapDiagramEditor editor = open(file);
			try {
				Query query = (Query) containerPart(editor, "Q").resolveSemanticElement(); //$NON-NLS-1$
				List<Object> selected = new ArrayList<Object>();
				for (Object compartment : containerPart(editor, "Q").getChildren()) { //$NON-NLS-1$
					for (Object f : ((EditPart) compartment).getChildren()) {
						if (f instanceof QueryFieldEditPart && query.getField().indexOf(((IGraphicalEditPart) f).resolveSemanticElement()) < 2) {
							selected.add(f);
						}
					}
				}
				assertEquals(2, selected.size());
				// A then B selected
				if (query.getField().indexOf(((IGraphicalEditPart) selected.get(0)).resolveSemanticElement()) == 1) {
					Collections.reverse(selected);
				}
				EvaluationContext context = new EvaluationContext(null, selected);
				context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(selected));
				new MoveQueryFieldAfterHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, context));
				List<String> names = new ArrayList<String>();
				for (QueryField f : query.getField()) {
					names.add(f.getName().getLocalPart());
				}
				assertEquals(Arrays.asList("C", "A", "B", "D"), names); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} finally {
				page().closeEditor(editor, false);
			}
		});
	}

	/** The tree item of the element, the items above it expanded as a click on their arrows does. */
	private static TreeItem expandTo(TreeItem[] items, Object element) {
		for (TreeItem item : items) {
			if (item.getData() == element) {
				return item;
			}
			if (item.getData() != null) {
				Event expand = new Event();
				expand.item = item;
				item.getParent().notifyListeners(SWT.Expand, expand);
				TreeItem found = expandTo(item.getItems(), element);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Once the staging area popup shows: selects the staging area in its tree, then closes it so (a
	 * popup still open after that is disposed, its return code left as it was).
	 */
	private static void chooseStagingArea(StagingAreaDescriptor descriptor, java.util.function.Consumer<Tree> close) {
		workbench.getDisplay().asyncExec(() -> {
			for (Shell shell : workbench.getDisplay().getShells()) {
				if (shell.isVisible() && Messages.StageAreaPopup_1.equals(shell.getText())) {
					try {
						Tree tree = tree(shell.getChildren());
						TreeItem item = expandTo(tree.getItems(), descriptor);
						tree.setSelection(item);
						Event select = new Event();
						select.item = item;
						tree.notifyListeners(SWT.Selection, select);
						close.accept(tree);
					} finally {
						if (!shell.isDisposed()) {
							shell.dispose();
						}
					}
					return;
				}
			}
			chooseStagingArea(descriptor, close);
		});
	}

	private static Tree tree(Control[] controls) {
		for (Control c : controls) {
			Tree t = c instanceof Tree ? (Tree) c : c instanceof Composite ? tree(((Composite) c).getChildren()) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void theStagingAreaPopupClosedByEscapeOrItsWindowReturnsNoStagingArea() throws Exception {
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		await(() -> cache.findResourceURIByFileId("TECH_DEMO") != null); //$NON-NLS-1$
		StagingAreaDescriptor descriptor = new StagingAreaDescriptor("TECH_DEMO", "STAGE", "Stage", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		IRegistryService.IRegistry<StagingAreaDescriptor> registry = E4InjectorHelper.getService(IRegistryService.class)
				.getRegistry(StagingAreaDescriptor.class);
		registry.registerFrom("stagepopup", new IRegistryService.IRegistrationContribution() { //$NON-NLS-1$
			public URI getURI() {
				return null;
			}

			@SuppressWarnings("rawtypes")
			public List<Class> getContributedRegistries() {
				return Collections.singletonList(StagingAreaDescriptor.class);
			}

			@SuppressWarnings("rawtypes")
			public List<Object> createRegistryItemsFor(Class registryClass) {
				return Collections.singletonList(descriptor);
			}
		});
		try {
			ui(() -> {
				Shell parent = workbench.getActiveWorkbenchWindow().getShell();
				// Escape, then the window's close button: no staging area is chosen
				StageAreaPopup popup = new StageAreaPopup();
				chooseStagingArea(descriptor, tree -> tree.getShell().traverse(SWT.TRAVERSE_ESCAPE));
				popup.open(parent, new org.eclipse.swt.graphics.Point(0, 0), false);
				assertNull(popup.getStagingAreaDescriptor());
				chooseStagingArea(descriptor, tree -> tree.getShell().close());
				popup.open(parent, new org.eclipse.swt.graphics.Point(0, 0), false);
				assertNull(popup.getStagingAreaDescriptor());
				// a double-click on it chooses it and closes the popup
				boolean[] closed = new boolean[1];
				chooseStagingArea(descriptor, tree -> {
					Event open = new Event();
					open.item = tree.getSelection()[0];
					tree.notifyListeners(SWT.DefaultSelection, open);
					closed[0] = tree.isDisposed();
				});
				popup.open(parent, new org.eclipse.swt.graphics.Point(0, 0), false);
				assertTrue(closed[0]);
				assertSame(descriptor, popup.getStagingAreaDescriptor());
			});
		} finally {
			registry.unregisterFrom("stagepopup"); //$NON-NLS-1$
		}
	}

	/** The version 1 diagram of {@link MapResourceTest#V1}: its source at 40,60. */
	static final String V1_DIAGRAM = """
			<?xml version="1.0" encoding="UTF-8"?>
			<notation:Diagram xmi:version="2.0" xmlns:xmi="http://www.omg.org/XMI" xmlns:map="http://www.example.org/map" xmlns:notation="http://www.eclipse.org/gmf/runtime/1.0.1/notation" xmi:id="_d" type="Map" measurementUnit="Pixel">
			  <children xmi:type="notation:Node" xmi:id="_s" type="2002">
			    <element xmi:type="map:Source" href="v1.map#ds1"/>
			    <layoutConstraint xmi:type="notation:Bounds" xmi:id="_sb" x="40" y="60" width="200" height="150"/>
			  </children>
			  <element xmi:type="map:Map" href="v1.map#/"/>
			</notation:Diagram>
			""";

	static final String TEMPLATE = """
			<?xml version="1.0" encoding="UTF-8"?>
			<proc:process xmlns:proc="http://www.example.org/proc" id="TPL1" name="Integration">
			  <templateType>I-TP.RDBMS.INTEGRATING</templateType>
			  <actionCode id="A1" name="Integrate" technology="com.zenriza.engine.actionCodes.ScriptingActionCodeI">
			    <code>insert into TARGET select * from ORDERS</code>
			  </actionCode>
			</proc:process>
			""";
}
