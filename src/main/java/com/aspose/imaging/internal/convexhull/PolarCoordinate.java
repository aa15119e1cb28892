/*
 * Holds one angle and radius pair and gives it value-style copying and exact equality over both
 * fields. PolarUtils fills it with an angle in degrees and a distance from a centre pixel.
 */
package com.aspose.imaging.internal.convexhull;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;

public class PolarCoordinate extends CloneableBase {
	private double radius;
	private double angle;

	public PolarCoordinate() {
		this.radius = 0.0d;
		this.angle = 0.0d;
	}

	/**
	 * Takes the angle first and the radius second, the reverse of the field order.
	 */
	public PolarCoordinate(double angle, double radius) {
		this.angle = angle;
		this.radius = radius;
	}

	public final double getRadius() {
		return radius;
	}

	public final double getAngle() {
		return angle;
	}

	@Override
	public String toString() {
		// Renders as {A=..., R=...}, with each value shown to two decimals.
		return StringUtils2.concat(new String[]{"{", StringUtils2.format("A={0:F2}, R={1:F2}", new Object[]{Double.valueOf(angle), Double.valueOf(radius)}), "}"});
	}

	/**
	 * Overwrites both fields of destObject; copy and CloneTo both go through this method.
	 */
	public void copyTo(PolarCoordinate destObject) {
		destObject.radius = this.radius;
		destObject.angle = this.angle;
	}

	public PolarCoordinate copy() {
		PolarCoordinate polarCoordinate = new PolarCoordinate();
		copyTo(polarCoordinate);
		return polarCoordinate;
	}

	private boolean isEqualTo(PolarCoordinate obj) {
		// Compares doubles exactly, so values that differ only by rounding are unequal.
		return obj.radius == this.radius && obj.angle == this.angle;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof PolarCoordinate)) {
			return false;
		}
		return isEqualTo((PolarCoordinate) obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * objA must not be null, since its equals method is called; objB may be null.
	 */
	public static boolean areEqual(PolarCoordinate objA, PolarCoordinate objB) {
		return objA.equals(objB);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object obj) {
		copyTo((PolarCoordinate) obj);
	}
}
