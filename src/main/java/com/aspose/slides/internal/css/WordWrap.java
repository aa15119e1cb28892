/*
 * Parses word-wrap as one of two keywords, normal or break-word, through the function-value base
 * parser, starting from normal.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.cssparsers.FunctionValueParser;

public class WordWrap extends FunctionValueParser
{
	/**
	 * Static and shared by all instances; getFunctions returns this same map.
	 */
	private static KeywordMap<CssValue> keywords = new KeywordMap<CssValue>();
	static
	{
		keywords.put("normal", CssKeywords.NORMAL);
		keywords.put("break-word", CssKeywords.BREAK_WORD);
	}

	@Override
	public String getTypeName()
	{
		return "word-wrap";
	}

	@Override
	public int getKind()
	{
		return 290;
	}

	@Override
	public boolean isNullable()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NORMAL;
	}

	@Override
	public KeywordMap<CssValue> getFunctions()
	{
		return keywords;
	}
}
