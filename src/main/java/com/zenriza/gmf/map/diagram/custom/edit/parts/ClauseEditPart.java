/*
 * Base edit part for clause shapes that keeps their icon and tooltip in step with both the clause
 * and the clause's map reference item. activate attaches a content adapter to the reference item
 * and deactivate removes it again. handleNotificationEvent receives events from both sources and
 * decides what to refresh. Subclasses supply the primary shape and the icon refresh.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.MapDiagramUtil;
import com.zenriza.map.Clause;
import com.zenriza.map.IReferencable;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RItem;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ClauseEditPart extends ShapeNodeEditPart {

	/**
	 * As an EContentAdapter it also attaches to every object contained in the reference item, so
	 * changes anywhere inside the reference reach handleNotificationEvent.
	 */
	private Adapter refAdapter = new EContentAdapter() {
		@Override
		public void notifyChanged(Notification msg) {
			super.notifyChanged(msg);
			handleNotificationEvent(msg);
		}
	};

	public ClauseEditPart(View view) {
		super(view);
	}

	protected abstract void refreshIcon();

	@Override
	protected void handleNotificationEvent(Notification notification) {
		// Reference item events are kept from the superclass, which handles the edit part's own
		// model. A Clause event refreshes the icon, and an RClause event refreshes the tooltip and
		// the icon.
		if (!(notification.getNotifier() instanceof RItem)) {
			super.handleNotificationEvent(notification);
		}

		if (notification.getNotifier() instanceof Clause) {
			refreshIcon();
		}
		if (notification.getNotifier() instanceof RClause) {
			refreshTooltips();
			refreshIcon();

		}
	}

	/**
	 * The tooltip from MapDiagramUtil comes first. If that is null, the clause expression is shown
	 * as a label, and a null or empty expression clears the tooltip.
	 */
	protected void refreshTooltips() {
		IFigure f = getPrimaryShape();
		EObject obj = resolveSemanticElement();
		if (obj instanceof Clause) {
			IFigure tooltip = MapDiagramUtil.updateExpressionToolTip((MapModelItem) obj);

			if (f != null) {
				if (tooltip == null) {
					String val = ((Clause) obj).getExpression();
					if (val == null || val.isEmpty()) {
						f.setToolTip(tooltip);
					} else {
						f.setToolTip(new Label(val));
					}
				} else {
					f.setToolTip(tooltip);
				}
			}

		}

	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshTooltips();
	}

	abstract protected IFigure getPrimaryShape();

	@Override
	public void activate() {
		try {
			RItem it = (RItem) ((IReferencable) resolveSemanticElement()).getMapReference();
			// The contains check keeps the adapter from being added twice if the part is activated
			// again.
			if (!it.eAdapters().contains(refAdapter)) {
				it.eAdapters().add(refAdapter);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.activate();
	}

	@Override
	public void deactivate() {
		try {
			// The content adapter's target is the last object it was attached to, often a child of
			// the reference item, so it is removed from the reference item itself first.
			EObject semantic = resolveSemanticElement();
			if (semantic instanceof IReferencable && ((IReferencable) semantic).getMapReference() instanceof RItem) {
				removeRefAdapter((RItem) ((IReferencable) semantic).getMapReference());
			}
			if (refAdapter.getTarget() != null) {
				removeRefAdapter(refAdapter.getTarget());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.deactivate();
	}

	private void removeRefAdapter(Notifier trg) {
		// Delivery on the target is switched off while the adapter is removed and is restored in
		// finally, even if the removal throws.
		boolean deliver = trg.eDeliver();
		try {
			trg.eSetDeliver(false);
			trg.eAdapters().remove(refAdapter);
		} finally {
			trg.eSetDeliver(deliver);
		}
	}

	@Override
	public EditPolicy getPrimaryDragEditPolicy() {
		// A non-resizable drag policy is used when none is installed under that role.
		EditPolicy policy = getEditPolicy("PrimaryDrag Policy");
		return policy != null ? policy : new NonResizableEditPolicyEx();
	}

}
