/*
 * A rectangle record with 16-bit x, y, width and height, declared as a RectangleF3. Its serialized
 * size is 8 bytes, and it widens its values to floats for FloatRectangle. Equality compares the
 * four shorts directly.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Int16Extensions;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public final class RectangleShort extends RectangleF3 {
	private short x;

	public final short getX() {
		return x;
	}

	public final void setX(short value) {
		x = value;
	}

	private short y;

	public final short getY() {
		return y;
	}

	public final void setY(short value) {
		y = value;
	}

	private short width;

	public final short getWidth() {
		return width;
	}

	public final void setWidth(short value) {
		width = value;
	}

	private short height;

	public final short getHeight() {
		return height;
	}

	public final void setHeight(short value) {
		height = value;
	}

	@Override
	public String toString() {
		return StringExtensions.format("[X: {0}, Y: {1}, Width: {2}, Height: {3}]", x, y, width, height);
	}

	private boolean isSameAs(RectangleShort other) {
		return (this.x == other.x) && (this.y == other.y) && (this.width == other.width)
				&& (this.height == other.height);
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectExtensions.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj)) {
			return true;
		}
		// The instance check has already passed, so the conditional cast always yields obj itself.
		return TypeChecks.isInstanceOf(obj, RectangleShort.class)
				&& this.isSameAs((RectangleShort) ((obj instanceof RectangleShort) ? obj : null));
	}

	@Override
	public int hashCode() {
		// Uses the same 397 chain as RectangleF2, with Int16Extensions supplying each field's
		// hash.
		return ((Int16Extensions.hashCode(x) * 397 ^ Int16Extensions.hashCode(y)) * 397
				^ Int16Extensions.hashCode(width)) * 397 ^ Int16Extensions.hashCode(height);
	}

	@Override
	public int getDataSize() {
		// Four 2-byte shorts give 8 bytes.
		return 4 + 4;
	}

	@Override
	public com.aspose.slides.internal.fs.FloatRectangle toRectangleF() {
		// Shorts widen to float exactly, so a width of -3 becomes -3.0f with no rounding.
		return new com.aspose.slides.internal.fs.FloatRectangle(x, y, width, height);
	}

}
