/*
 * Defines background-image by extending the gradient parser, so the parent handles gradient
 * values. The only keyword in getValueMap is none, which is also the initial value, and the
 * property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.GradientParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/// <summary>
/// The 'background-image' CSS property.
/// </summary>
public class BackgroundImageProperty
	extends GradientParser
{
	/**
	 * Holds just the none keyword and is returned directly by getValueMap. The background
	 * shorthand looks identifiers up in the image entry's map.
	 */
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("none", ColorConstants.CssKeywords.NONE);
	}
	
	@Override
	public String getName() {
		return "background-image";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_IMAGE;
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
