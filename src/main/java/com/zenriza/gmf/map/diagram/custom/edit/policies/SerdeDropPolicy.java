/*
 * Turns a drop of an MdNode onto a serde shape into a command that sets that serde's staging area.
 * It resolves the host's semantic ISerde, then looks the dropped node up by URI in the resource
 * set of the serde's containing Map, so the stored reference points to the instance in that set.
 * Only nodes whose mapping types include STAGING are accepted. The set is wrapped through
 * MapBaseEditHelper into one GMF command, and any other drop gets the unexecutable command.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.diagram.edit.helpers.MapBaseEditHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;

/**
 * Handle a drop of a mdNode onto a Stage/Inline/Outliner shape.
 * 
 * The dropped md node is regarded as a staging area.
 *
 */
public class SerdeDropPolicy extends DragDropEditPolicy {

	@Override
	protected Command getDropElementCommand(EObject element,
			DropObjectsRequest request) {

		ISerde serde = (ISerde) ((IGraphicalEditPart) getHost())
				.resolveSemanticElement();

		// The serde's container is cast to Map; its resource set resolves the dropped node.
		Map map = (Map) serde.eContainer();

		if (element instanceof MdNode) {
			MdNode droppedMdNode = (MdNode) element;
			MdNode mdNode = (MdNode) map.eResource().getResourceSet()
					.getEObject(EcoreUtil.getURI(droppedMdNode), true);
			if (mdNode.getMappingType().contains(MappingType.STAGING)) {
				CompoundCommand cc = new CompoundCommand();

				mdNode = (MdNode) map.eResource().getResourceSet().getEObject(
						EcoreUtil.getURI(mdNode), true);
				TransactionalEditingDomain domain = TransactionUtil
						.getEditingDomain(serde);
				EStructuralFeature feature = null;
				// Outliner and Inliner each hold the staging area in their own feature, so the
				// feature is picked from the serde's concrete type.
				if (serde instanceof Outliner)
					feature = MapPackage.eINSTANCE.getOutliner_StagingArea();
				else if (serde instanceof Inliner)
					feature = MapPackage.eINSTANCE.getInliner_StagingArea();

				cc.append(new SetCommand(domain, serde, feature, mdNode));

				return new ICommandProxy(MapBaseEditHelper
						.createGMFCommand(domain, cc));
			}

		}
		
		// Reached for non-MdNode elements and for nodes without STAGING, so the drop cannot
		// execute.
		return UnexecutableCommand.INSTANCE;
	}

}
