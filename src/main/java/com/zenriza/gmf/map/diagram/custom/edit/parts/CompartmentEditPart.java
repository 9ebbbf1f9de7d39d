/*
 * Base list compartment for the map diagram with a borderless, untitled figure whose viewport
 * contents follow its height. The static getSortedChildren works out which child nodes to show and
 * in what order. It reads the sort mode, inverse flag and mapped/used-first mode from the parent
 * edit part, then sorts the nodes taken from the parent's filter-layer policy or from the view's
 * children. getAdapter supplies an expose helper that scrolls the outermost viewport between the
 * content pane and the part's grandparent figure.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.actions.SortAction;
import com.zenriza.gmf.map.diagram.custom.actions.SortInverseAction;
import com.zenriza.gmf.map.diagram.custom.actions.SortUnmapOrUnuseAction;
import com.zenriza.gmf.map.diagram.custom.edit.policies.LayerEditPolicy;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.diagram.edit.parts.ComputedFieldCompartmentEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ExposeHelper;
import org.eclipse.gef.editparts.ViewportExposeHelper;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public abstract class CompartmentEditPart extends ListCompartmentEditPart {

	protected CompartmentEditPart(View view) {
		super(view);
	}

	@Override
	public IFigure createFigure() {
		// The cast assumes the superclass builds a ResizableCompartmentFigure.
		ResizableCompartmentFigure result = (ResizableCompartmentFigure) super.createFigure();
		result.getScrollPane().getViewport().setContentsTracksHeight(true);
		result.setTitleVisibility(false);
		result.setForegroundColor(result.getBackgroundColor());
		result.setBorder(null);
		return result;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@SuppressWarnings("unchecked")
	public static List getSortedChildren(final ListCompartmentEditPart compartment) {

		List<Node> allChildren = null;
		Object model = compartment.getModel();

		// All sort settings come from the parent edit part, so the compartments under one parent
		// are sorted alike.
		String type = SortAction.getSortMode((GraphicalEditPart) compartment.getParent());
		int inverse = SortInverseAction.isInverseMode((GraphicalEditPart) compartment.getParent()) ? -1 : 1;

		String mapFirst = SortUnmapOrUnuseAction.getFirstMode((GraphicalEditPart) compartment.getParent());
		// Both flags come from the same mode string, so at most one of them is nonzero. For
		// example, "mappedfirst" gives intMapFirst 1 and intUsedFirst 0, and "unusedfirst" gives 0
		// and -1.
		int intMapFirst = (mapFirst.equals("com.zenriza.gmf.map.diagram.sort.mappedfirst")) ? 1
				: ((mapFirst.equals("com.zenriza.gmf.map.diagram.sort.unmappedfirst")) ? -1 : 0);
		int intUsedFirst = (mapFirst.equals("com.zenriza.gmf.map.diagram.sort.usedfirst")) ? 1
				: ((mapFirst.equals("com.zenriza.gmf.map.diagram.sort.unusedfirst")) ? -1 : 0);

		Comparator<Node> comp = (o1, o2) -> {
			// When both nodes are fields and at least one reference is a proxy, proxies map to 0
			// and resolved fields to 1. A proxy compared with a resolved field returns -1, so
			// unresolved fields come first whatever the other settings are.
			if (o1.getElement() instanceof Field && o2.getElement() instanceof Field
					&& (((Field) o1.getElement()).getRef().eIsProxy() || ((Field) o2.getElement()).getRef().eIsProxy())) {
				int i1 = (((Field) o1.getElement()).getRef().eIsProxy()) ? 0 : 1;
				int i2 = (((Field) o2.getElement()).getRef().eIsProxy()) ? 0 : 1;
				return Integer.compare(i1, i2);
			} else if (o1.getElement() instanceof ILogicalField && o2.getElement() instanceof ILogicalField) {
				ILogicalField t1 = (ILogicalField) o1.getElement();
				ILogicalField t2 = (ILogicalField) o2.getElement();

				// With intMapFirst 1, an enabled t1 against a disabled t2 returns -1, so enabled
				// fields come first; "unmappedfirst" gives -1 and reverses this. Fields that are
				// both enabled or both disabled fall through.
				if (intMapFirst != 0) {
					if (t1.isEnable() && !t2.isEnable()) {
						return intMapFirst * -1;
					} else if (t2.isEnable() && !t1.isEnable()) {
						return intMapFirst * 1;
					}
				}

				if (intUsedFirst != 0) {
					RSourceItem refSrc1 = (RSourceItem) ((IReferencable) t1).getMapReference();
					RSourceItem refSrc2 = (RSourceItem) ((IReferencable) t2).getMapReference();
					// In used/unused mode a field without a reference sorts before one with a
					// reference, in both directions of the mode.
					if (refSrc1 == null) {
						if (refSrc2 == null) {
							return 0;
						} else {
							return -1;
						}
					} else {
						if (refSrc2 == null) {
							return 1;
						}
					}

					// With intUsedFirst 1, a t1 whose reference has usages against a t2 without
					// any returns -1, so used fields come first. Pairs that are alike fall through
					// to the sort type.
					if (!refSrc1.getUsage().isEmpty() && refSrc2.getUsage().isEmpty()) {
						return intUsedFirst * -1;
					} else if (!refSrc2.getUsage().isEmpty() && refSrc1.getUsage().isEmpty()) {
						return intUsedFirst * 1;
					}
				}

				// Missing labels return 0. Collections.sort is stable, so those pairs keep their
				// input order.
				if (type.equals("com.zenriza.gmf.map.diagram.sort.position")) {
					if (t1 != null && t2 != null) {
						RLogicalField r1 = (RLogicalField) ((IReferencable) t1).getMapReference();
						RLogicalField r2 = (RLogicalField) ((IReferencable) t2).getMapReference();

						if (r1 != null && r2 != null && r1.getPosition() != null && r2.getPosition() != null) {
							// inverse is -1 in inverse mode, so multiplying flips the position
							// order.
							return inverse * r1.getPosition().compareTo(r2.getPosition());
						}
						// Fields without a position (computed fields) keep the order of their
						// container's list, so a moved one shows at its new place.
						return inverse * Integer.compare(t1.eContainer().eContents().indexOf(t1),
								t2.eContainer().eContents().indexOf(t2));
					}
				} else if (type.equals("com.zenriza.gmf.map.diagram.sort.name")) {
					// String.compareTo orders labels by character value, so upper case comes
					// before lower case.
					if (t1 != null && t2 != null && t1.getLabel() != null && t2.getLabel() != null) {
						return inverse * t1.getLabel().compareTo(t2.getLabel());
					}
				}

				return 0;
			} else {
				// Nodes that are not both logical fields keep their order in their parent view's
				// child list.
				return Integer.compare(((View) o1.eContainer()).getChildren().indexOf(o1),
						((View) o2.eContainer()).getChildren().indexOf(o2));
			}
		};

		if (model instanceof View) {

			final EditPart nodeContainerEditPart = compartment.getParent();

			// The computed field compartment always uses its own view children. Other compartments
			// use the parent's visible children when a filter-layer policy is installed.
			if (nodeContainerEditPart != null && !MapVisualIDRegistry.getType(ComputedFieldCompartmentEditPart.VISUAL_ID)
					.equals(((View) model).getType())) {
				final LayerEditPolicy policy = (LayerEditPolicy) nodeContainerEditPart
						.getEditPolicy("role.filterLayer");
				if (policy != null) {
					// Copying into a new list keeps the sort from reordering the policy's list or
					// the view's child list.
					allChildren = new ArrayList(policy.getVisibleChildren());
				}
			}

			if (allChildren == null) {
				allChildren = new ArrayList<>(((View) model).getChildren());
			}
		} else {
			// A model that is not a View gives an empty list, and sorting it does nothing.
			allChildren = Collections.emptyList();
		}
		Collections.sort(allChildren, comp);

		return allChildren;
	}

	/**
	 * Subclasses state whether they can be shown in compact mode.
	 */
	public abstract boolean supportCompactMode();

	@Override
	public Object getAdapter(Class key) {

		if (key == ExposeHelper.class) { // This tells someone else how to expose
			return new ViewportExposeHelper(this) {

				@Override
				protected Viewport findViewport(org.eclipse.gef.GraphicalEditPart part) {
					IFigure figure = null;
					// The last Viewport found while walking up from the contents
					Viewport port = null;

					// Each pass moves one figure up and keeps the latest Viewport seen, so the
					// result is the outermost viewport below the stop figure, or null if there is
					// none.
					do {
						if (figure == null) { // First time through loop?
							figure = part.getContentPane(); // Get the top-most
															// contents of the
															// container
						} else {
							figure = figure.getParent(); // Walk up the tree
						}
						if (figure instanceof Viewport) {
							port = (Viewport) figure; // Cache the last Viewport
													// seen
						}

						// Stop at the figure two levels above the part's figure,
						// or when running past the top, and return the last
						// port found
					} while (figure != part.getFigure().getParent().getParent() && figure != null);
					return port;
				}
			};
		} else {
			return super.getAdapter(key);
		}
	}

}
