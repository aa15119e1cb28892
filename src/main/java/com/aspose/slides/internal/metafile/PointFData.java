package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;

/**
 * Holds an x and y float pair. It compares and hashes both values through SingleHelper, accepts
 * only objects of exactly the same class as equal, and reports a fixed 8-byte size.
 */
public class PointFData extends DataBase
{
	private float x;

	public final float getX()
	{
		return x;
	}

	public final void setX(float value)
	{
		x = value;
	}

	private float y;

	public final float getY() {
		return y;
	}

	public final void setY(float value) {
		y = value;
	}


	protected final boolean equalsFields(PointFData other) {
		// Uses SingleHelper.equals rather than ==, and hashCode uses the matching
		// SingleHelper.hashCode.
		return SingleHelper.equals(getX(), other.getX()) && SingleHelper.equals(getY(), other.getY());
	}


	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this)) {
			return false;
		}
		return equalsFields((PointFData) obj);
	}

	@Override
	public int hashCode() {
		int result;


		result = SingleHelper.hashCode(getX());
		result = (result * 397) ^ SingleHelper.hashCode(getY());
		return result;
	}


	@Override
	public int getDataSize() {
		// 8 bytes, which is 4 for each of the two floats.
		return 8;
	}
}
