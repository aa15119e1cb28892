package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.values.StyledElement;
import com.aspose.slides.internal.values.constants.CssKeywords;
import com.aspose.slides.internal.valuetypes.EvaluationContext;

/**
 *  CSS BorderLeftWidth _property.
 */
public class BorderLeftWidth extends com.aspose.slides.internal.cssparsers.TypedValueParser
{
	/**
	 *  Reflects list of possible keywords.
	 */
	private static com.aspose.slides.internal.collections.KeywordMap<CssValue> keywords =
		new com.aspose.slides.internal.collections.KeywordMap<CssValue>();

	/**
	 *  Initializes static members of BorderLeftWidth.
	 */
	static
	{
		// Only these three width keywords are accepted, and each maps to a shared constant that
		// resolveValue can return directly.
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
		 return "border-left-width";
	}

	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		// The BorderLeft shorthand, if present, would find this parser by kind 50.
		return 50;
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
		// 49 is border-left-style
		CssValue styleValue = document.resolve(source, propertyName,
			document.getProperty(49));

		// When the left border style resolves to none or hidden, the computed width is forced to
		// zero, even if an explicit width was given. The style is therefore resolved first, for
		// every call.
		if (styleValue == CssKeywords.NONE || styleValue == CssKeywords.HIDDEN)
		{
			return CssKeywords.ZERO;
		}

		// Any other style falls through, and INITIAL then becomes MEDIUM, matching
		// getInitialValue.
		if (current == CssKeywords.INITIAL)
		{
			return CssKeywords.MEDIUM;
		}

		return super.resolveValue(source, document, propertyName,
			context, current, scope);
	}
}
