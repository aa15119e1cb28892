/*
 * Holds a three-byte color without alpha, as built by ArgbColor.toRgbColor. The copy, clone, Clone
 * and CloneTo methods all end in copyTo, and equals compares the three channels, returning false
 * for null or for any object that is not an RgbColor.
 */
package com.aspose.slides.internal.pen;

import com.aspose.slides.internal.valuetypes.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class RgbColor extends CloneableValue
{
	public byte red;
	public byte green;
	public byte blue;

	public void copyTo(RgbColor d)
	{
		d.red = this.red;
		d.green = this.green;
		d.blue = this.blue;
	}

	public RgbColor copy()
	{
		RgbColor d = new RgbColor();
		copyTo(d);
		return d;
	}

	public Object clone()
	{
		return copy();
	}

	private boolean isEqual(RgbColor value)
	{
		return ((value.red == this.red)
				&& (value.green == this.green)
				&& (value.blue == this.blue));
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof RgbColor))
			return false;

		return isEqual((RgbColor)obj);
	}

	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object d)
	{
		// The cast means any argument that is not an RgbColor throws ClassCastException.
		copyTo((RgbColor)d);
	}
}
