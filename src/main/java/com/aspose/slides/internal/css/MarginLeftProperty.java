/*
 * Describes margin-left as a non-inherited length property whose initial value is the predefined
 * ZERO, with "auto" as its single keyword. It has no parsing of its own and relies on the length
 * base class.
 */
package com.aspose.slides.internal.css;

public class MarginLeftProperty extends com.aspose.slides.internal.properties.ICssLengthProperty
{
    /**
     * Filled once in the static block below and returned unchanged by getFunctions, so all
     * instances share this one table.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();
    static
    {
        keywords.add("auto", com.aspose.slides.internal.values.CssValues.Predefined.AUTO);
    }

    @Override
    public String getName()
    {
        return "margin-left";
    }

    @Override
    public int getId()
    {
        return 164;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        return com.aspose.slides.internal.values.CssValues.Predefined.ZERO ;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords;
    }
}
