/*
 * Defines voice-duration for the length-or-keyword parser, whose only keyword is auto; lengths go
 * through the inherited length path. The property is not inherited and starts at auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.LengthKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class VoiceDurationProperty extends LengthKeywordParser
{
	/**
	 * A single-entry map; the auto constant it returns is the same object that getInitialValue
	 * returns.
	 */
	private static NamedDictionary<CssValue> keywords;
	static {
		keywords = new NamedDictionary<CssValue>();
		keywords.put("auto", ColorConstants.CssKeywords.AUTO);
	}

	@Override
	public String getName()
	{
		return "voice-duration";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.VOICE_DURATION;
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
