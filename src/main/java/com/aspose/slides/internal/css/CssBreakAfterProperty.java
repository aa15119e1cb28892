/*
 * Describes the break-after property to the CSS value parser: its name, its numeric code 291, that
 * it is not inherited, that it defaults to AUTO, and the thirteen keywords it accepts. The keyword
 * table is built once in the static initializer, and getFunctions returns that same shared table.
 */
package com.aspose.slides.internal.css;

public class CssBreakAfterProperty extends com.aspose.slides.internal.cssparsers.ValueParser
{
	/**
	 * Maps each lower-case keyword text to its shared CssKeywords constant. It is filled once at
	 * class load and shared by every instance.
	 */
	private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> keywords;
	
	static {
		keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue>();
		keywords.add("auto", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AUTO);
		keywords.add("avoid", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AVOID);
		keywords.add("always", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.ALWAYS);
		keywords.add("page", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.PAGE);
		keywords.add("left", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.LEFT);
		keywords.add("right", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.RIGHT);
		keywords.add("recto", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.RECTO);
		keywords.add("verso", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.VERSO);
		keywords.add("column", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.COLUMN);
		keywords.add("region", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.REGION);
		keywords.add("avoid-page", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AVOID_PAGE);
		keywords.add("avoid-column", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AVOID_COLUMN);
		keywords.add("avoid-region", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AVOID_REGION);
	}
	
	@Override
	public String getName()
	{
		return "break-after";
	}
	
	@Override
	public int getCode()
	{
		return 291;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue getDefaultValue()
	{
		// The default is the same AUTO constant that the "auto" entry maps to, so a default value
		// and an explicit auto compare equal by reference.
		return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.AUTO;
	}
	
	@Override
	public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> getFunctions()
	{
		return keywords;
	}
}
