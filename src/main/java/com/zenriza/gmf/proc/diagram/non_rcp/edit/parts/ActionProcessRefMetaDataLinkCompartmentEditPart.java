/*
 * Diagram edit part for a compartment that reorders its child views before display and takes its
 * semantic, creation, drag-and-drop and canonical behaviour from installed edit policies.
 * getModelChildren sorts the inherited child list in place, first by each view's type string, then
 * by element name or by position in the model. hasModelChildrenChanged reports no change for any
 * notification.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionProcessRefMetaDataLinkCompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionProcessRefMetaDataLinkCompartmentItemSemanticEditPolicy;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

public class ActionProcessRefMetaDataLinkCompartmentEditPart extends
		CustomCompartmentEditPart {

	public static final int VISUAL_ID = 7004;

	public ActionProcessRefMetaDataLinkCompartmentEditPart(View view) {
		super(view);
	}

	/**
	 * Meta data views come first, sorted by name; all other views keep
	 * their order in the model.
	 */
	protected List getModelChildren() {

		// The superclass list is sorted in place and returned, while the comparator looks up
		// positions in this edit part's own model children.
		List<View> l = super.getModelChildren();

		Collections.sort(l, new Comparator<View>() {

			@Override
			public int compare(View o1, View o2) {

				String t1 = o1.getType();
				String t2 = o2.getType();

				try {

					// Two "3667" views whose elements are both MetaData compare by name, so
					// "alpha" comes before "beta"; if either element is not MetaData the pair ties
					// at 0.
					if (t1.equals(t2)) {
						if (t1.equals("3667")) {
							if (o1.getElement() instanceof MetaData
									&& o2.getElement() instanceof MetaData) {
								return ((MetaData) o1.getElement()).getName()
										.compareTo(
												((MetaData) o2.getElement())
														.getName());
							}

							return 0;

						} else {
							// indexOf gives -1 for a view not among the model's children, so such
							// a view sorts ahead of views that are found.
							Integer i1 = ((View) getModel()).getChildren()
									.indexOf(o1);
							Integer i2 = ((View) getModel()).getChildren()
									.indexOf(o2);

							return i1.compareTo(i2);
						}
					} else {
						// A "3667" view compared with any other type gets -1 and sorts earlier;
						// the reverse order of arguments gives 1.
						if (!t1.equals("3667")) {
							return 1;
						} else {
							return -1;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					return 0;
				}

			}

		});

		return l;
	}

	protected boolean hasModelChildrenChanged(Notification evt) {
		// The cast throws ClassCastException if the semantic element is not an ActionProcessRef.
		ActionProcessRef apr = (ActionProcessRef) resolveSemanticElement();
		// Returning false means no model notification makes this method ask for a refresh of the
		// children.
		return false;
	}

	protected void createDefaultEditPolicies() {
		// Super runs first so the policies below replace any that super installed for the same
		// roles.
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new ActionProcessRefMetaDataLinkCompartmentItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE,
				new ProcDiagramDragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new ActionProcessRefMetaDataLinkCompartmentCanonicalEditPolicy());
	}
}
