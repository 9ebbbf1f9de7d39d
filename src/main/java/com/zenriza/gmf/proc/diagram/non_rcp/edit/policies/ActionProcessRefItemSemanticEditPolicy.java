package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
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
 * @generated
 */
public class ActionProcessRefItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated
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
		
		if (view.getElement() != null && ((ActionProcessRef) view.getElement()).getTargetAsProxy() != null) {
			EObject o = view.getElement();
			EObject ref = ((ActionProcessRef) o).getTargetAsProxy();
			URI semanticOriginRefUri;
			if (o.eIsProxy()) {
				semanticOriginRefUri = ((InternalEObject) o).eProxyURI();
			} else {
				semanticOriginRefUri = EcoreUtil.getURI(o);
			}
			
			URI refURI;
			if (ref.eIsProxy()) {
				refURI = ((InternalEObject) ref).eProxyURI();
			} else {
				refURI = EcoreUtil.getURI(ref);
			}

			// Map references are redirected to the matching .proc file under indy.build
			if ("map".equals(refURI.fileExtension())) { //$NON-NLS-1$
				IPath path = new Path("");
				URI u = refURI.trimFileExtension().trimFragment();
				for (int i = 1; i < u.segmentCount(); i++) {
					path = path.append(URI.decode(u.segment(i)));
					if (i == 1) path = path.append("indy.build");
				}
				path = path.addFileExtension("proc");
				if (!path.isEmpty()) 
					refURI = URI.createPlatformResourceURI(path.toString(), true);
			}
			final URI semanticElementUri = refURI;
			cc.add(new Command(Messages.ActionProcessRefItemSemanticEditPolicy_6) {
				private boolean pageClosed = false;
				@Override
				public void execute() {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					IEditorInput currentInput = page.getActiveEditor().getEditorInput();
					pageClosed = MultiPageEditorHelper.closeSubActionProcessPageOrEditor(currentInput, semanticElementUri);
					
				}
				@Override
				public boolean canExecute() {
					return true;
				}
				@Override
				public void undo() {
					if(pageClosed) {
						IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						IEditorInput currentInput = page.getActiveEditor().getEditorInput();
						MultiPageEditorHelper.openPageOrEditor(semanticElementUri, semanticOriginRefUri, currentInput);
					}
					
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
		EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
		if (annotation != null) {
			return;
		}		
		for (Iterator<?> it = view.getChildren().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			switch (((ProcVisualIDRegistry.getVisualID(node)))) {
			case ActionProcessRefParameterCompartmentEditPart.VISUAL_ID: {
				for (Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (((ProcVisualIDRegistry.getVisualID(cnode)))) {
					case 3003: {
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
					}
				}
				break;
			}
			case ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID: {
				for (Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (((ProcVisualIDRegistry.getVisualID(cnode)))) {
					case 3004: {
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
					}
				}
				break;
			}
			}
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req) : getCompleteCreateRelationshipCommand(req);
		return command != null ? command : super.getCreateRelationshipCommand(req);
	}

	/**
	 * @generated
	 */
	protected Command getStartCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ProcElementTypes.Link_4001 == req.getElementType() || ((req.getElementType() instanceof ISpecializationType) && ((ISpecializationType) req.getElementType()).getMetamodelType() == ProcElementTypes.Link_4001)) {
			return getGEFWrapper(new LinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (ProcElementTypes.BindLink_4002 == req.getElementType()) {
			return getGEFWrapper(new BindLinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getCompleteCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ProcElementTypes.Link_4001 == req.getElementType() || ((req.getElementType() instanceof ISpecializationType) && ((ISpecializationType) req.getElementType()).getMetamodelType() == ProcElementTypes.Link_4001)) {
			return getGEFWrapper(new LinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (ProcElementTypes.BindLink_4002 == req.getElementType()) {
			return getGEFWrapper(new BindLinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	/**
	 * Returns command to reorient EClass based link. New link target
	 * or source
	 * should be the domain model element associated with this node.
	 *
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
