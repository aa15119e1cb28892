/*
 * Defines baseline-shift on the numeric-keyword parser. The keywords baseline, sub and super come
 * from getValueMap, and other input is left to the parent's numeric handling. The initial value is
 * baseline and the property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/// <summary>
/// The 'baseline-shift' CSS property.
/// </summary>
public class BaselineShiftProperty
	extends NumericKeywordParser
{
	/**
	 * Static map shared by all instances and filled once at class load.
	 */
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("baseline", ColorConstants.CssKeywords.BASELINE);
		keywords.add("sub", ColorConstants.CssKeywords.SUB);
		keywords.add("super", ColorConstants.CssKeywords.SUPER);
	}
	
	@Override
	public String getName() {
		return "baseline-shift";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BASELINE_SHIFT;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.BASELINE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
