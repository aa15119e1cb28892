/*
 * Declares word-break for the identifier parser. Normal, keep-all and break-all map to shared
 * keyword constants, the property is inherited, and it starts as normal, the same constant stored
 * under "normal".
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class WordBreakProperty extends IdentifierParser
{
	/**
	 * Static map initialized once; getValueMap returns this same instance to every caller, so the
	 * three entries are shared.
	 */
	private static NamedDictionary<CssValue> keywords;
	static {
		keywords = new NamedDictionary<CssValue>();
		keywords.put("normal", ColorConstants.CssKeywords.NORMAL);
		keywords.put("keep-all", ColorConstants.CssKeywords.KEEP_ALL);
		keywords.put("break-all", ColorConstants.CssKeywords.BREAK_ALL);
	}

	@Override
	public String getName()
	{
		return "word-break";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.WORD_BREAK;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.NORMAL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
