/*
 * Supplies the color property's name, id, inherited flag and initial default color to the
 * color-parsing base, which does all the parsing.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.CssColorParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class ColorProperty extends CssColorParser
{
	@Override
	public String getName()
	{
		return "color";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.COLOR;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.DEFAULT_COLOR;
	}
}
