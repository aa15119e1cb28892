/*
 * Describes border-image-source on top of GradientParser, adding none as its only keyword and its
 * initial value. That initial value is the bare none keyword rather than a list.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.GradientParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class BorderImageSourceProperty extends GradientParser
{
	/**
	 * Also read by border-image, which sends identifier tokens found here to the source list.
	 */
	private static NamedDictionary<CssValue> keywords;
	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.add("none", ColorConstants.CssKeywords.NONE);//$NON-NLS-1$
	}
	
	@Override
	public String getName()
	{
		return "border-image-source"; //$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_IMAGE_SOURCE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.NONE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
