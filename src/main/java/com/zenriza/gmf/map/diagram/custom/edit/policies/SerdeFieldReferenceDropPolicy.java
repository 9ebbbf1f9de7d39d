/*
 * Links a serde to a dropped MdNode through an input or output field reference, chosen when the
 * policy is built. The constructor pairs SERDE_INPUT with the Inliner input-fields reference and
 * SERDE_OUTPUT with the Outliner output-fields reference. A drop is accepted only for an MdNode
 * whose level exists and lists that same mapping type. The accepted drop becomes one compound
 * command that sets the reference and then runs UpdateSerdeFieldsCommand on the serde, wrapped as
 * a single GMF command; any other drop gets the unexecutable command.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.ISerde;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.custom.commands.UpdateSerdeFieldsCommand;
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
 * Create a reference between the serde and the dropped Md Node.
 *
 */
public class SerdeFieldReferenceDropPolicy extends DragDropEditPolicy {

	/**
	 * Both fields are fixed in the constructor; feature is the reference each accepted drop sets.
	 */
	MappingType mappingType;
	EStructuralFeature feature;

	/**
	 * Create a reference between the serde and the dropped md node. The level of the dropped md
	 * node must have the given mapping type.
	 * 
	 * @param mappingType SERDE_INPUT or SERDE_OUTPUT; determines the mapping type accepted for drop
	 * and the feature used to create the link.
	 */
	public SerdeFieldReferenceDropPolicy(MappingType mappingType) {
		this.mappingType = mappingType;
		// For example, SERDE_OUTPUT stores the Outliner output-fields reference; any mapping type
		// other than the two serde ones throws IllegalArgumentException.
		if (mappingType == MappingType.SERDE_INPUT) {
			this.feature = MapPackage.eINSTANCE
					.getInliner_InputFieldsReference();
		} else if (mappingType == MappingType.SERDE_OUTPUT) {
			this.feature = MapPackage.eINSTANCE
					.getOutliner_OutputFieldsReference();
		} else
			throw new IllegalArgumentException(
					"SERDE_INPUT or SERDE_OUTPUT expected");
	}

	@Override
	protected Command getDropElementCommand(EObject element,
			DropObjectsRequest request) {
		ISerde serde = (ISerde) ((IGraphicalEditPart) getHost())
				.resolveSemanticElement();

		Map map = (Map) serde.eContainer();

		if (element instanceof MdNode) {
			MdNode droppedMdNode = (MdNode) element;
			MdNode mdNode = (MdNode) map.eResource().getResourceSet()
					.getEObject(EcoreUtil.getURI(droppedMdNode), true);
			// The mapping type is read from the node's level rather than the node itself, and a
			// node with no level is refused.
			if (mdNode.getLevel() != null && mdNode.getLevel().getMappingType().contains(mappingType)) {
				CompoundCommand cc = new CompoundCommand();

				mdNode = (MdNode) map.eResource().getResourceSet().getEObject(
						EcoreUtil.getURI(mdNode), true);
				TransactionalEditingDomain domain = TransactionUtil
						.getEditingDomain(serde);

				cc.append(new SetCommand(domain, serde, feature, mdNode));
				// Appended after the SetCommand, so it runs once the new reference is in place,
				// and both undo together.
				cc.append(new UpdateSerdeFieldsCommand(domain, serde));

				return new ICommandProxy(MapBaseEditHelper
						.createGMFCommand(domain, cc));
			}
		}

		return UnexecutableCommand.INSTANCE;
	}
}
