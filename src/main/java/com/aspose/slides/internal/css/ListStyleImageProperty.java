/*
 * Describes list-style-image as an inherited image property that starts as NONE and has "none" as
 * its only keyword. Its id, 159, is the number ListStyleProperty passes to document.getProperty
 * when it reads the image keyword table while splitting the shorthand.
 */
package com.aspose.slides.internal.css;

public class ListStyleImageProperty extends com.aspose.slides.internal.properties.ICssImageProperty
{
    /**
     * Static and shared, filled once at class load; ListStyleProperty looks up lower-cased tokens
     * in it.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords2 = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();

    static
    {
        keywords2.add("none", com.aspose.slides.internal.values.CssValues.Predefined.NONE);
    }

    @Override
    public String getName()
    {
        return "list-style-image";
    }

    @Override
    public int getId()
    {
        return 159;
    }

    @Override
    public boolean isInherited()
    {
        return true;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        return com.aspose.slides.internal.values.CssValues.Predefined.NONE;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords2;
    }
}
