/*
 * Integration tests that drive the process diagram editor inside a running workbench, where each
 * JUnit method hands its work to a static step of the nested Jobs class. The one-time setup stores
 * the workbench and the workspace project that the steps write their process files into, so every
 * step relies on it having run first. Steps that touch widgets, editors or views go through ui(),
 * which runs them synchronously on the display thread and rethrows what they threw; checks on
 * saved files usually follow outside it. Shared helpers build process XML, open editors, find edit
 * parts and controls, and answer modal dialogs by polling for their shells with display timers.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.torrimex.ui.navigator.NavigatorFacade;
import com.torrimex.ui.navigator.NavigatorRuntime;
import com.torrimex.ui.resource.ResourcePluginTorrimex;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomClipboardSupportGlobalActionHandler;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomCopyCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomPasteCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.properties.ActionPropertySection;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.refactor.ReplaceActionProcessWizard;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcDomainNavigatorContentProvider;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcDomainNavigatorItem;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorUtil;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDocumentProvider;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.zenriza.ui.custom.out.BuildMenuOperationDispatcher;
import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;

import stubs.engine.RuntimeEngineServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.util.ViewType;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.editparts.NoteAttachmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.internal.dialogs.CopyToImageDialog;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.PropertySheet;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The process editor in the designer's workbench: a new process made with the wizard, actions and
 * links drawn through the diagram's create commands, copy and paste, a paste and a cut undone, a
 * note attachment pasted without its target, a linked action deleted from the model, the
 * replacement of a process in the processes that call it, the process of a mapping opened, an
 * editor restored at start, an action renamed in the Properties view, the parameters section
 * following its action, the diagram saved as a GIF, and the Build operations Run, Build package
 * and Build documentation.
 */
@RunWith(PlatformTestRunner.class)
public class ProcessEditorIT {

	/**
	 * Runs once before any test; every step reads the workbench and project fields this sets, so
	 * no test can run without it.
	 */
	@BeforeClass
	public static void workbench() throws Exception {
		Jobs.workbench();
	}

	/**
	 * Each step that writes files uses file names and process ids of its own, so one step's file
	 * never overwrites another's in the shared project.
	 */
	@Test
	public void createsAProcessWithTheWizardAndOpensIt() throws Exception {
		Jobs.createsAProcessWithTheWizardAndOpensIt();
	}

	@Test
	public void addsAnActionAndALinkThroughTheCreateCommands() throws Exception {
		Jobs.addsAnActionAndALinkThroughTheCreateCommands();
	}

	@Test
	public void aPastedActionGetsANewName() throws Exception {
		Jobs.aPastedActionGetsANewName();
	}

	@Test
	public void ctrlZUndoesAWholePasteOrCut() throws Exception {
		Jobs.ctrlZUndoesAWholePasteOrCut();
	}

	@Test
	public void aPastedNoteAttachmentWithoutItsTargetIsLeftOut() throws Exception {
		Jobs.aPastedNoteAttachmentWithoutItsTargetIsLeftOut();
	}

	@Test
	public void theParametersSectionFollowsChangesOfItsAction() throws Exception {
		Jobs.theParametersSectionFollowsChangesOfItsAction();
	}

	@Test
	public void deleteFromModelOfALinkedActionLeavesNoLink() throws Exception {
		Jobs.deleteFromModelOfALinkedActionLeavesNoLink();
	}

	@Test
	public void deleteFromModelOfAProcessCallWithoutTarget() throws Exception {
		Jobs.deleteFromModelOfAProcessCallWithoutTarget();
	}

	@Test
	public void replacesTheProcessInTheProcessesThatCallIt() throws Exception {
		Jobs.replacesTheProcessInTheProcessesThatCallIt();
	}

	@Test
	public void theDiagramsOfAProcessHoldOneForItsRoot() throws Exception {
		Jobs.theDiagramsOfAProcessHoldOneForItsRoot();
	}

	@Test
	public void theProcessOfAMappingOpensInOneEditor() throws Exception {
		Jobs.theProcessOfAMappingOpensInOneEditor();
	}

	@Test
	public void closingOneOfTwoEditorsOnAProcessLeavesTheOtherItsDomain() throws Exception {
		Jobs.closingOneOfTwoEditorsOnAProcessLeavesTheOtherItsDomain();
	}

	@Test
	public void aDisposedStatusLineNoLongerFollowsTheProjectExplorer() throws Exception {
		Jobs.aDisposedStatusLineNoLongerFollowsTheProjectExplorer();
	}

	@Test
	public void anEditorOpenedOnAProcessIsRestored() throws Exception {
		Jobs.anEditorOpenedOnAProcessIsRestored();
	}

	@Test
	public void anActionRenamedInThePropertiesIsSaved() throws Exception {
		Jobs.anActionRenamedInThePropertiesIsSaved();
	}

	@Test
	public void anEmptiedActionNameIsRefused() throws Exception {
		Jobs.anEmptiedActionNameIsRefused();
	}

	@Test
	public void savesTheDiagramAsAGif() throws Exception {
		Jobs.savesTheDiagramAsAGif();
	}

	@Test
	public void runSendsTheProcessToTheRuntimeEngine() throws Exception {
		Jobs.runSendsTheProcessToTheRuntimeEngine();
	}

	@Test
	public void buildPackageWritesTheProcessFiles() throws Exception {
		Jobs.buildPackageWritesTheProcessFiles();
	}

	@Test
	public void buildDocumentationListsTheActionsAndLinks() throws Exception {
		Jobs.buildDocumentationListsTheActionsAndLinks();
	}

	/**
	 * The steps of the tests; the types of the platform stay out of the test class's own members,
	 * which JUnit reads before the class is loaded in the designer's bundle.
	 */
	private static final class Jobs {

		/**
		 * Set once by workbench(); every helper reaches the display, the pages and the workbench
		 * services through it.
		 */
		private static IWorkbench workbench;

		/**
		 * The workspace project that all steps write their files into and read them back from;
		 * kept across runs when the workspace is kept.
		 */
		private static IProject project;

		/**
		 * Like Runnable, but allowed to throw checked exceptions, so the bodies passed to ui() can
		 * call workspace and editor methods that declare them.
		 */
		private interface UiTask {
			void run() throws Exception;
		}

		/**
		 * Creating only when the project is absent lets a rerun reuse it; open is still called
		 * because an existing project may be closed, and the null monitors report no progress.
		 */
		static void workbench() throws Exception {
			workbench = PlatformWorkbench.get();
			project = ResourcesPlugin.getWorkspace().getRoot().getProject("procui"); //$NON-NLS-1$
			if (!project.exists()) {
				project.create(null);
			}
			project.open(null);
		}

		/**
		 * Runs on the UI thread and rethrows what it threw.
		 */
		private static void ui(UiTask task) throws Exception {
			// A lambda can only capture effectively final locals, so the failure is carried out of
			// the display thread in this one-element array instead of a plain variable.
			Throwable[] thrown = new Throwable[1];
			// syncExec blocks until the task has run on the display thread, which SWT widgets and
			// workbench parts require, so the checks below always see the task's outcome.
			workbench.getDisplay().syncExec(() -> {
				try {
					task.run();
				} catch (Throwable t) {
					thrown[0] = t;
				}
			});
			// Exceptions are rethrown unchanged, so the test report keeps their type, message and
			// stack trace.
			if (thrown[0] instanceof Exception) {
				throw (Exception) thrown[0];
			}
			// Errors, including failed assertions, are rethrown the same way; when the task threw
			// nothing, thrown[0] is null and neither branch applies.
			if (thrown[0] instanceof Error) {
				throw (Error) thrown[0];
			}
		}

		/**
		 * getActiveWorkbenchWindow returns null off the display thread, so this is only called
		 * from code that runs inside ui().
		 */
		private static IWorkbenchPage page() {
			return workbench.getActiveWorkbenchWindow().getActivePage();
		}

		/**
		 * Writes content as UTF-8, matching the declaration process() puts at the top; an existing
		 * file is overwritten rather than created, so a rerun in a kept workspace starts from the
		 * same text, and force writes it even when out of sync with the disk.
		 */
		private static IFile write(String name, String content) throws Exception {
			IFile f = project.getFile(name);
			ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
			if (f.exists()) {
				f.setContents(in, true, false, null);
			} else {
				f.create(in, true, null);
			}
			return f;
		}

		/** Writes the process name.proc of the actions Extract and Transform, Extract linked to Transform; n numbers its ids. */
		private static IFile writeLinked(String name, int n) throws Exception {
			// For example writeLinked("Undo", 12) writes Undo.proc with process P12, action A12
			// named Extract holding link L12 to B12, and action B12 named Transform.
			return write(name + ".proc", process("P" + n, name, //$NON-NLS-1$ //$NON-NLS-2$
					"  <actionCode id=\"A" + n + "\" name=\"Extract\"><code>select 1</code><link id=\"L" + n + "\" targetId=\"B" + n + "\"/></actionCode>\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							+ "  <actionCode id=\"B" + n + "\" name=\"Transform\"><code>select 2</code></actionCode>\n")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		/**
		 * Inserts content verbatim between the root element's tags, so an empty content gives a
		 * process with no actions, as several steps use.
		 */
		private static String process(String id, String name, String content) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
					+ "<proc:process xmlns:proc=\"http://www.example.org/proc\" id=\"" + id + "\" name=\"" + name + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ content + "</proc:process>\n"; //$NON-NLS-1$
		}

		private static String read(IFile f) throws Exception {
			// Depth 0 refreshes only this file, bringing the workspace in step with what was
			// written to disk before getContents reads it.
			f.refreshLocal(0, null);
			return new String(f.getContents().readAllBytes(), StandardCharsets.UTF_8);
		}

		private static MultiPageEditor open(IFile f) throws Exception {
			// Opening with the diagram editor's id; if an editor on an equal input is already
			// open, the page returns and activates that one instead of opening a second.
			IEditorPart editor = page().openEditor(new FileEditorInput(f), ProcDiagramEditor.ID);
			assertTrue(editor instanceof MultiPageEditor);
			return (MultiPageEditor) editor;
		}

		/**
		 * Only direct children of the diagram edit part are scanned, in the order the diagram
		 * holds them; an empty diagram gives an empty list.
		 */
		private static List<ActionCodeEditPart> actionParts(MultiPageEditor editor) {
			List<ActionCodeEditPart> parts = new ArrayList<ActionCodeEditPart>();
			for (Object child : editor.getDiagramEditPart().getChildren()) {
				if (child instanceof ActionCodeEditPart) {
					parts.add((ActionCodeEditPart) child);
				}
			}
			return parts;
		}

		/**
		 * Returns the first action part whose model name equals the given one, or null when none
		 * matches; name.equals keeps an action without a name from throwing.
		 */
		private static ActionCodeEditPart actionPart(MultiPageEditor editor, String name) {
			for (ActionCodeEditPart part : actionParts(editor)) {
				if (name.equals(((ActionCode) part.resolveSemanticElement()).getName())) {
					return part;
				}
			}
			return null;
		}

		static void createsAProcessWithTheWizardAndOpensIt() throws Exception {
			ui(() -> {
				// The wizard is initialised on the project as if started from the Project Explorer
				// with it selected, so the new file is placed in that project.
				ProcQuickCreationWizard wizard = new ProcQuickCreationWizard();
				wizard.init(workbench, new StructuredSelection(project));
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				// create() builds the dialog's shell and pages without opening it, which the file
				// name page needs before its name can be set.
				dialog.create();
				wizard.domainModelFilePage.setFileName("Orders"); //$NON-NLS-1$
				// performFinish runs the finish directly, so the dialog is never shown and needs
				// no answer.
				assertTrue(wizard.performFinish());
				dialog.close();

				// the editor shows the diagram of the new process
				IEditorPart editor = page().getActiveEditor();
				assertTrue(editor instanceof MultiPageEditor);
				ActionProcess process = (ActionProcess) ((MultiPageEditor) editor).getDiagram().getElement();
				assertEquals("Orders", process.getName()); //$NON-NLS-1$
				// Closing without saving: the finish has already written the file, which the
				// checks below read.
				page().closeEditor(editor, false);
			});
			IFile file = project.getFile("Orders.proc"); //$NON-NLS-1$
			assertTrue(file.exists());
			// The file's charset, whether set on it or derived from its content, must be UTF-8.
			assertEquals("UTF-8", file.getCharset()); //$NON-NLS-1$
			// A fresh resource set loads the file from disk apart from any editor's editing
			// domain, so this checks what was written; the first root is expected to be the
			// document root.
			Resource r = new ResourceSetImpl().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
			assertEquals("Orders", ((DocumentRoot) r.getContents().get(0)).getProcess().getName()); //$NON-NLS-1$
		}

		static void addsAnActionAndALinkThroughTheCreateCommands() throws Exception {
			IFile file = write("Load.proc", process("P1", "Load", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A1\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				// the diagram is built from the process
				ActionCodeEditPart extract = actionPart(editor, "Extract"); //$NON-NLS-1$
				assertNotNull(extract);

				// as the action tool of the palette asks it
				CreateViewAndElementRequest create = new CreateViewAndElementRequest(new CreateViewAndElementRequest.ViewAndElementDescriptor(
						new CreateElementRequestAdapter(new CreateElementRequest(ProcElementTypes.ActionCode_2001)), Node.class,
						((IHintedType) ProcElementTypes.ActionCode_2001).getSemanticHint(), ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT));
				// Executing on the diagram command stack makes the creation undoable and creates
				// both the model element and its view in one command.
				Command createAction = editor.getDiagramEditPart().getCommand(create);
				assertTrue(createAction.canExecute());
				editor.getDiagramEditDomain().getDiagramCommandStack().execute(createAction);
				ActionProcess process = (ActionProcess) editor.getDiagram().getElement();
				// The new action is appended after Extract, so it sits at index 1 with two actions
				// in all.
				assertEquals(2, process.getActionCode().size());
				ActionCode created = process.getActionCode().get(1);
				assertEquals(2, actionParts(editor).size());
				// findEditPart looks up the edit part drawn for the new model element, which the
				// link below needs as its target.
				IGraphicalEditPart target = (IGraphicalEditPart) editor.getDiagramEditPart().findEditPart(editor.getDiagramEditPart(), created);
				assertNotNull(target);

				// a link from the first action to the new one, as the palette's OK link tool asks it
				CreateUnspecifiedTypeConnectionRequest connect = new CreateUnspecifiedTypeConnectionRequest(
						Collections.singletonList(ProcElementTypes.Link_4001), false, ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				connect.setType(RequestConstants.REQ_CONNECTION_START);
				connect.setSourceEditPart(extract);
				// During the start phase the tool reports the source as the target too, so the
				// same part is set for both.
				connect.setTargetEditPart(extract);
				extract.getCommand(connect);
				connect.setType(RequestConstants.REQ_CONNECTION_END);
				connect.setTargetEditPart(target);
				// The target answers the end request with the command that creates the link.
				Command createLink = target.getCommand(connect);
				assertTrue(createLink.canExecute());
				editor.getDiagramEditDomain().getDiagramCommandStack().execute(createLink);

				// The link is stored on its source action and refers to the created action as its
				// target.
				ActionCode source = (ActionCode) extract.resolveSemanticElement();
				assertEquals(1, source.getLink().size());
				Link link = source.getLink().get(0);
				assertSame(created, link.getTargetId());
				// The link created by this tool gets the execution type OK.
				assertEquals(LinkType.OK, link.getExecutionType());
				// Exactly one edge is drawn, whose element is the link and whose ends are the
				// views of the two actions.
				assertEquals(1, editor.getDiagram().getEdges().size());
				Edge edge = (Edge) editor.getDiagram().getEdges().get(0);
				assertSame(link, edge.getElement());
				assertSame(extract.getNotationView(), edge.getSource());
				assertSame(target.getNotationView(), edge.getTarget());

				// Saved before closing, so the check after ui() finds the link's target reference
				// in the file.
				editor.doSave(new NullProgressMonitor());
				page().closeEditor(editor, false);
			});
			assertTrue(read(file).contains("targetId")); //$NON-NLS-1$
		}

		static void aPastedActionGetsANewName() throws Exception {
			IFile file = write("Copy.proc", process("P3", "Copy", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A3\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				ActionCodeEditPart extract = actionPart(editor, "Extract"); //$NON-NLS-1$
				// Selecting first and activating the editor routes the workbench's copy and paste
				// commands to the editor's global action handlers.
				editor.getDiagramGraphicalViewer().select(extract);
				// Ctrl+C, Ctrl+V, Ctrl+V: the workbench's commands, handled by the editor's global actions
				page().activate(editor);
				for (String id : new String[] { IWorkbenchCommandConstants.EDIT_COPY, IWorkbenchCommandConstants.EDIT_PASTE,
						IWorkbenchCommandConstants.EDIT_PASTE }) {
					// The selection is set again before every command, so each paste starts from
					// Extract selected whatever the previous command selected.
					editor.getDiagramGraphicalViewer().select(extract);
					workbench.getService(IHandlerService.class).executeCommand(id, null);
					CustomClipboardSupportGlobalActionHandler.unsetPasting();
				}
				ActionProcess process = (ActionProcess) editor.getDiagram().getElement();
				List<String> names = new ArrayList<String>();
				for (ActionCode a : process.getActionCode()) {
					names.add(a.getName());
				}
				// Two pastes give three actions in model order: the original, then the first copy
				// named with 1, then the second with 2.
				assertEquals(3, names.size());
				assertEquals("Extract", names.get(0)); //$NON-NLS-1$
				assertEquals("Copy 1 of Extract", names.get(1)); //$NON-NLS-1$
				assertEquals("Copy 2 of Extract", names.get(2)); //$NON-NLS-1$
				// The pasted action gets an id of its own rather than A3 again.
				assertFalse(process.getActionCode().get(1).getId().equals("A3")); //$NON-NLS-1$
				page().closeEditor(editor, false);
			});
		}

		static void replacesTheProcessInTheProcessesThatCallIt() throws Exception {
			write("Old.proc", process("OLD", "Old", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			write("New.proc", process("NEW", "New", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// The caller's reference carries fileId=OLD; after the replacement the checks below
			// expect fileId=NEW in its place.
			IFile caller = write("Caller.proc", process("CALLER", "Caller", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionProcessRef id=\"R1\" name=\"Call\" targetName=\"Old.proc#OLD?fileId=OLD;type=proc;name=Old?\"/>\n")); //$NON-NLS-1$
			ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
			// The cache service is initialised before the wizard runs, and join then blocks until
			// every job belonging to the family ICacheService.class has ended.
			cache.init(true);
			Job.getJobManager().join(ICacheService.class, null);

			// the process the Project Explorer shows under the file, as Replace Process takes it
			ProcDomainNavigatorContentProvider content = new ProcDomainNavigatorContentProvider();
			Object[] children = content.getChildren(project.getFile("Old.proc")); //$NON-NLS-1$
			// An empty process still gives one child, the process itself.
			assertEquals(1, children.length);
			ReplaceActionProcessWizard wizard = new ReplaceActionProcessWizard();
			// The wizard is given the process to replace and the file to replace it with before
			// its dialog exists.
			wizard.setActionProcess((ActionProcess) ((ProcDomainNavigatorItem) children[0]).getEObject());
			wizard.setReplacementFile(project.getFile("New.proc")); //$NON-NLS-1$
			ui(() -> {
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				dialog.create();
				assertTrue(wizard.performFinish());
				dialog.close();
			});
			// The provider is disposed once the wizard has finished with the item it gave.
			content.dispose();
			// The file text is passed as the assertion message, so a failure shows the whole
			// reference.
			String text = read(caller);
			assertTrue(text, text.contains("fileId=NEW")); //$NON-NLS-1$
			assertFalse(text, text.contains("fileId=OLD")); //$NON-NLS-1$
		}

		static void theDiagramsOfAProcessHoldOneForItsRoot() throws Exception {
			IFile file = write("Single.proc", process("P20", "Single", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A20\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
			// the diagrams of the process as Arrange All and Collapse and the documentation's images make them
			TransactionalEditingDomain domain = TorrimexGMFEditingDomainFactory.instanceGMF.createEditingDomain();
			Resource semantic = domain.getResourceSet().getResource(uri, true);
			ActionProcess root = ((DocumentRoot) semantic.getContents().get(0)).getProcess();
			// The diagram resource is built for the loaded process at the diagram URI derived from
			// the file's URI and the extension proc.
			Resource diagrams = new ProcDocumentProvider().createResourceDiagram(semantic, EditorInputManager.getDiagramURI(uri, "proc")); //$NON-NLS-1$
			int rootDiagrams = 0;
			// Counts the diagrams whose element is the process root; one is expected, and a second
			// diagram for the root would give 2.
			for (EObject o : diagrams.getContents()) {
				if (o instanceof Diagram && ((Diagram) o).getElement() == root) {
					rootDiagrams++;
				}
			}
			// Disposed before the assertion, so a failing count does not leave the domain
			// undisposed.
			domain.dispose();
			assertEquals(1, rootDiagrams);
		}

		static void theProcessOfAMappingOpensInOneEditor() throws Exception {
			// write() creates no folders, so the folder is created first when a previous run has
			// not already made it.
			if (!project.getFolder("indy.build").exists()) { //$NON-NLS-1$
				project.getFolder("indy.build").create(true, true, null); //$NON-NLS-1$
			}
			IFile built = write("indy.build/Flow.proc", process("FLOW", "Flow", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			URI uri = URI.createPlatformResourceURI(built.getFullPath().toString(), true);
			ui(() -> {
				// as the map editor's Build menu opens it: its diagram, then the operation Open
				ProcDiagramEditorUtil.openDiagram(ProcDiagramUtil.createNewDiagram(uri, false));
				BuildMenuOperationDispatcher.performOperation(BuildMenuOperationDispatcher.OperationKey.OPEN, Collections.singletonList(uri));
				List<IEditorReference> editors = new ArrayList<IEditorReference>();
				// Counts only references carrying the diagram editor's id, whatever other editors
				// the page holds.
				for (IEditorReference r : page().getEditorReferences()) {
					if (ProcDiagramEditor.ID.equals(r.getId())) {
						editors.add(r);
					}
				}
				assertEquals(1, editors.size());
				// getEditor(true) restores the editor if it has not been created yet, so its
				// diagram can be read.
				assertEquals("Flow", ((ActionProcess) ((MultiPageEditor) editors.get(0).getEditor(true)).getDiagram().getElement()).getName()); //$NON-NLS-1$
				// The editor's tab shows the process name, not the file name.
				assertEquals("Flow", editors.get(0).getPartName()); //$NON-NLS-1$
				// Closes every editor on the page without saving, including any left by other
				// steps.
				page().closeAllEditors(false);
			});
		}

		static void closingOneOfTwoEditorsOnAProcessLeavesTheOtherItsDomain() throws Exception {
			IFile file = write("Twice.proc", process("P21", "Twice", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A21\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			ui(() -> {
				// two editors on the same process share its editing domain
				MultiPageEditor first = open(file);
				// MATCH_NONE makes the page open a second editor on the same input, where open()
				// would return the first one.
				MultiPageEditor second = (MultiPageEditor) page().openEditor(new FileEditorInput(file), ProcDiagramEditor.ID, true,
						IWorkbenchPage.MATCH_NONE);
				assertTrue(first != second);
				TransactionalEditingDomain domain = (TransactionalEditingDomain) second.getEditingDomain();
				assertSame(first.getEditingDomain(), domain);
				// Closing one editor must neither unload the process nor remove the domain the
				// other editor still uses.
				page().closeEditor(first, false);
				// the other one still edits the loaded process in the registered domain
				assertSame(domain, TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain(domain.getID()));
				ActionProcess process = (ActionProcess) second.getDiagram().getElement();
				// The process is still loaded, not turned into an unresolved proxy, and still
				// holds its one action.
				assertFalse(process.eIsProxy());
				assertEquals(1, process.getActionCode().size());
				assertTrue(second.getDiagramEditPart().isEditModeEnabled());
				// the last one to close tears the domain down
				page().closeEditor(second, false);
				assertTrue(TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain(domain.getID()) == null);
			});
		}

		static void aDisposedStatusLineNoLongerFollowsTheProjectExplorer() throws Exception {
			IFile one = write("One.proc", process("P22", "One", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			IFile two = write("Two.proc", process("P23", "Two", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// A one-element array so the anonymous subclass can count calls into a variable
			// captured by the lambda.
			int[] updates = new int[1];
			ui(() -> {
				// The Project Explorer is shown and activated so the selections made below are the
				// active part's.
				CommonNavigator explorer = (CommonNavigator) page().showView(IPageLayout.ID_PROJECT_EXPLORER);
				page().activate(explorer);
				// the status line control as the window's trim makes it, then disposes it
				MdStatusLineContribution status = new MdStatusLineContribution() {
					@Override
					public void update() {
						updates[0]++;
					}
				};
				// A throwaway shell holds the control, so disposing it afterwards leaves no window
				// behind.
				Shell shell = new Shell(workbench.getDisplay());
				status.createControl(new Composite(new Composite(shell, SWT.NONE), SWT.NONE));
				// two files selected: the icons are cleared
				explorer.selectReveal(new StructuredSelection(Arrays.asList(one, two)));
				// One selection of two files gives exactly one update.
				assertEquals(1, updates[0]);
				// After disposal, selecting one file and then two must not update the status line
				// again, so the count stays at 1.
				status.dispose();
				shell.dispose();
				explorer.selectReveal(new StructuredSelection(one));
				explorer.selectReveal(new StructuredSelection(Arrays.asList(one, two)));
				assertEquals(1, updates[0]);
			});
		}

		static void anEditorOpenedOnAProcessIsRestored() throws Exception {
			IFile file = write("Kept.proc", process("P9", "Kept", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			ui(() -> {
				// opened as the new process wizard and Build > Open do, then saved at exit
				IEditorPart editor = page().openEditor(new TorrimexURIHelper(URI.createPlatformResourceURI(file.getFullPath().toString(), true), null),
						ProcDiagramEditor.ID);
				// The input's state is saved into a memento as the workbench saves it at exit.
				IPersistableElement persistable = editor.getEditorInput().getPersistable();
				XMLMemento memento = XMLMemento.createWriteRoot("input"); //$NON-NLS-1$
				persistable.saveState(memento);
				page().closeEditor(editor, false);
				// and restored at the next start
				IAdaptable input = workbench.getElementFactory(persistable.getFactoryId()).createElement(memento);
				assertTrue(String.valueOf(input), input instanceof TorrimexURIHelper);
				// Opened again from the rebuilt input, the editor must show the same process.
				MultiPageEditor restored = (MultiPageEditor) page().openEditor((IEditorInput) input, ProcDiagramEditor.ID);
				assertEquals("Kept", ((ActionProcess) restored.getDiagram().getElement()).getName()); //$NON-NLS-1$
				page().closeEditor(restored, false);
			});
		}

		static void anActionRenamedInThePropertiesIsSaved() throws Exception {
			IFile file = write("Rename.proc", process("P10", "Rename", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A10\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				// the user types the new name and presses Enter, then Ctrl+S
				Text name = nameInProperties(editor, "Extract"); //$NON-NLS-1$
				name.setText("Load"); //$NON-NLS-1$
				// Enter commits the new name, which makes the editor dirty.
				enter(name);
				assertTrue(editor.isDirty());
				// The save command is run as Ctrl+S runs it, and clears the dirty state.
				workbench.getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.FILE_SAVE, null);
				assertFalse(editor.isDirty());
				page().closeEditor(editor, false);
			});
			// Checked after ui() on the file itself, so the new name must have been saved, not
			// only set in the model.
			assertTrue(read(file).contains("name=\"Load\"")); //$NON-NLS-1$
		}

		static void anEmptiedActionNameIsRefused() throws Exception {
			IFile file = write("Unnamed.proc", process("P11", "Unnamed", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A11\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				// the user clears the name and presses Enter: the name stays
				Text name = nameInProperties(editor, "Extract"); //$NON-NLS-1$
				// An empty name followed by Enter must be refused: the field shows Extract again
				// and the editor stays clean.
				name.setText(""); //$NON-NLS-1$
				enter(name);
				assertEquals("Extract", name.getText()); //$NON-NLS-1$
				assertFalse(editor.isDirty());
				page().closeEditor(editor, false);
			});
		}

		static void ctrlZUndoesAWholePasteOrCut() throws Exception {
			// Two actions linked once, as writeLinked writes them for number 12.
			IFile file = writeLinked("Undo", 12); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				ActionCodeEditPart extract = actionPart(editor, "Extract"); //$NON-NLS-1$
				ActionProcess process = (ActionProcess) editor.getDiagram().getElement();
				page().activate(editor);
				// Ctrl+C, Ctrl+V, Ctrl+Z, then Ctrl+X, Ctrl+Z: each Ctrl+Z leaves the process as it was
				for (String[] ids : new String[][] { { IWorkbenchCommandConstants.EDIT_COPY, IWorkbenchCommandConstants.EDIT_PASTE },
						{ IWorkbenchCommandConstants.EDIT_CUT } }) {
					for (String id : ids) {
						editor.getDiagramGraphicalViewer().select(extract);
						workbench.getService(IHandlerService.class).executeCommand(id, null);
						CustomClipboardSupportGlobalActionHandler.unsetPasting();
					}
					// A paste leaves three actions and a cut one, so the count differs from 2
					// before the undo.
					assertTrue(process.getActionCode().size() != 2);
					workbench.getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.EDIT_UNDO, null);
					// One undo must restore both actions, both views, the one edge and its one
					// drawn connection.
					assertEquals(2, process.getActionCode().size());
					assertEquals(2, editor.getDiagram().getChildren().size());
					// the link drawn once, and nothing left to undo
					assertEquals(1, editor.getDiagram().getEdges().size());
					assertEquals(1, drawnLinks(editor));
					// Nothing left to undo means the whole round was a single command; a paste
					// recorded as two commands would leave one still undoable.
					assertFalse(editor.getDiagramEditDomain().getDiagramCommandStack().canUndo());
				}
				page().closeEditor(editor, false);
			});
		}

		static void aPastedNoteAttachmentWithoutItsTargetIsLeftOut() throws Exception {
			IFile file = write("Note.proc", process("P15", "Note", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A15\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				ActionProcess process = (ActionProcess) editor.getDiagram().getElement();
				// a note attached to Extract, copied without Extract (in a diagram of its own, as this
				// editor draws no notes)
				Diagram notes = NotationFactory.eINSTANCE.createDiagram();
				new XMIResourceImpl(URI.createURI("notes.notation")).getContents().add(notes); //$NON-NLS-1$
				Node note = NotationFactory.eINSTANCE.createNode();
				note.setType(ViewType.NOTE);
				Node target = NotationFactory.eINSTANCE.createNode();
				// The target view stands for Extract, the process's only action.
				target.setElement(process.getActionCode().get(0));
				Edge attachment = NotationFactory.eINSTANCE.createEdge();
				attachment.setType(ViewType.NOTEATTACHMENT);
				notes.insertChild(note);
				notes.insertChild(target);
				notes.insertEdge(attachment);
				attachment.setSource(note);
				attachment.setTarget(target);
				// Only the attachment's edit part is copied, so the clipboard holds the attachment
				// without the views at its ends.
				new CustomCopyCommand("", Collections.emptyList(), Collections.singletonList(new NoteAttachmentEditPart(attachment))) //$NON-NLS-1$
						.execute(new NullProgressMonitor(), null);

				// the paste runs through and adds nothing to the process
				assertTrue(new CustomPasteCommand(editor.getDiagramEditPart().getEditingDomain(), editor).execute(new NullProgressMonitor(), null).isOK());
				assertEquals(1, process.getActionCode().size());
				assertEquals(0, editor.getDiagram().getEdges().size());
				page().closeEditor(editor, false);
			});
		}

		static void theParametersSectionFollowsChangesOfItsAction() throws Exception {
			ui(() -> {
				// A local subclass exposes the protected check the section applies to a change
				// notification before it refreshes.
				class Section extends ActionPropertySection {
					boolean follows(EObject element) {
						// A SET notification with no feature and null old and new values: only the
						// notifier is compared.
						return isCurrentSelection(new ENotificationImpl((InternalEObject) element, Notification.SET, null, null, null), element);
					}
				}
				ActionCode action = ProcFactory.eINSTANCE.createActionCode();
				Parameter parameter = ProcFactory.eINSTANCE.createParameter();
				action.getParameter().add(parameter);
				Section section = new Section();
				// The section is shown for the action alone, with no workbench part.
				section.setInput(null, new StructuredSelection(action));
				// a change of the shown action, or of one of its parameters, refreshes the section
				assertTrue(section.follows(action));
				assertTrue(section.follows(parameter));
				// A change of an unrelated action must not refresh the section.
				assertFalse(section.follows(ProcFactory.eINSTANCE.createActionCode()));
			});
		}

		static void deleteFromModelOfALinkedActionLeavesNoLink() throws Exception {
			IFile file = writeLinked("Delete", 13); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				assertEquals(1, drawnLinks(editor));
				// Delete from Model in the context menu of Extract
				editor.getDiagramGraphicalViewer().select(actionPart(editor, "Extract")); //$NON-NLS-1$
				ContextMenuProvider menu = (ContextMenuProvider) editor.getDiagramGraphicalViewer().getContextMenu();
				// The menu is emptied and rebuilt for the current selection, as when it is shown,
				// so it holds the delete action for the selected part.
				menu.removeAll();
				menu.buildContextMenu(menu);
				((ActionContributionItem) menu.find("deleteFromModelAction")).getAction().run(); //$NON-NLS-1$
				// Transform remains, and the link is gone both from the diagram's edges and from
				// the drawn connections.
				assertEquals(1, ((ActionProcess) editor.getDiagram().getElement()).getActionCode().size());
				assertEquals(0, editor.getDiagram().getEdges().size());
				assertEquals(0, drawnLinks(editor));
				// the pointer leaves the diagram: the tools of the removed action are not hidden again
				// (its listeners are called directly: the workbench only logs what an event throws)
				Event exit = new Event();
				exit.widget = editor.getDiagramGraphicalViewer().getControl();
				// The typed mouse-exit listeners of the viewer's control are called directly, so
				// an exception from them fails the test.
				exit.widget.getTypedListeners(SWT.MouseExit, MouseTrackListener.class).forEach(l -> l.mouseExit(new MouseEvent(exit)));
				page().closeEditor(editor, false);
			});
		}

		static void deleteFromModelOfAProcessCallWithoutTarget() throws Exception {
			IFile file = write("NoTarget.proc", process("P14", "NoTarget", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionProcessRef id=\"R14\" name=\"Call\"/>\n")); //$NON-NLS-1$
			ui(() -> {
				MultiPageEditor editor = open(file);
				ActionProcessRefEditPart call = null;
				// Keeps the last process call among the diagram's children; the process holds only
				// one.
				for (Object child : editor.getDiagramEditPart().getChildren()) {
					if (child instanceof ActionProcessRefEditPart) {
						call = (ActionProcessRefEditPart) child;
					}
				}
				assertNotNull(call);
				// Delete from Model in the context menu of the call, whose target process is missing
				editor.getDiagramGraphicalViewer().select(call);
				ContextMenuProvider menu = (ContextMenuProvider) editor.getDiagramGraphicalViewer().getContextMenu();
				menu.removeAll();
				menu.buildContextMenu(menu);
				((ActionContributionItem) menu.find("deleteFromModelAction")).getAction().run(); //$NON-NLS-1$
				// The call must be removed from the process even though the process it targets
				// does not exist.
				assertTrue(((ActionProcess) editor.getDiagram().getElement()).getActionProcessRef().isEmpty());
				page().closeEditor(editor, false);
			});
		}

		/** The links drawn in the editor: the figures of its connection layer. */
		private static int drawnLinks(MultiPageEditor editor) {
			// Counts the figures on the root's connection layer, which are what is drawn,
			// independent of the edges the diagram model holds.
			return ((DiagramRootEditPart) editor.getDiagramEditPart().getRoot()).getLayer(LayerConstants.CONNECTION_LAYER).getChildren().size();
		}

		/**
		 * Selects the action in the editor and returns the text of its name in the Properties view.
		 */
		private static Text nameInProperties(MultiPageEditor editor, String action) throws Exception {
			editor.getDiagramGraphicalViewer().select(actionPart(editor, action));
			// showView opens the Properties view or brings it forward when already open.
			PropertySheet properties = (PropertySheet) page().showView(IPageLayout.ID_PROP_SHEET);
			Text name = null;
			// Polls for up to 10 seconds, dispatching events so the view can build its page for
			// the new selection; null is returned when no field shows the name in time.
			for (long end = System.currentTimeMillis() + 10000; name == null && System.currentTimeMillis() < end;) {
				workbench.getDisplay().readAndDispatch();
				for (Text t : controls((Composite) properties.getCurrentPage().getControl(), Text.class)) {
					// Each pass keeps the last text field showing the action's name, or the one
					// found earlier when none does.
					name = action.equals(t.getText()) ? t : name;
				}
			}
			return name;
		}

		/**
		 * The key press is sent straight to the field's KeyDown listeners with CR as both
		 * character and key code; no real key event is posted.
		 */
		private static void enter(Text text) {
			Event enter = new Event();
			enter.character = SWT.CR;
			enter.keyCode = SWT.CR;
			text.notifyListeners(SWT.KeyDown, enter);
		}

		static void savesTheDiagramAsAGif() throws Exception {
			IFile file = write("Picture.proc", process("P5", "Picture", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"A5\" name=\"Extract\"><code>select 1</code></actionCode>\n")); //$NON-NLS-1$
			// The image is written next to the project's files on disk; an old one is deleted so
			// the load below reads this run's image.
			File gif = project.getLocation().append("Picture.gif").toFile(); //$NON-NLS-1$
			gif.delete();
			// Filled on the display thread and read after ui() returns.
			List<RGB> colours = new ArrayList<RGB>();
			ui(() -> {
				MultiPageEditor editor = open(file);
				// Dispatches until no event is pending, so the editor is laid out and its figures
				// have their colours.
				while (workbench.getDisplay().readAndDispatch()) {
					// the editor is shown
				}
				// the action's fill and outline, which the GIF keeps
				colours.add(actionPart(editor, "Extract").getPrimaryShape().getBackgroundColor().getRGB()); //$NON-NLS-1$
				colours.add(actionPart(editor, "Extract").getPrimaryShape().getForegroundColor().getRGB()); //$NON-NLS-1$
				// the user picks GIF in the dialog of Save as Image
				whenOpen(CopyToImageDialog.class, shell -> {
					// The first combo of the dialog is taken as the format choice; GIF is selected
					// by its text.
					Combo format = controls(shell, Combo.class).get(0);
					format.select(format.indexOf("GIF")); //$NON-NLS-1$
					press(shell, IDialogConstants.OK_LABEL);
				});
				workbench.getService(IHandlerService.class).executeCommand("com.zenriza.gmf.process.diagram.non_rcp.saveAsImage", null); //$NON-NLS-1$
				page().closeEditor(editor, false);
			});
			// Only the first frame of the saved file is checked.
			ImageData data = new ImageLoader().load(gif.getPath())[0];
			assertEquals(SWT.IMAGE_GIF, data.type);
			List<RGB> shown = new ArrayList<RGB>();
			// Walks every pixel row by row: index i is x = i % width and y = i / width, so with
			// width 100, i = 250 is pixel (50, 2).
			for (int i = 0; i < data.width * data.height; i++) {
				shown.add(data.palette.getRGB(data.getPixel(i % data.width, i / data.width)));
			}
			// Both colours of the action must appear among the image's pixels.
			assertTrue(colours.toString(), shown.containsAll(colours));
		}

		static void runSendsTheProcessToTheRuntimeEngine() throws Exception {
			IFile file = write("Nightly.proc", process("P6", "Nightly", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// A copy of the declared runtimes, put back in the finally block whatever the step
			// does.
			List<ITorrimexRuntime> declared = new ArrayList<ITorrimexRuntime>(NavigatorFacade.getRuntimes());
			// Port 0 lets the stub engine pick a free port; try-with-resources closes it when the
			// step ends.
			try (RuntimeEngineServer engine = new RuntimeEngineServer(0)) {
				engine.addRepository("default", true).addDelivery("Nightly"); //$NON-NLS-1$ //$NON-NLS-2$
				// The stub becomes the only declared runtime, reached on the local address at its
				// chosen port.
				NavigatorFacade.setRuntimes(Collections.singletonList(new NavigatorRuntime.RuntimeBuilder("dev", "127.0.0.1", engine.getPort(), "dev").build())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// Run Process in the Project Explorer's menu
				String told = command(file, "com.zenriza.gmf.process.diagram.non_rcp.executeProcess", null); //$NON-NLS-1$
				assertTrue(told, told.contains("sent to the runtime engine dev")); //$NON-NLS-1$
				// Exactly one execution, of the process named Nightly, must reach the engine.
				assertEquals(1, engine.getExecutions().size());
				assertEquals("Nightly", engine.getExecutions().get(0).get("name")); //$NON-NLS-1$ //$NON-NLS-2$
			} finally {
				NavigatorFacade.setRuntimes(declared);
			}
		}

		static void buildPackageWritesTheProcessFiles() throws Exception {
			IFile file = write("Weekly.proc", process("P7", "Weekly", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// Build package through the Build menu's command, with its operation as parameter.
			String told = command(file, "com.zenriza.ui.custom.out.buildOperation", "BuildPackage"); //$NON-NLS-1$ //$NON-NLS-2$
			File packages = ResourcePluginTorrimex.getDefault().getTorrimexRepositoriesProcessPath("procui", "Weekly").append("packages").toFile(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// The build folder whose name sorts last is taken as this build's, and its package.zip
			// must be the path the message shows.
			File[] builds = packages.listFiles();
			Arrays.sort(builds);
			File zip = new File(builds[builds.length - 1], "package.zip"); //$NON-NLS-1$
			assertTrue(told, told.contains(zip.getPath()));
			try (ZipFile z = new ZipFile(zip)) {
				// The package must contain the process file under its own name.
				assertNotNull(z.getEntry("Weekly.proc")); //$NON-NLS-1$
			}
		}

		static void buildDocumentationListsTheActionsAndLinks() throws Exception {
			IFile file = write("Chain.proc", process("P8", "Chain", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionCode id=\"C1\" name=\"Extract\"><code>select 1</code><link id=\"L1\" executionType=\"KO\" targetId=\"C2\"/></actionCode>\n" //$NON-NLS-1$
							+ "  <actionCode id=\"C2\" name=\"Alert\"><code>select 2</code></actionCode>\n")); //$NON-NLS-1$
			// The message returned is not checked here; only the documentation archive is.
			command(file, "com.zenriza.ui.custom.out.buildOperation", "BuildDocumentation"); //$NON-NLS-1$ //$NON-NLS-2$
			try (ZipFile z = new ZipFile(ResourcePluginTorrimex.getDefault().getTorrimexPackageDocumentationPath("Chain", "Chain").toFile())) { //$NON-NLS-1$ //$NON-NLS-2$
				String doc = new String(z.getInputStream(z.getEntry("Chain.txt")).readAllBytes(), StandardCharsets.UTF_8); //$NON-NLS-1$
				// The documentation must list Extract with its type and, on the next line, its KO
				// link to Alert.
				assertTrue(doc, doc.contains("Extract (ActionCode)\n  KO link to Alert\n")); //$NON-NLS-1$
			}
		}

		/**
		 * Runs a command on the file selected in the Project Explorer, as its menu does, with the
		 * operation of the Build menu (or none).
		 * 
		 * @return the message the user is told
		 */
		private static String command(IFile file, String commandId, String operation) throws Exception {
			StringBuilder told = new StringBuilder();
			ui(() -> {
				// The Project Explorer is made the active part with the file selected, since the
				// command's handler works on that selection.
				CommonNavigator explorer = (CommonNavigator) page().showView(IPageLayout.ID_PROJECT_EXPLORER);
				page().activate(explorer);
				explorer.selectReveal(new StructuredSelection(file));
				// The answer is set up before the command, since the command may open a modal
				// message dialog and block until it is closed.
				whenOpen(MessageDialog.class, shell -> {
					// The texts of all labels of the dialog are joined without separators into the
					// returned message.
					for (Label l : controls(shell, Label.class)) {
						told.append(l.getText());
					}
					press(shell, IDialogConstants.OK_LABEL);
				});
				// The Build operation is passed as the command's one parameter; with no operation
				// the command is generated without parameters.
				ParameterizedCommand c = ParameterizedCommand.generateCommand(workbench.getService(ICommandService.class).getCommand(commandId),
						operation == null ? null : Collections.singletonMap(BuildMenuOperationDispatcher.PARAMETER_ID, operation));
				workbench.getService(IHandlerService.class).executeCommand(c, null);
			});
			// Empty when no message dialog was answered.
			return told.toString();
		}

		/**
		 * Answers the dialog of that class as the user does, once it is open (the call that opens
		 * it returns when it is closed).
		 */
		private static void whenOpen(Class<?> dialog, Consumer<Shell> answer) {
			// Every 100 ms the display looks for a visible shell whose data is an instance of the
			// dialog's class; JFace windows keep themselves as their shell's data.
			workbench.getDisplay().timerExec(100, new Runnable() {
				public void run() {
					for (Shell shell : workbench.getDisplay().getShells()) {
						// Waiting for visibility answers the dialog only once it is open, not
						// while it is still being created.
						if (dialog.isInstance(shell.getData()) && shell.isVisible()) {
							answer.accept(shell);
							// Answers the first matching shell once and stops polling.
							return;
						}
					}
					// No match yet, so the check is scheduled again and keeps polling until one
					// appears.
					workbench.getDisplay().timerExec(100, this);
				}
			});
		}

		/**
		 * Depth first, a parent before its children; a matching composite is both returned and
		 * searched, and an empty composite gives an empty list.
		 */
		private static <T extends Control> List<T> controls(Composite parent, Class<T> type) {
			List<T> found = new ArrayList<T>();
			for (Control c : parent.getChildren()) {
				if (type.isInstance(c)) {
					found.add(type.cast(c));
				}
				if (c instanceof Composite) {
					found.addAll(controls((Composite) c, type));
				}
			}
			return found;
		}

		private static void press(Shell shell, String label) {
			// Only the first button whose text equals the label exactly is pressed, by sending
			// Selection to its listeners; with no such button nothing happens.
			for (Button b : controls(shell, Button.class)) {
				if (label.equals(b.getText())) {
					b.notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
		}

	}
}
