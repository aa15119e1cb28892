/*
 * Describes the left property in the same shape as height: code 150, not inherited, default AUTO,
 * with "auto" as its only keyword.
 */
package com.aspose.slides.internal.css;

public class CssLeftProperty extends com.aspose.slides.internal.cssparsers.TypedValueParser
{
	/**
	 * Built once in the static initializer and returned unchanged by getFunctions. Its AUTO entry
	 * is the same constant as the default.
	 */
	private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> keywords;
	
	static {
		keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue>();
		keywords.add("auto", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AUTO);
	}
	
	@Override
	public String getName()
	{
		return "left";
	}
	
	@Override
	public int getCode()
	{
		return 150;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue getDefaultValue()
	{
		return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AUTO;
	}
	
	@Override
	public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> getFunctions()
	{
		return keywords;
	}
}
