/*
 * Parses z-index as auto or a typed value, and applies an extra type check to values of category
 * 1.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssprimitives.CssPrimitiveValue;
import com.aspose.slides.internal.cssvalues.CssInteger;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.typeutils.TypeChecks;

public class ZIndex extends TypedValueParser
{

	private static KeywordMap<CssValue> keywords = new KeywordMap<CssValue>();
	static
	{
		keywords.put("auto", CssKeywords.AUTO);
	}

	@Override
	public String getTypeName(){
		return "z-index";
	}

	@Override
	public int getKind(){
		return 289;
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

	@Override
	public CssValue getValue(CssNode node, CssDocument document)
	{
		CssValue value = super.getValue(node, document);
		// Values of category 1 are cast to CssInteger; unless intValue is 21, the value must also
		// be a CssPrimitiveValue whose getType is 1, or invalidPropertyValue is thrown with its
		// CSS text.
		if(value.getCategory() == 1)
		{
			if(((CssInteger) value).intValue() != 21)
			{
				CssPrimitiveValue numValue = TypeChecks.castTo(value, CssPrimitiveValue.class);
				// A category 1 value that is not a CssPrimitiveValue makes castTo return null and
				// is accepted.
				if(numValue != null && numValue.getType() != 1)
				{
					throw CssErrors.invalidPropertyValue(numValue.getCssText());
				}
			}
		}
		return value;
	}
}
