/*
 * Connection anchor that moves slidable-anchor points onto the top edge of the node's box. A
 * bottom point is kept only when the other end lies horizontally inside the box.
 */
package com.zenriza.gmf.map.diagram.custom;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gmf.runtime.gef.ui.figures.SlidableAnchor;

public class MapAnchor extends SlidableAnchor{

	
	public MapAnchor(IFigure nodeFigure) {
		super(nodeFigure);
	}

	@Override
	protected Point getLocation(Point ownReference, Point foreignReference) {
		Point p = super.getLocation(ownReference, foreignReference);
		int haut   = super.getBox().getTop().y;
		int gauche = super.getBox().getLeft().x;
		int droite = super.getBox().getRight().x;
		int bas    = super.getBox().getBottom().y;
				
		// Bottom points stay put while the other end lies strictly between left and right.
		// Otherwise they move to the top corner on that side: for a box from x 10 to 50, a foreign
		// x of 5 gives the top-left corner and 60 gives the top-right. Any other point is moved
		// straight up to the top edge.
		if (p != null) {
			if (p.y == bas) {
				if (droite > foreignReference.x && gauche < foreignReference.x) {
					return new Point(p.x, bas);
				} else if (droite > foreignReference.x) {
					return new Point(gauche, haut);
				} else {
					return new Point(droite, haut);
				}
			} else {
				return new Point(p.x, haut);
			}
		}else {
			// With no computed point, the top-left corner is used.
			return new Point(gauche, haut); 
		}
	}
}
