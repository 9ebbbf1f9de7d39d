package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.ConstraintCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * @generated
 */
public class DatastoreDatastoreConstraintCompartmentEditPart extends CompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7005;

	/**
	 * @generated
	 */
	public DatastoreDatastoreConstraintCompartmentEditPart(View view) {
		super(view);
	}

	protected boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	public String getCompartmentName() {
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Datastore_2004, MapElementTypes.Constraint_3005,
				(req) -> {
					return new ConstraintCreateCommand(req);
				}));
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(MapVisualIDRegistry.TYPED_INSTANCE));
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new FeatureCompartmentCanonicalEditPolicy(MapPackage.eINSTANCE.getDatastore_Constraint(), (v) -> {
					return ConstraintEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(v);
				}, MapDiagramUpdater::getSemanticChildren));
	}

	@Override
	protected void setRatio(Double ratio) {
		if (getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout) {
		super.setRatio(ratio);
	}
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
		if (event.getFeature() == MapPackage.eINSTANCE.getDatastore_Control()) {
			refreshVisibility();
		}
	}

	protected void refreshVisibility() {
		try {
			Datastore st = (Datastore) this.resolveSemanticElement();
			this.setVisibility(st.isControl());
		} catch (Exception e) {
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected List getSortedChildren() {
		List l = new ArrayList(super.getSortedChildren());
		Collections.sort(l, new Comparator<Object>() {

			@Override
			public int compare(Object o1, Object o2) {
				try {
					Constraint a1 = (Constraint) ((Node) o1).getElement();
					Constraint a2 = (Constraint) ((Node) o2).getElement();
					if (!(a1.getRef() instanceof MdNode)) {
						if (!(a2.getRef() instanceof MdNode)) {
							return 0;
						} else {
							return 1;
						}
					} else {
						if (!(a2.getRef() instanceof MdNode)) {
							return -1;
						} else {
							Level l1 = ((MdNode) a1.getRef()).getLevel();
							Level l2 = ((MdNode) a2.getRef()).getLevel();
							int i = l1.getPosition().compareTo(
									l2.getPosition());
							if (i == 0) {
								BigInteger p1 = ((MdNode) a1
										.getRef()).getPosition();
								BigInteger p2 = ((MdNode) a2
										.getRef()).getPosition();
								if (p1 != null && p2 != null) {
									int k = p1.compareTo(p2);
									if (k == 0) {
										return ((MdNode) a1.getRef()).getName()
												.compareTo(
														((MdNode) a2.getRef())
																.getName());
									} else {
										return k;
									}
								} else {
									return ((MdNode) a1.getRef()).getName()
											.compareTo(
													((MdNode) a2.getRef())
															.getName());
								}
							}
							return i;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					return -1;
				}
			}
		});
		return l;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean supportCompactMode() {
		return false;
	}
}
