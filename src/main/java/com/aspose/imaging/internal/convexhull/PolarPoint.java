/*
 * Pairs a pixel position with its polar coordinate around the hull anchor. ConvexHull sorts these
 * pairs by angle and radius but runs its turn test on the integer position. Both parts live in
 * final fields that the constructors create, so the copy operations write into those objects
 * instead of replacing them.
 */
package com.aspose.imaging.internal.convexhull;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.globalization.CultureInfo;

public class PolarPoint extends CloneableBase {
	private final PolarCoordinate polar;
	private final Point cartesian;

	public PolarPoint() {
		this.polar = new PolarCoordinate();
		this.cartesian = new Point();
	}

	/**
	 * Copies the polar values into a new PolarCoordinate and passes cartesian through
	 * Point.CloneTo into a new Point, rather than keeping the arguments.
	 */
	public PolarPoint(PolarCoordinate polar, Point cartesian) {
		this.polar = new PolarCoordinate();
		this.cartesian = new Point();
		polar.copyTo(this.polar);
		cartesian.CloneTo(this.cartesian);
	}

	/**
	 * Returns the held instance itself, not a copy.
	 */
	public final PolarCoordinate getPolar() {
		return polar;
	}

	public final Point getCartesian() {
		return cartesian;
	}

	@Override
	public String toString() {
		return StringUtils2.format(CultureInfo.getDefault(), "Cartesian={0}, Polar={1}", new Object[]{this.cartesian, this.polar});
	}

	/**
	 * destObject keeps its own component objects; only their contents are overwritten.
	 */
	public void copyTo(PolarPoint destObject) {
		polar.copyTo(destObject.polar);
		cartesian.CloneTo(destObject.cartesian);
	}

	public PolarPoint copy() {
		PolarPoint polarPoint = new PolarPoint();
		copyTo(polarPoint);
		return polarPoint;
	}

	/**
	 * Needs both parts equal through ObjectUtils.areEqual; the polar test is exact on doubles.
	 */
	private boolean isEqualTo(PolarPoint obj) {
		return ObjectUtils.areEqual(obj.polar, this.polar)
				&& ObjectUtils.areEqual(obj.cartesian, this.cartesian);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof PolarPoint)) {
			return false;
		}
		return isEqualTo((PolarPoint) obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	public static boolean areEqual(PolarPoint objA, PolarPoint objB) {
		return objA.equals(objB);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object obj) {
		copyTo((PolarPoint) obj);
	}
}
