/*
 * A float rectangle record, a RectangleF3 holding x, y, width and height. It converts to and from
 * FloatRectangle and serializes as four 4-byte floats. Equality compares all four values through
 * SingleExtensions, and the hash folds them in the same order.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.SingleExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public final class RectangleF2 extends RectangleF3 {
	private float x;

	public final float getX() {
		return x;
	}

	public final void setX(float value) {
		x = value;
	}

	private float y;

	public final float getY() {
		return y;
	}

	public final void setY(float value) {
		y = value;
	}

	private float width;

	public final float getWidth() {
		return width;
	}

	public final void setWidth(float value) {
		width = value;
	}

	private float height;

	public final float getHeight() {
		return height;
	}

	public final void setHeight(float value) {
		height = value;
	}

	public RectangleF2() {
	}

	/**
	 * Copies position and size from a non-null FloatRectangle without normalizing, so negative
	 * widths or heights are kept as given.
	 */
	public RectangleF2(com.aspose.slides.internal.fs.FloatRectangle floatRectangle)
	{
	    x = floatRectangle.getX();
	    y = floatRectangle.getY();
	    width = floatRectangle.getWidth();
	    height = floatRectangle.getHeight();
	}

	@Override
	public String toString() {
		return StringExtensions.format("[X: {0}, Y: {1}, Width: {2}, Height: {3}]", x, y, width, height);
	}

	private boolean isSameAs(RectangleF2 other) {
		return SingleExtensions.equals(x, other.x) && SingleExtensions.equals(y, other.y)
				&& SingleExtensions.equals(width, other.width) && SingleExtensions.equals(height, other.height);
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectExtensions.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj)) {
			return true;
		}
		return TypeChecks.isInstanceOf(obj, RectangleF2.class) && isSameAs((RectangleF2) obj);
	}

	@Override
	public int hashCode() {
		// Java binds * before ^, so this computes ((hx * 397 ^ hy) * 397 ^ hw) * 397 ^ hh, where
		// each h is the SingleExtensions hash of that field.
		return ((SingleExtensions.hashCode(x) * 397 ^ SingleExtensions.hashCode(y)) * 397
				^ SingleExtensions.hashCode(width)) * 397 ^ SingleExtensions.hashCode(height);
	}

	@Override
	public int getDataSize() {
		// Sixteen bytes: four 4-byte floats.
		return 4 + 4 + 4 + 4;
	}

	@Override
	public com.aspose.slides.internal.fs.FloatRectangle toRectangleF() {
		// Builds a new FloatRectangle on each call, so changes to the result do not reach this
		// record.
		return new com.aspose.slides.internal.fs.FloatRectangle(x, y, width, height);
	}

}
