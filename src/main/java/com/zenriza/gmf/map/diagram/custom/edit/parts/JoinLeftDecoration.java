/*
 * Draws a filled triangular connection decoration whose orientation comes from where it sits on
 * the border of a container figure, not from the connection's direction. One Transform scales,
 * rotates and translates a template triangle. The resulting points are cached until the location,
 * scale, template or rotation changes. Each rotation also records a point one tip length outward
 * from the location, which callers read back as a new anchor location.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transform;
import org.eclipse.swt.graphics.Color;

public class JoinLeftDecoration extends Polygon implements RotatableDecoration {

    /**
     * Unit template with its tip at (1,0) and base corners at (0,1) and (0,-1). The constructor's
     * setScale(7,3) makes it 7 units long and 6 wide, pointing along +x before rotation.
     */
    public static final PointList TRIANGLE_TIP = new PointList();

    static {
        TRIANGLE_TIP.addPoint(1, 0);
        TRIANGLE_TIP.addPoint(0, 1);
        TRIANGLE_TIP.addPoint(0, -1);
    }

    private Point location = new Point();
    private PointList template = TRIANGLE_TIP;
    private Transform transform = new Transform();
    private PointList points = new PointList();
    /**
     * The figure whose bounds setRotation compares the location against; set once in the
     * constructor.
     */
    private IFigure containerFigure;

    public JoinLeftDecoration(IFigure containerFigure) {
        setFill(true);
        setScale(7, 3);

        this.containerFigure = containerFigure;
    }

    /**
     * With no background of its own, the fill uses the foreground colour, so the filled triangle
     * matches the line.
     */
    public Color getLocalBackgroundColor() {
        if (super.getLocalBackgroundColor() == null)
            return getForegroundColor();
        else
            return super.getLocalBackgroundColor();
    }

    /**
     * Points are rebuilt from the template through the current transform only after a setter has
     * cleared the cache to null.
     */
    public PointList getPoints() {
        if (points == null) {
            points = new PointList();
            if (template != null)
                for (int i = 0; i < template.size(); i++)
                    points.addPoint(transform.getTransformed(template.getPoint(i)));
        }
        return points;
    }

    public void setLocation(Point p) {
        // Clearing points and bounds forces getPoints to transform the template again at the new
        // translation.
        points = null;
        bounds = null;
        location.setLocation(p);
        transform.setTranslation(p.x, p.y);
    }

    public void setTemplate(PointList pl) {
        erase();
        template = pl;
        points = null;
        bounds = null;
        repaint();
    }

    /**
     * Tip length along the rotated axis, kept so setRotation can place the new anchor one tip
     * length from the location.
     */
    double xScale = 1;
    private PrecisionPoint newAnchorLocation;

    /**
     * Sets the x and y scaling factors
     *
     * @param x
     * @param y
     */
    public void setScale(double x, double y) {
        points = null;
        bounds = null;
        transform.setScale(x, y);
        xScale = x;
    }

    public void setReferencePoint(Point ref) {
        // Uses the shared Point.SINGLETON as scratch space to compute location minus ref, whose
        // angle is passed on to setRotation.
        Point pt = Point.SINGLETON;
        pt.setLocation(ref);
        pt.negate().translate(location);
        setRotation(Math.atan2(pt.y, pt.x));
    }

    /**
     * The rotation is chosen from the side or corner of the container the
     * decoration lies on; the given angle is not used.
     *
     * @see RotatableDecoration#setRotation(double)
     */
    public void setRotation(double angle) {
        points = null;
        this.bounds = null;

        Rectangle bounds = containerFigure.getBounds();
        // Exact equality, so only a location lying exactly on an edge counts. On no edge, the
        // transform keeps its previous rotation while teta stays 0.
        boolean isTop = bounds.y == location.y;
        boolean isBottm = bounds.y + bounds.height == location.y;
        boolean isLeft = bounds.x == location.x;
        boolean isRight = bounds.x + bounds.width == location.x;



        newAnchorLocation = null;
        // Corners turn the tip diagonally outward and sides straight outward, e.g. top-left gives
        // -3π/4, bottom π/2 and the left edge π.
        double teta = 0;
        if (isTop) {
            if (isLeft) {
                transform.setRotation(-Math.PI * 3 / 4.0);
                teta = -Math.PI * 3 / 4;
            } else if (isRight) {
                transform.setRotation(-Math.PI / 4);
                teta = -Math.PI / 4;
            } else {
                transform.setRotation(-Math.PI / 2);
                teta = - Math.PI / 2;
                newAnchorLocation = new PrecisionPoint(location.x, location.y - xScale);
            }
        } else if (isBottm) {
            if (isLeft) {
                transform.setRotation(Math.PI * 3 / 4.0);
                teta = Math.PI * 3 / 4;

            } else if (isRight) {
                transform.setRotation(Math.PI / 4);
                teta = Math.PI / 4;
            } else {
                transform.setRotation(Math.PI / 2);
                teta = Math.PI / 2;
            }
        } else if (isLeft) {
            transform.setRotation(Math.PI);
            teta = Math.PI;
        } else if (isRight) {
            // The right edge leaves teta at 0, so the tip points along +x.
            transform.setRotation(0);
        }

        // Anchor one tip length outward along teta. E.g. location (10,50) on the left edge with
        // xScale 7 gives teta π and an anchor at (3,50).
        newAnchorLocation = new PrecisionPoint(location.x + xScale * Math.cos(teta), location.y + xScale * Math.sin(teta));
    }

    /**
     * Null until setRotation has run at least once.
     */
    public Point getNewContainerAnchorLocation() {
        return newAnchorLocation;
    }
}
