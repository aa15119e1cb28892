/*
 * Declares zoom as a typed value whose only keyword is auto, which is also the initial value, with
 * null not allowed; values are parsed entirely by TypedValueParser, with no extra range check.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.cssparsers.TypedValueParser;

public class Zoom extends TypedValueParser
{
	private static KeywordMap<CssValue> keywords = new KeywordMap<CssValue>();
	static
	{
		keywords.put("auto", CssKeywords.AUTO);
	}

	@Override
	public String getTypeName()
	{
		return "zoom";
	}

	@Override
	public int getKind()
	{
		return 299;
	}

	@Override
	public boolean isNullable()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.AUTO;
	}

	@Override
	public KeywordMap<CssValue> getFunctions()
	{
		return keywords;
	}
}
