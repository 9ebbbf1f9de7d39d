package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Query;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.commands.QueryFieldCreateCommand;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.ui.custom.out.services.IDropValidationService;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateOrSelectElementCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;

/**
 * Policy to manage drag & drop on the query element from the Dashboard or in diagram
 * 
 * @generated NOT
 */
public class QueryDragDropEditPolicy extends DiagramDragDropEditPolicy {

	public static final String REQ_CREATE_FIELD_NAME = "request.queryFieldName";
	public static final String REQ_CREATE_FIELD_EXPRESSION = "request.expression";
	public static final String REQ_CREATE_FIELD_SET_DESC = "request.setDescriptor";

	protected class PromptAndMapFieldCommand extends CreateOrSelectElementCommand {

		CreateElementRequest req;
		private Command createCommand;

		public PromptAndMapFieldCommand(CreateElementRequest req) {
			super(Messages.QueryDragDropEditPolicy_3,
					Display.getCurrent().getActiveShell(),
					((IContainer) getHostObject()).getSetDescriptor(),
					1);
			this.req = req;
			this.setPopupMenu(new PopupMenu(((IContainer) (getHostObject()
					.eContainer())).getSetDescriptor(), getLabelProvider()) {

				public boolean show(Control parent) {
					// Push results of popup menu down workbench message loop
					Menu menu = new Menu(parent);
					createMenuItems(menu, this, new ArrayList<Object>());
					menu.setVisible(true);
					Display display = menu.getDisplay();
					while (!menu.isDisposed() && menu.isVisible()) {
						if (!display.readAndDispatch())
							display.sleep();
					}
					// lets the selection of the chosen item arrive before the menu is disposed
					while (display.readAndDispatch())
						;
					menu.dispose();

					if (this.getResult() != null)
						return true;

					return false;
				}
			});

		}

		protected ILabelProvider getLabelProvider() {
			return new AdapterFactoryLabelProvider(MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());
		}

		@Override
		protected CommandResult doExecuteWithResult(
				IProgressMonitor progressMonitor, IAdaptable info)
				throws ExecutionException {

			CommandResult cmdResult = super.doExecuteWithResult(
					progressMonitor, info);
			if (!cmdResult.getStatus().isOK())
				return cmdResult;

			// The result of parent is a set descriptor
			Object currentSetDescriptor = cmdResult.getReturnValue();
			req.setParameter(REQ_CREATE_FIELD_SET_DESC, currentSetDescriptor);
			Command cmd = new ICommandProxy(new QueryFieldCreateCommand(req));
			Assert.isTrue(cmd != null && cmd.canExecute());
			cmd.execute();
			createCommand = cmd;

			return CommandResult.newOKCommandResult();
		}

		@Override
		protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
				IAdaptable info) throws ExecutionException {
			if(createCommand != null) {
				createCommand.undo();
			}
			return super.doUndoWithResult(progressMonitor, info);
		}

		@Override
		protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
				IAdaptable info) throws ExecutionException {
			if(createCommand != null) {
				createCommand.redo();
			}
			return super.doRedoWithResult(progressMonitor, info);
		}

	}

	public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {

		CompoundCommand cc = new CompoundCommand();
		
		Resource semanticResource = getHostObject().eResource();

		for (Object obj : dropRequest.getObjects()) {
			if (obj instanceof MdNode) {
				final MdNode mdNode = (MdNode) semanticResource
						.getResourceSet().getEObject(
								EcoreUtil.getURI((MdNode) obj), true);

				if (mdNode.getMappingType().contains(MappingType.STAGING)) {
					cc.add(new ICommandProxy(
							new AbstractTransactionalCommand(
									TransactionUtil
											.getEditingDomain(getHostObject()),
									Messages.QueryDragDropEditPolicy_4,
									null) {
								@Override
								protected CommandResult doExecuteWithResult(
										IProgressMonitor monitor,
										IAdaptable info)
										throws ExecutionException {
									Query query = (Query) getHostObject();
									query.setStagingArea(mdNode);
									return CommandResult.newOKCommandResult();
								}
							}));
				}

			} else if (obj instanceof ILogicalField) {
				IDropValidationService service = (IDropValidationService) PlatformUI.getWorkbench().getService(IDropValidationService.class);
				if(!service.validate(((EObject) obj).eContainer(), getHostObject(), true).canMap()) {
					return null;
				}
				// Create a new Query Field and map to this existing logical field
				CreateElementRequest req = new CreateElementRequest(
						TransactionUtil.getEditingDomain(getHostObject()), getHostObject(),
						MapElementTypes.QueryField_3002);

				req.setParameter(REQ_CREATE_FIELD_NAME,
						((ILogicalField) obj).getLabel());
				req.setParameter(REQ_CREATE_FIELD_EXPRESSION,
						((ILogicalField) obj).getFullPath());

				IContainer container = (IContainer) getHostObject();

				// If there is only one set descriptor then we ignore the
				// target compartment, else the active set descriptor of the target policy is used.
				if (container.getSetDescriptor().size() == 1) {
					req.setParameter(REQ_CREATE_FIELD_SET_DESC, container
							.getSetDescriptor().get(0));
				} else {
					final SetEditPolicy policy = (SetEditPolicy) getHost()
							.getEditPolicy("targetRole");
					if (policy != null) {
						SetDescriptor desc = policy.getActiveSetDescriptor();
						if (desc != null)
							req.setParameter(REQ_CREATE_FIELD_SET_DESC, desc);
					}
				}

				cc.add(new ICommandProxy(new QueryFieldCreateCommand(req)));

			}
		}

		if (!cc.isEmpty())
			return cc;
		return null;
	}

	private PreferencesHint getDiagramPreferencesHint() {
		return ((GraphicalEditPart) getHost()).getDiagramPreferencesHint();
	}
	

}
