/*
 * Maps a CSS position value to a percentage Locales: left and top give 0%, center gives 50%, right
 * and bottom give 100%, and any other value is parsed by AutoLength.parseUnit as a CssUnitValue.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.codes.Sizing;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;

public class PercentValue extends SvgValue
{
	private final Locales value;

	private PercentValue(CssValue value)
	{
		super(value);
		// Keywords are compared by reference with the shared ColorConstants instances, so only
		// those exact objects match.
		if (value == ColorConstants.CssKeywords.LEFT || value == ColorConstants.CssKeywords.TOP)
		{
			this.value = new Locales(0.0F, Sizing.PERCENT);
		}
		else if (value == ColorConstants.CssKeywords.CENTER)
		{
			this.value = new Locales(50.0F, Sizing.PERCENT);
		}
		else if (value == ColorConstants.CssKeywords.RIGHT || value == ColorConstants.CssKeywords.BOTTOM)
		{
			this.value = new Locales(100.0F, Sizing.PERCENT);
		}
		else
		{

			// Any value not matched above must be a CssUnitValue; another keyword throws
			// ClassCastException here.
			this.value = AutoLength.parseUnit((CssUnitValue) value);
		}
	}

	public Locales getValue()
	{
		return this.value;
	}

	static PercentValue create(CssValue value)
	{
		return new PercentValue(value);
	}
}
