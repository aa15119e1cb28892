/*
 * Defines zoom on the numeric-keyword parser: auto is the one keyword in getValueMap and also the
 * initial value, and numeric input is left to the parent. The property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/// <summary>
/// The 'zoom' CSS property.
/// </summary>
public class ZoomProperty
	extends NumericKeywordParser
{
	/**
	 * Static single-entry map shared by all instances.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("auto", ColorConstants.CssKeywords.AUTO);
	}
	
	@Override
	public String getName() {
		return "zoom";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.ZOOM;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.AUTO;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
