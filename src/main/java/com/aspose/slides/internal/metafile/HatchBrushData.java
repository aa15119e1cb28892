/*
 * Holds a hatch brush as a back color, a fore color and a hatch style kept as a long. It gives
 * these value equality, a matching hash, a text form that names the style through HatchStyle, and
 * a fixed byte size.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.hatch.HatchStyle;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public final class HatchBrushData extends BrushAttributesBase {
	private ArgbColor backColor;

	public final ArgbColor getBackColor() {
		return backColor;
	}

	public final void setBackColor(ArgbColor value) {
		backColor = value;
	}

	private ArgbColor foreColor;

	public final ArgbColor getForeColor() {
		return foreColor;
	}

	public final void setForeColor(ArgbColor value) {
		foreColor = value;
	}

	/**
	 * Only its low 32 bits enter hashCode; toString prints it as a HatchStyle name.
	 */
	private long hatchStyle;

	/** 
	 Gets or sets style of hatch for this hatch brush.
	*/
	public final long getHatchStyle() {
		return hatchStyle;
	}

	public final void setHatchStyle(long value) {
		hatchStyle = value;
	}


	@Override
	public String toString() {
		return StringExtensions.format("BackColor: {0}, ForeColor: {1}, HatchStyle: {2}",
									   backColor, foreColor, Enums.toEnumString(HatchStyle.class, hatchStyle));
	}


	private boolean equalsFields(HatchBrushData other) {
		return ObjectHelper.equals(backColor, other.backColor)
			&& ObjectHelper.equals(foreColor, other.foreColor)
			&& hatchStyle == other.hatchStyle;
	}


	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		// HatchBrushData is final, so the instance check accepts only this class and the cast
		// cannot fail.
		return TypeChecks.isInstance(obj, HatchBrushData.class) && equalsFields((HatchBrushData) obj);
	}

	@Override
	public int hashCode() {
		int result;


		// With both colors null and hatchStyle 5, the result is 0, then (0 * 397) ^ 0 = 0, then (0
		// * 397) ^ 5 = 5.
		result = backColor != null ? backColor.hashCode() : 0;
		result = (result * 397) ^ (foreColor != null ? foreColor.hashCode() : 0);
		result = (result * 397) ^ (int) hatchStyle;
		return result;
	}


	@Override
	public int getDataSize() {
		// Always 12, whether or not the colors are set.
		return 12;
	}
}
