/*
 * Supplies the tab-size name, property id and a predefined default; all parsing and checking comes
 * from the inherited numeric parser.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/**
 * Numeric property with no extra validation beyond the base parser; inherited.
 */
public class TabSizeProperty extends NumericParser
{
	@Override
	public String getName()
	{
		return "tab-size";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.TAB_SIZE;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.DEFAULT_TAB_SIZE;
	}
}
