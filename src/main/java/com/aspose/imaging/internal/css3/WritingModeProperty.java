/*
 * Defines writing-mode as a keyword-only property on the identifier parser, with the keywords
 * horizontal-tb, vertical-rl and vertical-lr and horizontal-tb as the initial value. It is the
 * only one of these property classes whose isInherited returns true.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/// <summary>
/// The 'writing-mode' CSS property.
/// </summary>
public class WritingModeProperty
	extends IdentifierParser
{
	/**
	 * Filled once by the static block below and shared by all instances.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("horizontal-tb", ColorConstants.CssKeywords.HORIZONTAL_TB);
		keywords.add("vertical-rl", ColorConstants.CssKeywords.VERTICAL_RL);
		keywords.add("vertical-lr", ColorConstants.CssKeywords.VERTICAL_LR);
	}
	
	@Override
	public String getName() {
		return "writing-mode";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.WRITING_MODE;
	}
	
	@Override
	public boolean isInherited()
	{
		return true;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.HORIZONTAL_TB;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
