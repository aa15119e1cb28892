/*
 * Parses the clear property by mapping its four keywords to shared keyword constants, with none as
 * the initial value and null allowed.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.cssparsers.ValueParser;

public class Clear extends ValueParser
{
	/**
	 * Filled once in the static block and shared by every instance; getFunctions hands out this
	 * same map, so a change to it affects all Clear parsers.
	 */
	private static KeywordMap<CssValue> keywords = new KeywordMap<CssValue>();
	static
	{
		keywords.put("none", CssKeywords.NONE);
		keywords.put("left", CssKeywords.LEFT);
		keywords.put("right", CssKeywords.RIGHT);
		keywords.put("both", CssKeywords.BOTH);
	}

	@Override
	public String getTypeName()
	{
		return "clear";
	}

	@Override
	public int getKind()
	{
		return 70;
	}

	@Override
	public boolean isNullable()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NONE;
	}

	@Override
	public KeywordMap<CssValue> getFunctions()
	{
		return keywords;
	}
}
