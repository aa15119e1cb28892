/*
 * Defines background-repeat as a keyword-only property on the identifier parser. getValueMap
 * supplies repeat, repeat-x, repeat-y and no-repeat, the initial value is repeat, and the property
 * is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/// <summary>
/// The 'background-repeat' CSS property.
/// </summary>
public class BackgroundRepeatProperty
	extends IdentifierParser
{
	/**
	 * Static and shared by all instances. The background shorthand sends an identifier found in
	 * the repeat entry's map to background-repeat, unless an earlier sub-property's map claims it
	 * first.
	 */
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("repeat", ColorConstants.CssKeywords.REPEAT);
		keywords.add("repeat-x", ColorConstants.CssKeywords.REPEAT_X);
		keywords.add("repeat-y", ColorConstants.CssKeywords.REPEAT_Y);
		keywords.add("no-repeat", ColorConstants.CssKeywords.NO_REPEAT);
	}
	
	@Override
	public String getName() {
		return "background-repeat";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_REPEAT;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.REPEAT;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
