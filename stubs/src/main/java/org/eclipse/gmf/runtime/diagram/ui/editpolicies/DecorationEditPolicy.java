// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.DecorationEditPolicy (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.decorator.DecoratorService;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.Decoration;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoration;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecorator;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.swt.graphics.Image;

/** Has the decorator providers decorate the host; the decorations go into the decoration layers. */
public class DecorationEditPolicy extends GraphicalEditPolicyEx {

	public static final String DECORATION_PRINTABLE_LAYER = "Decoration Printable Layer"; //$NON-NLS-1$
	public static final String DECORATION_UNPRINTABLE_LAYER = "Decoration Unprintable Layer"; //$NON-NLS-1$

	/** The decorators installed, by key. */
	protected Map<Object, IDecorator> decorators;

	/** What a decorator decorates: the host, through which decorations are added. */
	public class DecoratorTarget implements IDecoratorTarget {

		private final DecorationEditPolicy policy;

		public DecoratorTarget(DecorationEditPolicy policy) {
			this.policy = policy;
		}

		public <T> T getAdapter(Class<T> adapter) {
			Object host = policy.getHost();
			if (adapter.isInstance(host)) {
				return adapter.cast(host);
			}
			return policy.getHost().getAdapter(adapter);
		}

		public void installDecorator(Object key, IDecorator decorator) {
			if (decorators == null) {
				decorators = new HashMap<Object, IDecorator>();
			}
			decorators.put(key, decorator);
		}

		public IDecoration addDecoration(IFigure figure, Locator locator, boolean isVolatile) {
			Decoration decoration = new Decoration();
			decoration.add(figure);
			decoration.setSize(figure.getPreferredSize());
			GraphicalEditPart owner = policy.getHost();
			decoration.setOwnerFigure(owner.getFigure());
			decoration.setLocator(locator);
			IFigure layer = getLayer(isVolatile ? DECORATION_UNPRINTABLE_LAYER : DECORATION_PRINTABLE_LAYER);
			if (layer == null) {
				layer = owner.getFigure();
			}
			layer.add(decoration);
			return decoration;
		}

		public IDecoration addShapeDecoration(Image image, Direction direction, int margin, boolean isVolatile) {
			return addShapeDecoration(new ImageFigure(image), direction, margin, isVolatile);
		}

		public IDecoration addShapeDecoration(IFigure figure, Direction direction, int margin, boolean isVolatile) {
			IFigure owner = policy.getHost().getFigure();
			// The margin argument is ignored here, so the decoration sits on the owner's border at
			// the direction's position, whereas GMF's decorator target offsets it from the figure
			// by that margin.
			return addDecoration(figure, new RelativeLocator(owner, direction.getPosition()), isVolatile);
		}

		public IDecoration addConnectionDecoration(Image image, int percentageFromSource, boolean isVolatile) {
			IFigure owner = policy.getHost().getFigure();
			// The percentageFromSource argument is ignored here, so the decoration is centred on
			// the connection figure's bounds, whereas GMF places it that percentage of the way
			// along the connection.
			return addDecoration(new ImageFigure(image), new RelativeLocator(owner, PositionConstants.CENTER), isVolatile);
		}
	}

	@Override
	public void activate() {
		super.activate();
		if (decorators == null) {
			decorators = new HashMap<Object, IDecorator>();
			DecoratorService.getInstance().createDecorators(new DecoratorTarget(this));
		}
		for (IDecorator decorator : decorators.values()) {
			decorator.activate();
		}
	}

	@Override
	public void deactivate() {
		if (decorators != null) {
			for (IDecorator decorator : decorators.values()) {
				decorator.deactivate();
			}
		}
		super.deactivate();
	}

	@Override
	public void refresh() {
		if (decorators != null) {
			for (IDecorator decorator : decorators.values()) {
				decorator.refresh();
			}
		}
	}
}
