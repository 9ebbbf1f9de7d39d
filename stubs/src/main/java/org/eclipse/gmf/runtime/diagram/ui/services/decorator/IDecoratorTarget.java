// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.Image;

/** What decorators decorate: adapts to the edit part, its view and element; takes decorations. */
public interface IDecoratorTarget extends IAdaptable {

	/** Where a shape decoration goes. */
	final class Direction {
		public static final Direction CENTER = new Direction(PositionConstants.CENTER);
		public static final Direction NORTH = new Direction(PositionConstants.NORTH);
		public static final Direction SOUTH = new Direction(PositionConstants.SOUTH);
		public static final Direction EAST = new Direction(PositionConstants.EAST);
		public static final Direction WEST = new Direction(PositionConstants.WEST);
		public static final Direction NORTH_EAST = new Direction(PositionConstants.NORTH_EAST);
		public static final Direction NORTH_WEST = new Direction(PositionConstants.NORTH_WEST);
		public static final Direction SOUTH_EAST = new Direction(PositionConstants.SOUTH_EAST);
		public static final Direction SOUTH_WEST = new Direction(PositionConstants.SOUTH_WEST);

		private final int position;

		private Direction(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}
	}

	void installDecorator(Object key, IDecorator decorator);

	IDecoration addDecoration(IFigure figure, Locator locator, boolean isVolatile);

	IDecoration addShapeDecoration(IFigure figure, Direction direction, int margin, boolean isVolatile);

	IDecoration addShapeDecoration(Image image, Direction direction, int margin, boolean isVolatile);

	IDecoration addConnectionDecoration(Image image, int percentageFromSource, boolean isVolatile);
}
