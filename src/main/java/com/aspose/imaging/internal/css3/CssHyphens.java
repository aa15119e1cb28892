/*
 * Declares the inherited hyphens property for the IdentifierParser base. Its three accepted
 * keywords are none, manual and auto, each mapped to a shared CssKeywords constant.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssHyphens extends IdentifierParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.add("none", CssKeywords.NONE);
		keywords.add("manual", CssKeywords.MANUAL);
		keywords.add("auto", CssKeywords.AUTO);
	}
	
	@Override
	public String getName()
	{
		return "hyphens";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.HYPHENS;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		// The start value is manual, not auto, although both are in the map.
		return CssKeywords.MANUAL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
