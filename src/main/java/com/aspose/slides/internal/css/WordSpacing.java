/*
 * Parses word-spacing as normal or a typed value, rejecting one specific integer-category result.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssvalues.CssInteger;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.cssparsers.TypedValueParser;

public class WordSpacing extends TypedValueParser
{
	private static KeywordMap<CssValue> keywords = new KeywordMap<CssValue>();
	static
	{
		keywords.put("normal", CssKeywords.NORMAL);
	}

	@Override
	public String getTypeName()
	{
		return "word-spacing";
	}

	@Override
	public int getKind()
	{
		return 287;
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

	@Override
	public CssValue getValue(CssNode node, CssDocument document)
	{
		CssValue value = super.getValue(node, document);
		// A result of category 1 is cast to CssInteger, and one whose intValue is 2 throws
		// invalidValue with its text; other category 1 values, such as 3, and all other categories
		// pass through.
		if(value.getCategory() == 1 && ((CssInteger) value).intValue() == 2)
		{
			throw invalidValue(value.getText());
		}
		return value;
	}
}
