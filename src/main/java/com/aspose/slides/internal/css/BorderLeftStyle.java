package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.values.StyledElement;
import com.aspose.slides.internal.values.constants.CssKeywords;
import com.aspose.slides.internal.valuetypes.EvaluationContext;

/**
 *  CSS BorderLeftStyle _property.
 */
public class BorderLeftStyle extends com.aspose.slides.internal.cssparsers.ValueParser
{
	/**
	 *  Reflects list of possible keywords.
	 */
	private static com.aspose.slides.internal.collections.KeywordMap<CssValue> keywords =
		new com.aspose.slides.internal.collections.KeywordMap<CssValue>();

	/**
	 *  Initializes static members of BorderLeftStyle.
	 */
	static
	{
		// Every accepted border style keyword maps to a shared CssKeywords constant, so
		// resolveValue and other properties can compare results by reference.
		keywords.put("none", CssKeywords.NONE);
		keywords.put("hidden", CssKeywords.HIDDEN);
		keywords.put("dotted", CssKeywords.DOTTED);
		keywords.put("dashed", CssKeywords.DASHED);
		keywords.put("solid", CssKeywords.SOLID);
		keywords.put("double", CssKeywords.DOUBLE);
		keywords.put("groove", CssKeywords.GROOVE);
		keywords.put("ridge", CssKeywords.RIDGE);
		keywords.put("inset", CssKeywords.INSET);
		keywords.put("outset", CssKeywords.OUTSET);
	}

	/**
	 *  Gets name of _property.
	 *  
	 *  @return  Returns name of _property.
	 */
	@Override
	public String getPropertyName()
	{
		 return "border-left-style";
	}

	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		// This kind number must stay 49, since BorderLeftWidth looks up the left border style
		// through getProperty(49).
		return 49;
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
		 // This must match the INITIAL branch in resolveValue, which also yields NONE.
		 return CssKeywords.NONE;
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
		// The check is by reference, so only the shared INITIAL constant is replaced here; every
		// other value goes to the base implementation.
		if (current == CssKeywords.INITIAL)
		{
			return CssKeywords.NONE;
		}

		return super.resolveValue(source, document, propertyName,
			context, current, scope);
	}
}
