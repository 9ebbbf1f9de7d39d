// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContributionItemProvider (called members only).
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.ContributionItemService;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/** Makes the diagram's pop-up menu actions by ID (here: deleteFromModelAction). */
public class DiagramContributionItemProvider extends AbstractProvider implements ContributionItemService.IActionFactory {

	public static final String DELETE_FROM_MODEL = org.eclipse.gmf.runtime.diagram.ui.actions.ActionIds.ACTION_DELETE_FROM_MODEL;

	public boolean provides(IOperation operation) {
		// Fixed false in this stub, so the provider service never picks it by operation; the GMF
		// provider decides from its contributions.
		return false;
	}

	public IAction createPopupAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return createAction(actionId, partDescriptor);
	}

	protected IAction createAction(String actionId, final IWorkbenchPartDescriptor partDescriptor) {
		// Any ID but delete-from-model gives null in this stub, while the GMF provider also builds
		// actions for many other ActionIds.
		if (!DELETE_FROM_MODEL.equals(actionId)) {
			return null;
		}
		Action action = new Action("Delete from Model") { //$NON-NLS-1$
			@Override
			public void run() {
				IWorkbenchPart part = partDescriptor.getPartPage().getActivePart();
				if (!(part instanceof IDiagramWorkbenchPart)) {
					return;
				}
				IDiagramWorkbenchPart diagramPart = (IDiagramWorkbenchPart) part;
				ISelection selection = diagramPart.getDiagramGraphicalViewer().getSelection();
				CompoundCommand cc = new CompoundCommand(getText());
				if (selection instanceof IStructuredSelection) {
					for (Object o : ((IStructuredSelection) selection).toList()) {
						if (o instanceof IGraphicalEditPart && ((IGraphicalEditPart) o).resolveSemanticElement() != null) {
							IGraphicalEditPart ep = (IGraphicalEditPart) o;
							org.eclipse.gef.commands.Command c = ep.getCommand(new EditCommandRequestWrapper(
									new DestroyElementRequest(ep.getEditingDomain(), ep.resolveSemanticElement(), false)));
							if (c != null) {
								cc.add(c);
							}
						}
					}
				}
				if (!cc.isEmpty() && cc.canExecute()) {
					diagramPart.getDiagramEditDomain().getDiagramCommandStack().execute(cc.unwrap());
				}
			}
		};
		action.setId(actionId);
		return action;
	}
}
