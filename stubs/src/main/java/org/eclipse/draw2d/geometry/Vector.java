// Stand-in for the draw2d class org.eclipse.draw2d.geometry.Vector (newer than the served draw2d 3.2; called members only).
package org.eclipse.draw2d.geometry;

/** A two-dimensional vector of doubles. */
public class Vector {

	public double x;
	public double y;

	public Vector(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Vector(PrecisionPoint p) {
		this(p.preciseX, p.preciseY);
	}

	/** The vector from start to end. */
	public Vector(PrecisionPoint start, PrecisionPoint end) {
		this(end.preciseX - start.preciseX, end.preciseY - start.preciseY);
	}

	public double getDotProduct(Vector other) {
		return x * other.x + y * other.y;
	}

	public double getLength() {
		return Math.sqrt(getDotProduct(this));
	}

	/** The angle between this vector and the other, in degrees. */
	public double getAngle(Vector other) {
		double cosAlpha = getDotProduct(other) / (getLength() * other.getLength());
		return Math.toDegrees(Math.acos(cosAlpha));
	}

	public Vector getDivided(double factor) {
		return new Vector(x / factor, y / factor);
	}

	public Vector getMultiplied(double factor) {
		return new Vector(x * factor, y * factor);
	}

	public PrecisionPoint toPoint() {
		return new PrecisionPoint(x, y);
	}
}
