/*
 * Defines voice-balance for the number-or-keyword parser and supplies five direction keywords.
 * Numbers go through the inherited numeric path with no range check in this class. The property is
 * inherited and starts at center.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class VoiceBalanceProperty extends NumericKeywordParser
{
	/**
	 * Holds left, center, right, leftwards and rightwards; it is built once by the static block
	 * and returned directly by getValueMap.
	 */
	private static NamedDictionary<CssValue> keywords;
	static {
		keywords = new NamedDictionary<CssValue>();
		keywords.put("left", ColorConstants.CssKeywords.LEFT);
		keywords.put("center", ColorConstants.CssKeywords.CENTER);
		keywords.put("right", ColorConstants.CssKeywords.RIGHT);
		keywords.put("leftwards", ColorConstants.CssKeywords.LEFTWARDS);
		keywords.put("rightwards", ColorConstants.CssKeywords.RIGHTWARDS);
	}

	@Override
	public String getName()
	{
		return "voice-balance";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.VOICE_BALANCE;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.CENTER;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
