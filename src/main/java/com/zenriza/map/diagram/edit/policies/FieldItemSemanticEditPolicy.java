package com.zenriza.map.diagram.edit.policies;

import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * The semantic edit policy of a field: destroying its view destroys the field.
 * 
 * @generated
 */
public class FieldItemSemanticEditPolicy extends MapBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	public FieldItemSemanticEditPolicy() {
		super(MapElementTypes.Field_3008);
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return getGEFWrapper(new DestroyElementCommand(req));
	}

}
