/*
 * Parses width as auto or a value from the typed base parser, rejecting negative numbers and
 * dimensions.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssprimitives.CssDimension;
import com.aspose.slides.internal.cssprimitives.CssNumber;
import com.aspose.slides.internal.cssprimitives.CssPrimitiveValue;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.typeutils.TypeChecks;

public class Width extends TypedValueParser
{
	private static KeywordMap<CssValue> keywords = new KeywordMap<CssValue>();
	static
	{
		keywords.put("auto", CssKeywords.AUTO);
	}

	@Override
	public String getTypeName()
	{
		return "width";
	}

	@Override
	public int getKind()
	{
		return 285;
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
		// Only results that are CssNumber or CssDimension are checked; every other value is
		// returned as parsed.
		CssPrimitiveValue damValue = TypeChecks.castTo(value, CssPrimitiveValue.class);
		if(damValue != null && (TypeChecks.isType(damValue, CssNumber.class) || TypeChecks.isType(damValue, CssDimension.class)))
		{
			// The number is read in its own unit type, so the sign test needs no conversion: a
			// value of -5 in any unit throws, while 0 and 5 pass.
			if(damValue.getNumericValue(damValue.getType()) < 0F)
			{
				throw CssErrors.invalidPropertyValue(damValue.getCssText());
			}
		}
		return value;
	}
}
