/*
 * A float x/y point used as a path record, which converts to and from the drawing package's
 * PointF2. That type shares this class's name, so it is written fully qualified. Equality compares
 * the coordinates through SingleExtensions, and the serialized size is fixed at 8 bytes.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.SingleExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public final class PointF2 extends PathRecordBase {
	private float y;

	public final float getY() {
		return y;
	}

	public final void setY(float value) {
		y = value;
	}

	private float x;

	public final float getX() {
		return x;
	}

	public final void setX(float value) {
		x = value;
	}

	public PointF2() {
	}

	/**
	 * Copies both coordinates from the drawing point, which must be non-null.
	 */
	public PointF2(com.aspose.slides.internal.drawing.PointF2 pointF) {
		x = pointF.getX();
		y = pointF.getY();
	}

	@Override
	public String toString() {
		return StringExtensions.format("X: {0}, Y: {1}", x, y);
	}

	private boolean isSameAs(PointF2 other) {
		return SingleExtensions.equals(x, other.x) && SingleExtensions.equals(y, other.y);
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectExtensions.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj)) {
			return true;
		}
		// The class is final, so the instance check accepts only this PointF2 type, not the
		// drawing one.
		return TypeChecks.isInstanceOf(obj, PointF2.class) && isSameAs((PointF2) obj);
	}

	@Override
	public int hashCode() {
		// Each float's SingleExtensions hash is combined with the same multiply-by-397 and XOR
		// scheme used by the other records.
		return (SingleExtensions.hashCode(x) * 397) ^ SingleExtensions.hashCode(y);
	}

	@Override
	public com.aspose.slides.internal.drawing.PointF2 toPointF() {
		return new com.aspose.slides.internal.drawing.PointF2(x, y);
	}

	@Override
	public int getDataSize() {
		return 8;
	}

}
