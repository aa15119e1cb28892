package com.aspose.slides.internal.css;

import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.values.constants.CssKeywords;

/**
 *  CSS CueBefore _property.
 */
public class CueBefore extends com.aspose.slides.internal.cssparsers.ConstValueParser
{
	/**
	 *  Reflects list of possible keywords.
	 */
	private static com.aspose.slides.internal.collections.KeywordMap<CssValue> keywords =
		new com.aspose.slides.internal.collections.KeywordMap<CssValue>();

	/**
	 *  Initializes static members of CueBefore.
	 */
	static
	{
		// None is the only keyword this property accepts, and it is also the initial value.
		keywords.put("none", CssKeywords.NONE);
	}

	/**
	 *  Gets name of _property.
	 *  
	 *  @return  Returns name of _property.
	 */
	@Override
	public String getPropertyName()
	{
		 return "cue-before";
	}

	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		// The numeric kind identifies this parser within the document.
		return 89;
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
}
