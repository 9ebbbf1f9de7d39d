// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.notation.View;

/** An edit part of a notation view. */
public interface IGraphicalEditPart extends GraphicalEditPart, IAdaptable {

	View getNotationView();

	View getPrimaryView();

	EObject resolveSemanticElement();

	TransactionalEditingDomain getEditingDomain();

	IDiagramEditDomain getDiagramEditDomain();

	PreferencesHint getDiagramPreferencesHint();

	IGraphicalEditPart getChildBySemanticHint(String semanticHint);

	EditPart findEditPart(EditPart epBegin, EObject theElement);

	Object getStructuralFeatureValue(EStructuralFeature feature);

	boolean isEditModeEnabled();

	void enableEditMode();

	void disableEditMode();
}
