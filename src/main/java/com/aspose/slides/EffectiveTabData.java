/*
 * Holds the resolved position and alignment of a tab, which start as NaN and 0 until a constructor
 * or computeEffective fills them. computeEffective copies the parent's values and then overwrites
 * both with the local tab's values, so the local values always win.
 */
package com.aspose.slides;

import com.aspose.slides.internal.common.MathUtils;
import com.aspose.slides.ms.System.Doubles;

final class EffectiveTabData extends EffectData<Tab, EffectiveTabData> implements ITabEffectiveData {
	private double position = Double.NaN;
	private int alignment = 0;

	EffectiveTabData() {
	}

	EffectiveTabData(Tab baseData) {
		this();
		position = baseData.getPosition();
		alignment = baseData.getAlignment();
	}

	@Override
	public final double getPosition() {
		return position;
	}

	@Override
	public final int getAlignment() {
		return alignment;
	}

	@Override
	public final int compareTo(Object obj) {
		// The argument must be a Tab, or the cast throws ClassCastException; tabs are ordered by
		// position alone.
		return Doubles.compare(getPosition(), ((Tab) obj).getPosition());
	}

	final void copyFrom(EffectData2 source) {
		EffectiveTabData e = (EffectiveTabData) source;
		this.position = e.position;
		this.alignment = e.alignment;
	}

	@Override
	void computeEffective(EffectData2 parentData, Tab localEffectData) {
		this.copyFrom(parentData);
		this.position = localEffectData.getPosition();
		this.alignment = localEffectData.getAlignment();
	}

	@Override
	boolean isEffectivelyEqual(EffectiveTabData obj) {
		// Null never matches; positions are compared through MathUtils.doublesEqual and alignments
		// must be identical.
		if (obj == null) return false;
		return
				(MathUtils.doublesEqual(this.position, obj.position)) &&
				(this.alignment == obj.alignment);
	}
}
