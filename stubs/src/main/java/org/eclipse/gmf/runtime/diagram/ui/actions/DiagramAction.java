// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction (called members only).
package org.eclipse.gmf.runtime.diagram.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action on the selected edit parts of a diagram: the request it makes is sent to each, the
 * commands they answer are executed on the diagram's command stack.
 */
public abstract class DiagramAction extends Action implements ISelectionChangedListener {

	private final IWorkbenchPage workbenchPage;
	private IWorkbenchPart workbenchPart;
	private Request targetRequest;

	public DiagramAction(IWorkbenchPage workbenchPage) {
		this.workbenchPage = workbenchPage;
		this.workbenchPart = workbenchPage == null ? null : workbenchPage.getActivePart();
	}

	public DiagramAction(IWorkbenchPart workbenchPart) {
		this.workbenchPart = workbenchPart;
		this.workbenchPage = workbenchPart == null ? null : workbenchPart.getSite().getPage();
	}

	protected abstract Request createTargetRequest();

	protected abstract boolean isSelectionListener();

	/** Registers the action as a listener of the selection when it is one. */
	public void init() {
		if (isSelectionListener() && getDiagramGraphicalViewer() != null) {
			getDiagramGraphicalViewer().addSelectionChangedListener(this);
		}
		refresh();
	}

	public void dispose() {
		if (getDiagramGraphicalViewer() != null) {
			getDiagramGraphicalViewer().removeSelectionChangedListener(this);
		}
	}

	protected IWorkbenchPage getWorkbenchPage() {
		return workbenchPage;
	}

	protected IWorkbenchPart getWorkbenchPart() {
		if (workbenchPart == null && workbenchPage != null) {
			workbenchPart = workbenchPage.getActivePart();
		}
		return workbenchPart;
	}

	protected IDiagramWorkbenchPart getDiagramWorkbenchPart() {
		IWorkbenchPart part = getWorkbenchPart();
		return part instanceof IDiagramWorkbenchPart ? (IDiagramWorkbenchPart) part
				: part == null ? null : part.getAdapter(IDiagramWorkbenchPart.class);
	}

	protected IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		IDiagramWorkbenchPart part = getDiagramWorkbenchPart();
		return part == null ? null : part.getDiagramGraphicalViewer();
	}

	protected DiagramEditPart getDiagramEditPart() {
		IDiagramWorkbenchPart part = getDiagramWorkbenchPart();
		return part == null ? null : part.getDiagramEditPart();
	}

	protected DiagramCommandStack getDiagramCommandStack() {
		IDiagramWorkbenchPart part = getDiagramWorkbenchPart();
		return part == null || part.getDiagramEditDomain() == null ? null
				: part.getDiagramEditDomain().getDiagramCommandStack();
	}

	protected Request getTargetRequest() {
		if (targetRequest == null) {
			targetRequest = createTargetRequest();
		}
		return targetRequest;
	}

	protected void updateTargetRequest() {
	}

	/** The selected objects (the diagram itself when nothing is selected). */
	@SuppressWarnings("rawtypes")
	protected List getSelectedObjects() {
		IDiagramGraphicalViewer viewer = getDiagramGraphicalViewer();
		if (viewer == null) {
			return new ArrayList<Object>();
		}
		ISelection selection = viewer.getSelection();
		List<Object> result = new ArrayList<Object>();
		if (selection instanceof IStructuredSelection) {
			result.addAll(((IStructuredSelection) selection).toList());
		}
		if (result.isEmpty() && viewer.getContents() != null) {
			result.add(viewer.getContents());
		}
		return result;
	}

	/** The edit parts the request goes to, for a selected edit part: the part itself. */
	@SuppressWarnings("rawtypes")
	protected List getTargetEditParts(EditPart editpart) {
		List<Object> list = new ArrayList<Object>();
		list.add(editpart);
		return list;
	}

	@SuppressWarnings("rawtypes")

	protected List getOperationSet() {
		List<Object> set = new ArrayList<Object>();
		for (Object o : getSelectedObjects()) {
			if (o instanceof EditPart) {
				for (Object target : getTargetEditParts((EditPart) o)) {
					if (!set.contains(target)) {
						set.add(target);
					}
				}
			}
		}
		return set;
	}

	protected Command getCommand(Request request) {
		CompoundCommand command = new CompoundCommand(getText());
		for (Object o : getOperationSet()) {
			Command c = ((EditPart) o).getCommand(request);
			if (c != null) {
				command.add(c);
			}
		}
		return command.isEmpty() ? UnexecutableCommand.INSTANCE : command.unwrap();
	}

	protected Command getCommand() {
		return getCommand(getTargetRequest());
	}

	protected boolean calculateEnabled() {
		Command command = getCommand();
		return command != null && command.canExecute();
	}

	public void refresh() {
		targetRequest = null;
		setEnabled(calculateEnabled());
	}

	public void selectionChanged(SelectionChangedEvent event) {
		refresh();
	}

	@Override
	public void run() {
		doRun(new NullProgressMonitor());
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		Command command = getCommand();
		if (command != null && command.canExecute()) {
			if (getDiagramCommandStack() != null) {
				getDiagramCommandStack().execute(command);
			} else {
				command.execute();
			}
		}
	}
}
