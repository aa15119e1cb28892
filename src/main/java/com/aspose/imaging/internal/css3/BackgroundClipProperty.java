/*
 * Defines background-clip as a keyword-only property on the identifier parser, whose map from
 * getValueMap accepts border-box, padding-box and content-box. It is not inherited and starts as
 * border-box.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/// <summary>
/// The 'background-clip' CSS property.
/// </summary>
public class BackgroundClipProperty
	extends IdentifierParser
{
	/**
	 * Filled once by the static block and shared by every instance. Keys are the lowercase
	 * spellings and values are the shared keyword constants.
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
		return "background-clip";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_CLIP;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.BORDER_BOX;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
