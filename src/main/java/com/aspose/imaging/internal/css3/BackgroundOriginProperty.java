/*
 * Defines background-origin as a keyword-only property on the identifier parser, accepting
 * border-box, padding-box and content-box through getValueMap. It is not inherited, and unlike
 * background-clip, which has the same keywords, it starts as padding-box.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/// <summary>
/// The 'background-origin' CSS property.
/// </summary>
public class BackgroundOriginProperty
	extends IdentifierParser
{
	/**
	 * Filled once in the static initializer and shared by all instances. getValueMap returns this
	 * field itself, so callers get the live map.
	 */
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("border-box", ColorConstants.CssKeywords.BORDER_BOX);
		keywords.add("padding-box", ColorConstants.CssKeywords.PADDING_BOX);
		keywords.add("content-box", ColorConstants.CssKeywords.CONTENT_BOX);
	}
	
	@Override
	public String getName() {
		return "background-origin";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_ORIGIN;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.PADDING_BOX;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
