/*
 * Declares table-layout for the identifier parser, which resolves a token through the two-entry
 * map of auto and fixed. The property is not inherited and starts as auto, the same constant the
 * map holds under "auto".
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class TableLayoutProperty extends IdentifierParser
{
	/**
	 * Not final, but assigned only in the static block, so the map exists before any instance can
	 * call getValueMap.
	 */
	private static NamedDictionary<CssValue> keywords;

	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.put("auto", ColorConstants.CssKeywords.AUTO);
		keywords.put("fixed", ColorConstants.CssKeywords.FIXED);
	}

	@Override
	public String getName()
	{
		return "table-layout";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.TABLE_LAYOUT;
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
