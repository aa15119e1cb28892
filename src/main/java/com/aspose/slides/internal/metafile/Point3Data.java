package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;

/**
 * Holds three int coordinates. It compares them field by field, accepting only the exact same
 * class, combines them into a multiply-and-XOR hash, and reports a fixed 12-byte size.
 */
public class Point3Data extends DataBase {
	private int x;

	public final int getX() {
		return x;
	}

	public final void setX(int value) {
		x = value;
	}

	private int y;

	public final int getY() {
		return y;
	}

	public final void setY(int value) {
		y = value;
	}

	private int z;

	public final int getZ() {
		return z;
	}

	public final void setZ(int value) {
		z = value;
	}


	protected final boolean equalsFields(Point3Data other) {
		return getX() == other.getX() && getY() == other.getY() && getZ() == other.getZ();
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
		return equalsFields((Point3Data) obj);
	}

	@Override
	public int hashCode() {
		// With x=1, y=2 and z=3: 1*397 ^ 2 = 399, then 399*397 = 158403, and 158403 ^ 3 = 158400.
		int result = getX();
		result = (result * 397) ^ getY();
		result = (result * 397) ^ getZ();
		return result;
	}


	@Override
	public int getDataSize() {
		// 12 bytes, which is 4 for each of the three ints.
		return 12;
	}
}
