/*
 * Holds an interpolation mode record of type 16417 whose mode is the low byte of the flags rather
 * than separate payload, so getSize reports zero and toString prints that byte as an
 * InterpolationMode name.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.enums.InterpolationMode;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class InterpolationModeInfo extends FlagPropertyBase
{
	public InterpolationModeInfo()
	{
		setType((short)16417);
	}

	public InterpolationModeInfo(RecordHeader header)
	{
		super(header);
	}

	public final byte getInterpolationMode()
	{
		return getFlagsLowByte();
	}


	@Override
	public String toString()
	{
		return StringExtensions.format("{0}, InterpolationMode: {1}", super.toString(),
				EnumHelper.toEnumString(InterpolationMode.class, getInterpolationMode()));
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		return initial;
	}
}
