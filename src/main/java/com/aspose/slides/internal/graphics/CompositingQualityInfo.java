/*
 * Holds a compositing quality record of type 16420 whose setting is the low byte of the flags
 * rather than separate payload, so getSize reports zero and toString prints that byte as a
 * CompositingQuality name.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.enums.CompositingQuality;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class CompositingQualityInfo extends FlagPropertyBase
{
	public CompositingQualityInfo()
	{
		setType((short)16420);
	}

	public CompositingQualityInfo(RecordHeader header)
	{
		super(header);
	}

	public final byte getCompositingQuality()
	{
		return getFlagsLowByte();
	}


	@Override
	public String toString()
	{
		return StringExtensions.format("{0}, CompositingQuality: {1}", super.toString(), EnumHelper.toEnumString(CompositingQuality.class, getCompositingQuality()));
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		return initial;
	}
}
