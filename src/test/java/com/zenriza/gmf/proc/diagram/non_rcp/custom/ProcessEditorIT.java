package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomClipboardSupportGlobalActionHandler;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.refactor.ReplaceActionProcessWizard;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The process editor in the designer's workbench: a new process made with the wizard, actions and
 * links drawn through the diagram's create commands, copy and paste, and the replacement of a
 * process in the processes that call it.
 */
@RunWith(PlatformTestRunner.class)
public class ProcessEditorIT {

	@BeforeClass
	public static void workbench() throws Exception {
		Jobs.workbench();
	}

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
	public void replacesTheProcessInTheProcessesThatCallIt() throws Exception {
		Jobs.replacesTheProcessInTheProcessesThatCallIt();
	}

	/**
	 * The steps of the tests; the types of the platform stay out of the test class's own members,
	 * which JUnit reads before the class is loaded in the designer's bundle.
	 */
	private static final class Jobs {

		private static IWorkbench workbench;

		private static IProject project;

		private interface UiTask {
			void run() throws Exception;
		}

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

		private static String process(String id, String name, String content) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
					+ "<proc:process xmlns:proc=\"http://www.example.org/proc\" id=\"" + id + "\" name=\"" + name + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ content + "</proc:process>\n"; //$NON-NLS-1$
		}

		private static String read(IFile f) throws Exception {
			f.refreshLocal(0, null);
			return new String(f.getContents().readAllBytes(), StandardCharsets.UTF_8);
		}

		private static MultiPageEditor open(IFile f) throws Exception {
			IEditorPart editor = page().openEditor(new FileEditorInput(f), ProcDiagramEditor.ID);
			assertTrue(editor instanceof MultiPageEditor);
			return (MultiPageEditor) editor;
		}

		private static List<ActionCodeEditPart> actionParts(MultiPageEditor editor) {
			List<ActionCodeEditPart> parts = new ArrayList<ActionCodeEditPart>();
			for (Object child : editor.getDiagramEditPart().getChildren()) {
				if (child instanceof ActionCodeEditPart) {
					parts.add((ActionCodeEditPart) child);
				}
			}
			return parts;
		}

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
				ProcQuickCreationWizard wizard = new ProcQuickCreationWizard();
				wizard.init(workbench, new StructuredSelection(project));
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				dialog.create();
				wizard.domainModelFilePage.setFileName("Orders"); //$NON-NLS-1$
				assertTrue(wizard.performFinish());
				dialog.close();

				// the editor shows the diagram of the new process
				IEditorPart editor = page().getActiveEditor();
				assertTrue(editor instanceof MultiPageEditor);
				ActionProcess process = (ActionProcess) ((MultiPageEditor) editor).getDiagram().getElement();
				assertEquals("Orders", process.getName()); //$NON-NLS-1$
				page().closeEditor(editor, false);
			});
			IFile file = project.getFile("Orders.proc"); //$NON-NLS-1$
			assertTrue(file.exists());
			assertEquals("UTF-8", file.getCharset()); //$NON-NLS-1$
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
				Command createAction = editor.getDiagramEditPart().getCommand(create);
				assertTrue(createAction.canExecute());
				editor.getDiagramEditDomain().getDiagramCommandStack().execute(createAction);
				ActionProcess process = (ActionProcess) editor.getDiagram().getElement();
				assertEquals(2, process.getActionCode().size());
				ActionCode created = process.getActionCode().get(1);
				assertEquals(2, actionParts(editor).size());
				IGraphicalEditPart target = (IGraphicalEditPart) editor.getDiagramEditPart().findEditPart(editor.getDiagramEditPart(), created);
				assertNotNull(target);

				// a link from the first action to the new one, as the link tool draws it
				CreateConnectionViewAndElementRequest connect = new CreateConnectionViewAndElementRequest(ProcElementTypes.Link_4001,
						ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				connect.setType(RequestConstants.REQ_CONNECTION_START);
				connect.setSourceEditPart(extract);
				connect.setTargetEditPart(extract);
				extract.getCommand(connect);
				connect.setType(RequestConstants.REQ_CONNECTION_END);
				connect.setTargetEditPart(target);
				Command createLink = target.getCommand(connect);
				assertTrue(createLink.canExecute());
				editor.getDiagramEditDomain().getDiagramCommandStack().execute(createLink);

				ActionCode source = (ActionCode) extract.resolveSemanticElement();
				assertEquals(1, source.getLink().size());
				Link link = source.getLink().get(0);
				assertSame(created, link.getTargetId());
				assertEquals(LinkType.OK, link.getExecutionType());
				assertEquals(1, editor.getDiagram().getEdges().size());
				Edge edge = (Edge) editor.getDiagram().getEdges().get(0);
				assertSame(link, edge.getElement());
				assertSame(extract.getNotationView(), edge.getSource());
				assertSame(target.getNotationView(), edge.getTarget());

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
				editor.getDiagramGraphicalViewer().select(extract);
				// Ctrl+C, Ctrl+V, Ctrl+V: the editor's global actions
				for (String id : new String[] { GlobalActionId.COPY, GlobalActionId.PASTE, GlobalActionId.PASTE }) {
					editor.getDiagramGraphicalViewer().select(extract);
					editor.getEditorSite().getActionBars().getGlobalActionHandler(id).run();
					CustomClipboardSupportGlobalActionHandler.unsetPasting();
				}
				ActionProcess process = (ActionProcess) editor.getDiagram().getElement();
				List<String> names = new ArrayList<String>();
				for (ActionCode a : process.getActionCode()) {
					names.add(a.getName());
				}
				assertEquals(3, names.size());
				assertEquals("Extract", names.get(0)); //$NON-NLS-1$
				assertEquals("Copy 1 of Extract", names.get(1)); //$NON-NLS-1$
				assertEquals("Copy 2 of Extract", names.get(2)); //$NON-NLS-1$
				assertFalse(process.getActionCode().get(1).getId().equals("A3")); //$NON-NLS-1$
				page().closeEditor(editor, false);
			});
		}

		static void replacesTheProcessInTheProcessesThatCallIt() throws Exception {
			write("Old.proc", process("OLD", "Old", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			write("New.proc", process("NEW", "New", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			IFile caller = write("Caller.proc", process("CALLER", "Caller", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"  <actionProcessRef id=\"R1\" name=\"Call\" targetName=\"Old.proc#OLD?fileId=OLD;type=proc;name=Old?\"/>\n")); //$NON-NLS-1$
			ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
			cache.init(true);
			Job.getJobManager().join(ICacheService.class, null);

			Resource old = new ResourceSetImpl().getResource(
					URI.createPlatformResourceURI(project.getFile("Old.proc").getFullPath().toString(), true), true); //$NON-NLS-1$
			ReplaceActionProcessWizard wizard = new ReplaceActionProcessWizard();
			wizard.setActionProcess(((DocumentRoot) old.getContents().get(0)).getProcess());
			wizard.setReplacementFile(project.getFile("New.proc")); //$NON-NLS-1$
			ui(() -> {
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				dialog.create();
				assertTrue(wizard.performFinish());
				dialog.close();
			});
			String content = read(caller);
			assertTrue(content, content.contains("fileId=NEW")); //$NON-NLS-1$
			assertFalse(content, content.contains("fileId=OLD")); //$NON-NLS-1$
		}

	}
}
