/*
 * Creates a SerdeField and places it in the field list of the Outliner or Inliner being edited.
 */
package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.Inliner;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.SerdeField;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class SerdeFieldCreateCommand extends AbstractCreateCommand<SerdeField> {

    public SerdeFieldCreateCommand(CreateElementRequest req) {
        super(req);
    }

    @Override
	protected EStructuralFeature getContainmentFeature() {
        // The containment feature follows the runtime type of the edited element, so one command
        // serves both serde kinds.
        EObject o = getElementToEdit();
        if (o instanceof Outliner){
	        	return MapPackage.eINSTANCE.getOutliner_Field();
        } else if (o instanceof Inliner){
        	return MapPackage.eINSTANCE.getInliner_Field();
        }
        throw new IllegalArgumentException ("Element to edit is not a serde");
    }

    @Override
	SerdeField createNewElement() {
        return MapFactory.eINSTANCE.createSerdeField();
    }
}
