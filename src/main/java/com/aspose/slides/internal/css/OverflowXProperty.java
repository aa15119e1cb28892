/*
 * Describes overflow-x as a non-inherited keyword-only enum property that starts as VISIBLE. Its
 * four keywords live in one static table that is filled when the class loads and returned
 * unchanged by getFunctions.
 */
package com.aspose.slides.internal.css;

public class OverflowXProperty extends com.aspose.slides.internal.properties.ICssEnumProperty
{
    /**
     * Shared by every instance. The "visible" entry maps to the same VISIBLE object that
     * getInitialValue returns, so an unset value and an explicit "visible" give one object.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();
    static
    {
        keywords.add("visible", com.aspose.slides.internal.values.CssValues.Predefined.VISIBLE);
        keywords.add("hidden", com.aspose.slides.internal.values.CssValues.Predefined.HIDDEN);
        keywords.add("scroll", com.aspose.slides.internal.values.CssValues.Predefined.SCROLL);
        keywords.add("auto", com.aspose.slides.internal.values.CssValues.Predefined.AUTO);
    }

    @Override
    public String getName()
    {
        return "overflow-x";
    }

    @Override
    public int getId()
    {
        return 196;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        return com.aspose.slides.internal.values.CssValues.Predefined.VISIBLE ;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords;
    }
}
