/*
 * Holds the settings of a custom line cap: a flags word, base cap and inset, start and end stroke
 * caps, join, miter limit, width scale, two hot-spot points and an optional RegionData. The
 * setters store values without checks. Equality compares every field, with floats going through
 * SingleHelper and references through ObjectHelper, and hashCode folds the same fields in the same
 * order. The byte size is a fixed block plus the region's size when one is attached.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.metafileenums.CustomLineCapDataFlags;
import com.aspose.slides.internal.metafileenums.LineCap;
import com.aspose.slides.internal.metafileenums.LineJoin;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class CustomLineCapData extends PenAttributesBase {
	/**
	 * Printed through CustomLineCapDataFlags in toString; only its low 32 bits enter hashCode.
	 */
	private long flags;

	public final long getFlags() {
		return flags;
	}

	public final void setFlags(long value) {
		flags = value;
	}

	/**
	 * A long read as a LineCap value when printed.
	 */
	private long baseCap;

	public final long getBaseCap() {
		return baseCap;
	}

	public final void setBaseCap(long value) {
		baseCap = value;
	}

	private float baseInset;

	public final float getBaseInset() {
		return baseInset;
	}

	public final void setBaseInset(float value) {
		baseInset = value;
	}

	private long strokeStartCap;

	public final long getStrokeStartCap() {
		return strokeStartCap;
	}

	public final void setStrokeStartCap(long value) {
		strokeStartCap = value;
	}

	private long strokeEndCap;

	public final long getStrokeEndCap() {
		return strokeEndCap;
	}

	public final void setStrokeEndCap(long value) {
		strokeEndCap = value;
	}

	/**
	 * An int read as a LineJoin value when printed.
	 */
	private int strokeJoin;

	public final int getStrokeJoin() {
		return strokeJoin;
	}

	public final void setStrokeJoin(int value) {
		strokeJoin = value;
	}

	private float strokeMiterLimit;

	public final float getStrokeMiterLimit() {
		return strokeMiterLimit;
	}

	public final void setStrokeMiterLimit(float value) {
		strokeMiterLimit = value;
	}

	private float widthScale;

	public final float getWidthScale() {
		return widthScale;
	}

	public final void setWidthScale(float value) {
		widthScale = value;
	}

	private PointF fillHotSpot;

	public final PointF getFillHotSpot() {
		return fillHotSpot;
	}

	public final void setFillHotSpot(PointF value) {
		fillHotSpot = value;
	}

	private PointF strokeHotSpot;

	public final PointF getStrokeHotSpot() {
		return strokeHotSpot;
	}

	public final void setStrokeHotSpot(PointF value) {
		strokeHotSpot = value;
	}

	private RegionData optionalData;

	public final RegionData getOptionalData() {
		return optionalData;
	}

	public final void setOptionalData(RegionData value) {
		optionalData = value;
	}


	@Override
	public String toString() {
		// Only flags, baseCap and strokeJoin are turned into enum names. The two stroke caps, the
		// floats and the points are printed as they are, and the whole text is wrapped in square
		// brackets.
		return StringExtensions.format(
				"[CustomLineCapDataFlags: {0}, BaseCap: {1}, BaseInset: {2}, StrokeStartCap: {3}, StrokeEndCap: {4}, StrokeJoin: {5}, StrokeMiterLimit: {6}, WidthScale: {7}, FillHotSpot: {8}, StrokeHotSpot: {9}, OptionalData: {10}]",
				Enums.toEnumString(CustomLineCapDataFlags.class, flags),
				Enums.toEnumString(LineCap.class, baseCap), baseInset, strokeStartCap, strokeEndCap,
				Enums.toEnumString(LineJoin.class, strokeJoin), strokeMiterLimit, widthScale, fillHotSpot,
				strokeHotSpot, optionalData);
	}


	protected final boolean equalsFields(CustomLineCapData other) {
		// Float fields use SingleHelper.equals and references use ObjectHelper.equals, while the
		// longs and the int use ==. The method is protected final, so subclasses can call it but
		// cannot change it.
		return flags == other.flags
			&& baseCap == other.baseCap
			&& SingleHelper.equals(baseInset, other.baseInset)
			&& strokeStartCap == other.strokeStartCap
			&& strokeEndCap == other.strokeEndCap
			&& strokeJoin == other.strokeJoin
			&& SingleHelper.equals(strokeMiterLimit, other.strokeMiterLimit)
			&& SingleHelper.equals(widthScale, other.widthScale)
			&& ObjectHelper.equals(fillHotSpot, other.fillHotSpot)
			&& ObjectHelper.equals(strokeHotSpot, other.strokeHotSpot)
			&& ObjectHelper.equals(optionalData, other.optionalData);
	}


	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		// The exact classes must match, so a subclass instance never equals a CustomLineCapData.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this)) {
			return false;
		}
		return equalsFields((CustomLineCapData) obj);
	}

	@Override
	public int hashCode() {
		int result;


		// Fields are folded in the same order as in equalsFields, each step being result * 397 XOR
		// the field; floats go through SingleHelper.hashCode, and null points or regions add 0.
		result = (int) flags;
		result = (result * 397) ^ (int) baseCap;
		result = (result * 397) ^ SingleHelper.hashCode(baseInset);
		result = (result * 397) ^ (int) strokeStartCap;
		result = (result * 397) ^ (int) strokeEndCap;
		result = (result * 397) ^ strokeJoin;
		result = (result * 397) ^ SingleHelper.hashCode(strokeMiterLimit);
		result = (result * 397) ^ SingleHelper.hashCode(widthScale);
		result = (result * 397) ^ (fillHotSpot != null ? fillHotSpot.hashCode() : 0);
		result = (result * 397) ^ (strokeHotSpot != null ? strokeHotSpot.hashCode() : 0);
		result = (result * 397) ^ (optionalData != null ? optionalData.hashCode() : 0);
		return result;
	}


	@Override
	public int getDataSize() {
		// A fixed 48 bytes, plus the region's own size when optionalData is set; with no region
		// the result is exactly 48.
		int size = 48;
		if (optionalData != null) {
			size += optionalData.getDataSize();
		}
		return size;
	}
}
