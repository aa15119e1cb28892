/*
 * Holds the resolved sketch flags and type for a line, built by copying inherited data and then
 * overlaying a local format.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;

final class SketchFormatEffectiveData extends EffectData<SketchFormat, SketchFormatEffectiveData> implements ISketchFormatEffectiveData
{
	/**
	 * A sketch type of -1 means no sketch is set; reset restores both defaults.
	 */
	long flags = SketchFormat.DEFAULT_FLAGS;
	int sketchType = -1;

	final void reset()
	{
		this.flags = SketchFormat.DEFAULT_FLAGS;
		this.sketchType = -1;
	}

	@Override
	public final int getSketchType()
	{
		return this.sketchType;
	}

	final void copyFrom(EffectData2 earliest)
	{
		SketchFormatEffectiveData lineData2 = ((SketchFormatEffectiveData)earliest);
		this.flags = lineData2.flags;
		this.sketchType = lineData2.sketchType;
	}

	@Override
	void computeEffective(EffectData2 currentQuery, SketchFormat local)
	{
		copyFrom(currentQuery);
		applyFormat(local);
	}

	final void applyFormat(SketchFormat format)
	{
		// A local sketch type of -1 keeps the inherited values; any other value replaces flags and
		// type together.
		if (format.getSketchType() != -1)
		{
			this.flags = format.getFlags();
			this.sketchType = format.getSketchType();
		}
	}

	@Override
	boolean isEffectivelyEqual(SketchFormatEffectiveData ohterData)
	{
		if (ohterData == null)
			return false;

		// Only the low 32 bits of flags count, so 0x100000001 and 0x1 compare equal.
		return CommonUtils.unsignedEquals(flags & 0xFFFFFFFFL, ohterData.flags & 0xFFFFFFFFL)
				&& sketchType == ohterData.sketchType;
	}
}
