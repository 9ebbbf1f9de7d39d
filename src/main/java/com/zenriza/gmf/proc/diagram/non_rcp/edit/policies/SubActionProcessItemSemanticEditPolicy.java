package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * The semantic edit policy of a sub-process: its links, and its deletion, which also closes the
 * page of the sub-process in the multi-page editor.
 * 
 * @generated
 */
public class SubActionProcessItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated NOT
	 */
	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyChildNodesCommand(cc);
		addDestroyShortcutsCommand(cc);
		View view = (View) getHost().getModel();
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		if (view.getElement() != null) {
			final URI subProcessUri = EcoreUtil.getURI(view.getElement());
			cc.add(new Command(Messages.SubActionProcessItemSemanticEditPolicy_0) {
				@Override
				public void execute() {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					IEditorInput currentInput = page.getActiveEditor().getEditorInput();
					MultiPageEditorHelper.closeSubActionProcessPageOrEditor(currentInput, subProcessUri);
				}
			});
		}
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}

	/**
	 * @generated
	 */
	protected void addDestroyChildNodesCommand(CompoundCommand cmd) {
		View view = (View) getHost().getModel();
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			return;
		}
		for (Iterator<?> it = view.getChildren().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			switch (ProcVisualIDRegistry.getVisualID(node)) {
			case SubActionProcessParameterCompartmentEditPart.VISUAL_ID:
				for (Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					if (ProcVisualIDRegistry.getVisualID(cnode) == 3005) {
						cmd.add(getDestroyElementCommand(cnode));
					}
				}
				break;
			case SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID:
				for (Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					if (ProcVisualIDRegistry.getVisualID(cnode) == 3006) {
						cmd.add(getDestroyElementCommand(cnode));
					}
				}
				break;
			}
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ProcElementTypes.Link_4001 == req.getElementType()
				|| req.getElementType() instanceof ISpecializationType
				&& ((ISpecializationType) req.getElementType()).getMetamodelType() == ProcElementTypes.Link_4001) {
			return getGEFWrapper(new LinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (ProcElementTypes.BindLink_4002 == req.getElementType()) {
			return getGEFWrapper(new BindLinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		switch (getVisualID(req)) {
		case LinkEditPart.VISUAL_ID:
			return getGEFWrapper(new LinkReorientCommand(req));
		case BindLinkEditPart.VISUAL_ID:
			return getGEFWrapper(new BindLinkReorientCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}
}
