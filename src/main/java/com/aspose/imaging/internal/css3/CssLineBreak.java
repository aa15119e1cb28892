/*
 * Declares line-break as a keyword-only property. The IdentifierParser base gets a map of four
 * keywords: auto, loose, normal and strict. The property is inherited and starts at auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssLineBreak extends IdentifierParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.add("auto", CssKeywords.AUTO);
		keywords.add("loose", CssKeywords.LOOSE);
		keywords.add("normal", CssKeywords.NORMAL);
		keywords.add("strict", CssKeywords.STRICT);
	}
	
	@Override
	public String getName()
	{
		return "line-break";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.LINE_BREAK;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		// The start value is auto rather than normal, although both are accepted keywords.
		return CssKeywords.AUTO;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
