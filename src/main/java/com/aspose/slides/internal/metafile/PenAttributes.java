/*
 * Holds the scalar settings of a pen: width, miter limit, dash offset, enabled state, flags,
 * stamp, alignment, scale, opacity and two cap points. The setters store values without checks.
 * equals compares all eleven fields and only accepts objects of exactly the same class; hashCode
 * folds the same fields in the same order, so both must change together when a field is added. The
 * byte size is constant.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;

public class PenAttributes extends PenAttributesBase {
	private float penWidth;

	public final float getPenWidth() {
		return penWidth;
	}

	public final void setPenWidth(float value) {
		penWidth = value;
	}

	/** 
	 Gets or sets the limit of a miter join.
	*/
	private float miterLimit;

	public final float getMiterLimit() {
		return miterLimit;
	}

	public final void setMiterLimit(float value) {
		miterLimit = value;
	}

	private float dashOffset;

	public final float getDashOffset() {
		return dashOffset;
	}

	public final void setDashOffset(float value) {
		dashOffset = value;
	}

	/** 
	 Gets or sets a value, indicating whether the pen is enabled or not (disabled).
	*/
	private boolean enabled;

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean value) {
		enabled = value;
	}

	private long flags;

	public final long getFlags() {
		return flags;
	}

	public final void setFlags(long value) {
		flags = value;
	}

	/**
	 * A long whose low 32 bits alone enter hashCode.
	 */
	private long stamp;

	public final long getStamp() {
		return stamp;
	}

	public final void setStamp(long value) {
		stamp = value;
	}

	private int alignment;

	public final int getAlignment() {
		return alignment;
	}

	public final void setAlignment(int value) {
		alignment = value;
	}

	private float scale;

	public final float getScale() {
		return scale;
	}

	public final void setScale(float value) {
		scale = value;
	}

	private float opacity;

	public final float getOpacity() {
		return opacity;
	}

	public final void setOpacity(float value) {
		opacity = value;
	}

	private PointF startCap;

	public final PointF getStartCap() {
		return startCap;
	}

	public final void setStartCap(PointF value) {
		startCap = value;
	}

	private PointF endCap;

	public final PointF getEndCap() {
		return endCap;
	}

	public final void setEndCap(PointF value) {
		endCap = value;
	}


	/**
	 * Floats use SingleHelper.equals, the flag uses Booleans.equals, the longs and the int use ==,
	 * and the cap points use ObjectHelper.equals, which also handles nulls.
	 */
	protected final boolean equalsFields(PenAttributes other) {
		return SingleHelper.equals(penWidth, other.penWidth)
			&& SingleHelper.equals(miterLimit, other.miterLimit)
			&& SingleHelper.equals(dashOffset, other.dashOffset)
			&& Booleans.equals(enabled, other.enabled)
			&& flags == other.flags
			&& stamp == other.stamp
			&& alignment == other.alignment
			&& SingleHelper.equals(scale, other.scale)
			&& SingleHelper.equals(opacity, other.opacity)
			&& ObjectHelper.equals(startCap, other.startCap)
			&& ObjectHelper.equals(endCap, other.endCap);
	}


	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		// The exact classes must match, so a subclass of PenAttributes never equals a plain
		// PenAttributes.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this)) {
			return false;
		}
		return equalsFields((PenAttributes) obj);
	}

	@Override
	public int hashCode() {
		// Each next field is XORed into result * 397; the longs are cut to their low 32 bits, and
		// null cap points add 0.
		int result = SingleHelper.hashCode(penWidth);
		result = (result * 397) ^ SingleHelper.hashCode(miterLimit);
		result = (result * 397) ^ SingleHelper.hashCode(dashOffset);
		result = (result * 397) ^ Booleans.hashCode(enabled);
		result = (result * 397) ^ (int) flags;
		result = (result * 397) ^ (int) stamp;
		result = (result * 397) ^ alignment;
		result = (result * 397) ^ SingleHelper.hashCode(scale);
		result = (result * 397) ^ SingleHelper.hashCode(opacity);
		result = (result * 397) ^ (startCap != null ? startCap.hashCode() : 0);
		result = (result * 397) ^ (endCap != null ? endCap.hashCode() : 0);
		return result;
	}


	@Override
	public int getDataSize() {
		// A constant 52 bytes, whether or not startCap and endCap are set.
		return 52;
	}
}
