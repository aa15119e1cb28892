/*
 * Holds color settings (a palette byte array, a color model code, a bit depth, a color space name
 * and flags) and copies and compares them field by field. deepCopy, clone and Clone each build a
 * new instance and fill it through copyTo, and equals compares the same five fields.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectExtensions;

public class ColorParams extends CloneableValue  
{
	public byte[] palette;
	public int colorModel;
	public int bitDepth;
	public String colorSpaceName;
	public int flags;

	public void copyTo(ColorParams target)
	{
		ColorParams dst = (target == null ? new ColorParams() : target);

		// The palette reference is assigned as is, so the source and the target share one array.
		dst.palette = this.palette;
		dst.colorModel = this.colorModel;
		dst.bitDepth = this.bitDepth;
		dst.colorSpaceName = this.colorSpaceName;
		dst.flags = this.flags;
	}

	public ColorParams deepCopy()
	{
		ColorParams dst = new ColorParams();
		copyTo(dst);
		return dst;
	}

	@Override
	public Object clone()
	{
		return deepCopy();
	}

	private boolean isEqualTo(ColorParams obj)
	{
		return ObjectExtensions.equals(obj.palette, this.palette) &&
				obj.colorModel == this.colorModel &&
				obj.bitDepth == this.bitDepth &&
				ObjectExtensions.equals(obj.colorSpaceName, this.colorSpaceName) &&
				obj.flags == this.flags;
	}


	@Override
	public boolean equals(Object obj)
	{
		// A null argument gives false, the same reference gives true, and any object that is not a
		// ColorParams gives false before any field is compared.
		if (ObjectExtensions.referenceEquals(null, obj))
			return false;
		if (ObjectExtensions.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof ColorParams))
			return false;
		return this.isEqualTo((ColorParams)obj);
	}
	@Override
	public Object Clone() {
		return deepCopy();
	}
	@Override
	public void CloneTo(Object memberwiseClone) {
		copyTo((ColorParams)memberwiseClone);

	}
}
