package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.values.StyledElement;
import com.aspose.slides.internal.values.constants.CssKeywords;
import com.aspose.slides.internal.valuetypes.EvaluationContext;

/**
 *  CSS BorderTopWidth _property.
 */
public class BorderTopWidth extends com.aspose.slides.internal.cssparsers.TypedValueParser
{
	/**
	 *  Reflects list of possible keywords.
	 */
	private static com.aspose.slides.internal.collections.KeywordMap<CssValue> keywords =
		new com.aspose.slides.internal.collections.KeywordMap<CssValue>();

	/**
	 *  Initializes static members of BorderTopWidth.
	 */
	static
	{
		keywords.put("thin", CssKeywords.THIN);
		keywords.put("medium", CssKeywords.MEDIUM);
		keywords.put("thick", CssKeywords.THICK);
	}

	/**
	 *  Gets name of _property.
	 *  
	 *  @return  Returns name of _property.
	 */
	@Override
	public String getPropertyName()
	{
		 return "border-top-width";
	}

	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		return 63;
	}
	/**
	 *  Gets value indicating whether _property may accest null values.
	 *  
	 *  @return  Returns flag indicating whether _property may accest null values.
	 */
	@Override
	public boolean isNullable()
	{
		 return false;
	}

	/**
	 *  Gets initial value of CSS _property.
	 *  
	 *  @return  Returns initial value of CSS _property.
	 */
	@Override
	public CssValue getInitialValue()
	{
		 return CssKeywords.MEDIUM;
	}

	/**
	 *  Gets list of possible keywords.
	 *  
	 *  @return  Returns keywords of the _property.
	 */
	@Override
	public com.aspose.slides.internal.collections.KeywordMap<CssValue> getFunctions()
	{
		 return keywords;
	}

	/**
	 *  Resolves value that may depend on other _property values.
	 *  
	 *  @param  source  Styling element.
	 *  @param  document  CSS document.
	 *  @param  propertyName  Name of _property.
	 *  @param  context	 Current evaluation context.
	 *  @param  current	 Currently resolved value.
	 *  @param  scope	 Scope value passed to the base implementation.
	 *  @return  Returns resolved CSS _property value.
	 */
	@Override
	public CssValue resolveValue(StyledElement source,CssDocument document,
			String propertyName,EvaluationContext context,
			CssValue current,int scope)
	{
		// 62 is border-top-style
		CssValue styleValue = document.resolve(source, propertyName,
			document.getProperty(62));

		if (styleValue == CssKeywords.NONE || styleValue == CssKeywords.HIDDEN)
		{
			return CssKeywords.ZERO;
		}

		if (current == CssKeywords.INITIAL)
		{
			return CssKeywords.MEDIUM;
		}

		return super.resolveValue(source, document, propertyName,
			context, current, scope);
	}
}
