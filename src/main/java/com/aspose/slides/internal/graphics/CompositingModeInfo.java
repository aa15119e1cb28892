/*
 * Holds a compositing mode record of type 16419 whose mode is the low byte of the flags rather
 * than separate payload, so getSize reports zero and toString prints that byte as a
 * CompositingMode name.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.enums.CompositingMode;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class CompositingModeInfo extends FlagPropertyBase
{
	public CompositingModeInfo()
	{
		setType((short)16419);
	}

	public CompositingModeInfo(RecordHeader header)
	{
		super(header);
	}

	public final byte getCompositingMode()
	{
		return getFlagsLowByte();
	}


	@Override
	public String toString()
	{
		return StringExtensions.format("{0}, CompositingMode: {1}", super.toString(), EnumHelper.toEnumString(CompositingMode.class, getCompositingMode()));
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		return initial;
	}
}
