/*
 * Holds one brush record as plain mutable fields: a flags word and a wrap mode kept as longs,
 * start and end colors, a rectangle, two reserved ints and an optional ListNode. The setters store
 * values as given, without checks. equals, hashCode and toString all read the same eight fields,
 * so a field added to one must be added to the others, or equal objects could hash differently.
 * getDataSize adds the rectangle's size and, when present, the optional node's size to a fixed
 * part.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.metafileenums.BrushDataFlags;
import com.aspose.slides.internal.metafileenums.WrapMode;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public final class BrushData3 extends BrushAttributesBase {
	/**
	 * Kept as a long and printed through BrushDataFlags in toString; only its low 32 bits reach
	 * hashCode.
	 */
	private long brushFlags;

	public final long getBrushFlags() {
		return brushFlags;
	}

	public final void setBrushFlags(long value) {
		brushFlags = value;
	}

	private ArgbColor endColor;

	public final ArgbColor getEndColor() {
		return endColor;
	}

	public final void setEndColor(ArgbColor value) {
		endColor = value;
	}

	private ListNode optionalData;

	public final ListNode getOptionalData() {
		return optionalData;
	}

	public final void setOptionalData(ListNode value) {
		optionalData = value;
	}

	private RectangleF rectF;

	public final RectangleF getRectF() {
		return rectF;
	}

	public final void setRectF(RectangleF value) {
		rectF = value;
	}

	private int reserved1;

	public final int getReserved1() {
		return reserved1;
	}

	public final void setReserved1(int value) {
		reserved1 = value;
	}

	private int reserved2;

	public final int getReserved2() {
		return reserved2;
	}

	public final void setReserved2(int value) {
		reserved2 = value;
	}

	private ArgbColor startColor;

	public final ArgbColor getStartColor() {
		return startColor;
	}

	public final void setStartColor(ArgbColor value) {
		startColor = value;
	}

	private long wrapMode;

	public final long getWrapMode() {
		return wrapMode;
	}

	public final void setWrapMode(long value) {
		wrapMode = value;
	}


	@Override
	public String toString() {
		// The {n} placeholders are filled in argument order, and the two long fields are printed
		// as BrushDataFlags and WrapMode names rather than as raw numbers.
		return StringExtensions.format(
				"BrushDataFlags: {0}, EndColor: {1}, OptionalData: {2}, RectF: {3}, Reserved1: {4}, Reserved2: {5}, StartColor: {6}, WrapMode: {7}",
				Enums.toEnumString(BrushDataFlags.class, brushFlags), endColor, optionalData, rectF, reserved1,
				reserved2, startColor, Enums.toEnumString(WrapMode.class, wrapMode));
	}


	private boolean equalsFields(BrushData3 other) {
		return brushFlags == other.brushFlags
			&& ObjectHelper.equals(endColor, other.endColor)
			&& ObjectHelper.equals(optionalData, other.optionalData)
			&& ObjectHelper.equals(rectF, other.rectF)
			&& reserved1 == other.reserved1
			&& reserved2 == other.reserved2
			&& ObjectHelper.equals(startColor, other.startColor)
			&& wrapMode == other.wrapMode;
	}


	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		// BrushData3 is final, so this instance check accepts only BrushData3 itself and the cast
		// cannot fail.
		return TypeChecks.isInstance(obj, BrushData3.class) && equalsFields((BrushData3) obj);
	}

	@Override
	public int hashCode() {
		int result;


		// Each step multiplies by 397 and XORs in the next field, using 0 for a null reference;
		// casting the longs keeps only their low 32 bits.
		result = (int) brushFlags;
		result = (result * 397) ^ (endColor != null ? endColor.hashCode() : 0);
		result = (result * 397) ^ (optionalData != null ? optionalData.hashCode() : 0);
		result = (result * 397) ^ (rectF != null ? rectF.hashCode() : 0);
		result = (result * 397) ^ reserved1;
		result = (result * 397) ^ reserved2;
		result = (result * 397) ^ (startColor != null ? startColor.hashCode() : 0);
		result = (result * 397) ^ (int) wrapMode;
		return result;
	}


	@Override
	public int getDataSize() {
		// The fixed part is 24 bytes (8+4+4+8). rectF must be set, because its size is always
		// read; with no optional data the result is 24 plus the rectangle's size.
		int size = 8 + rectF.getDataSize() + 4 + 4 + 8;
		if (optionalData != null) {
			size += optionalData.getDataSize();
		}
		return size;
	}
}
