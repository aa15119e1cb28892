/*
 * Supplies the hanging-punctuation property to its parsing base: five keywords, inherited, and an
 * initial value of none. The keyword table is exposed through getValueMap for the base to match
 * against.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.ImageParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class HangingPunctuationProperty extends ImageParser
{
	/**
	 * Filled once when the class loads; every instance and caller of getValueMap sees this same
	 * map.
	 */
	private static NamedDictionary<CssValue> hangingPunctuationValues = new NamedDictionary<CssValue>();

	static
	{
		hangingPunctuationValues.add("none", CssKeywords.NONE);
		hangingPunctuationValues.add("first", CssKeywords.FIRST);
		hangingPunctuationValues.add("last", CssKeywords.LAST);
		hangingPunctuationValues.add("allow-end", CssKeywords.ALLOW_END);
		hangingPunctuationValues.add("force-end", CssKeywords.FORCE_END);
	}

	@Override
	public String getName()
	{
		return "hanging-punctuation";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.HANGING_PUNCTUATION;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NONE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return HangingPunctuationProperty.hangingPunctuationValues;
	}
}
