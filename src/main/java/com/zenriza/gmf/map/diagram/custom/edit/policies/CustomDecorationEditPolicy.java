/*
 * Places decorations on diagram elements, offsetting them by the icons shown in a container's
 * header. activate and refresh create the decorators on first use through the decorator service,
 * handing it a CustomDecoratorTarget. That target overrides addDecoration, so every decoration is
 * wrapped, placed by createLocator and put on a decoration layer. The locator reads the owner's
 * semantic container and selection state each time it relocates, so the offset follows model and
 * selection changes.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.Query;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DecorationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.decorator.DecoratorService;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.Decoration;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoration;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecorator;

public class CustomDecorationEditPolicy extends DecorationEditPolicy {

	/**
	 * Decorator target bound to the enclosing policy. It positions every decoration it adds with
	 * its own locator.
	 */
	public class CustomDecoratorTarget extends DecoratorTarget {

		public CustomDecoratorTarget() {
			super(CustomDecorationEditPolicy.this);
		}

		private Locator createLocator() {
			final GraphicalEditPart ownerEditPart = (GraphicalEditPart) getAdapter(GraphicalEditPart.class);

			Locator locator = new RelativeLocator(ownerEditPart.getFigure(), 32.0, -16.0) {
				@Override
				public void relocate(final IFigure target) {
					IFigure reference = getReferenceFigure();
					// The box is shrunk by one before the two coordinate translations and grown
					// back after them, so its size survives the round trip. The decoration then
					// starts at the owner's top-left corner in its own coordinates.
					Rectangle targetBounds = new PrecisionRectangle(getReferenceBox().getResized(-1, -1));
					reference.translateToAbsolute(targetBounds);

					target.translateToRelative(targetBounds);
					targetBounds.resize(1, 1);
					Dimension targetSize = target.getPreferredSize();

					// Shift the decoration right past each icon shown in the container header
					IGraphicalEditPart child = (IGraphicalEditPart) getAdapter(GraphicalEditPart.class);
					IContainer c = null;
					// Each header icon shifts x by 16. For example, an unselected Datastore with a
					// non-empty set descriptor and the field selector enabled gets x += 32. The
					// else branch casts any non-Query container to Datastore.
					if ((c = (IContainer) child.resolveSemanticElement()) instanceof Query) {
						if (!c.getSetDescriptor().isEmpty())
							targetBounds.x += 16;
					} else {
						if (c != null && !c.getSetDescriptor().isEmpty())
							targetBounds.x += 16;
						// While the owner is selected, the shift is applied whether or not the
						// field selector is enabled.
						if (child.getSelected() == EditPart.SELECTED_NONE) {
							if (c != null && ((Datastore) c).isFieldSelectorEnabled())
								targetBounds.x += 16;
						} else {
							targetBounds.x += 16;
						}
					}
					// Lifts the decoration 16 pixels above the owner's top edge.
					targetBounds.y -= 16;
					targetBounds.setSize(targetSize);
					target.setBounds(targetBounds);
				}
			};
			return locator;
		}

		/**
		 * The locator argument does not affect placement; createLocator decides where the
		 * decoration goes.
		 */
		public IDecoration addDecoration(IFigure figure, Locator locator, boolean isVolatile) {
			Decoration d = new Decoration();
			d.add(figure);

			d.setSize(figure.getSize());

			GraphicalEditPart ownerEditPart = (GraphicalEditPart) getAdapter(GraphicalEditPart.class);
			d.setOwnerFigure(ownerEditPart.getFigure());

			d.setLocator(createLocator());

			// Registering the decoration in the viewer's visual part map lets clicks and hit tests
			// on it resolve to the owner edit part.
			ownerEditPart.getViewer().getVisualPartMap().put(d, ownerEditPart);

			// Volatile decorations go to the unprintable layer and persistent ones to the
			// printable layer.
			IFigure pane = getLayer(isVolatile ? "Decoration Unprintable Layer"
					: "Decoration Printable Layer");

			pane.add(d);

			return d;

		}
	}

	/**
	 * Whichever of activate or refresh runs first with no decorators creates them with the shifted
	 * CustomDecoratorTarget.
	 */
	public void activate() {
		if (decorators == null) {
			decorators = new HashMap();
			DecoratorService.getInstance().createDecorators(new CustomDecoratorTarget());
		}
		if (decorators != null) {
			for (Iterator iter = decorators.values().iterator(); iter.hasNext();) {
				IDecorator decorator = (IDecorator) iter.next();
				decorator.activate();
			}
		}
	}

	public void refresh() {
		if (decorators == null) {
			decorators = new HashMap();
			DecoratorService.getInstance().createDecorators(new CustomDecoratorTarget());
		}

		for (Iterator iter = decorators.values().iterator(); iter.hasNext();) {
			IDecorator decorator = (IDecorator) iter.next();
			decorator.refresh();
		}
	}
}
