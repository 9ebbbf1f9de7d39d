/*
 * Keeps per-view sort and filter settings as detail entries of one EAnnotation, identified by
 * EANNOTATION_ID, on the selected edit part's notation view. selectionChanged captures the single
 * selected edit part and its transactional editing domain, and enables the action only when both
 * are found; run is left to subclasses. putDetail creates the annotation on first use, then writes
 * or removes one detail entry, each step through a command executed without undo. refresh
 * re-renders the list compartment children of the edit part.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.ui.custom.out.Util;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractSortFilterAction implements
		IObjectActionDelegate {

	/**
	 * Set only by selectionChanged, and null unless the selection holds exactly one element;
	 * refresh and putDetail read it without a null check.
	 */
	protected GraphicalEditPart editPart;

	/**
	 * Editing domain of editPart's primary view, found in selectionChanged; putDetail casts it to
	 * InternalTransactionalEditingDomain.
	 */
	protected TransactionalEditingDomain ed;

	public static final String EANNOTATION_ID = "com.zenriza.gmf.map.diagram.sort"; //$NON-NLS-1$

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public abstract void run(final IAction action);

	/**
	 * Only ListCompartmentEditPart children are refreshed; other children are skipped.
	 */
	protected void refresh() {
		for (Object obj : editPart.getChildren()) {
			if (obj instanceof ListCompartmentEditPart) {
				((ListCompartmentEditPart) obj).refresh();
			}
		}
	}

	/**
	 * A null value means remove the key; when no annotation exists yet and the value is null,
	 * nothing is created and nothing is changed.
	 */
	public void putDetail(final String key, final String value) {
		EAnnotation annotation = getSortAnnotation();
		if (annotation == null && value != null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(EANNOTATION_ID);
			// The new annotation is first added to the view's annotation list, so the detail
			// written below lands on an annotation the view already owns.
			Util
					.executeCommandWithoutUndo(
							(InternalTransactionalEditingDomain) ed,
							new AddCommand(
									ed,
									editPart.getPrimaryView()
											.getEAnnotations(), annotation));
		}
		// Final copy, because the anonymous RecordingCommand below can only capture final locals.
		final EAnnotation annotation2 = annotation;
		if (annotation2 == null) {
			return;
		}
		// The details map is changed inside a RecordingCommand so that the change runs within a
		// transaction of the editing domain.
		Util.executeCommandWithoutUndo(
				(InternalTransactionalEditingDomain) ed,
				new RecordingCommand(ed) {
					@Override
					protected void doExecute() {
						if (value == null) {
							annotation2.getDetails().remove(key);
						} else {
							annotation2.getDetails().put(key, value);
						}
					}
				});
	}

	public EAnnotation getSortAnnotation() {
		return getSortAnnotation(editPart);
	}

	/**
	 * Static so it can be called with any edit part; returns null when the part or its primary
	 * view is missing, or when the view has no annotation with this source.
	 */
	public static EAnnotation getSortAnnotation(GraphicalEditPart gep) {
		if (gep != null && gep.getPrimaryView() != null) {
			return (EAnnotation) gep.getPrimaryView().getEAnnotation(
					EANNOTATION_ID);
		}
		return null;
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		// Both fields are cleared first so nothing from the previous selection survives; a
		// selection that is not a StructuredSelection leaves the action's enabled state unchanged.
		editPart = null;
		ed = null;
		if (selection != null && (selection instanceof StructuredSelection)) {
			if(((StructuredSelection) selection).size() == 1) {
				editPart = (GraphicalEditPart) ((StructuredSelection) selection)
					.getFirstElement();
			}
			if(editPart != null)
			{
				ed = TransactionUtil.getEditingDomain(editPart.getPrimaryView());
				if (ed != null) {
					action.setEnabled(true);
				} else {
					action.setEnabled(false);
				}
			} else {
				action.setEnabled(false);
			}
		}
	}

}
