/*
 * Describes the background-image property: it is not inherited, its initial value is the
 * predefined NONE, and it accepts the single keyword "none".
 */
package com.aspose.slides.internal.css;

public class BackgroundImageProperty extends com.aspose.slides.internal.properties.ICssImageProperty
{
    /**
     * The table is static, so every instance shares it; it is filled once when the class loads.
     * getFunctions returns this same object, so the "none" entry maps to the same predefined NONE
     * object that getInitialValue returns.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords3 = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();

    static
    {
        keywords3.add("none", com.aspose.slides.internal.values.CssValues.Predefined.NONE);
    }

    @Override
    public String getName()
    {
        return "background-image";
    }

    @Override
    public int getId()
    {
        return 21;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        return com.aspose.slides.internal.values.CssValues.Predefined.NONE;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords3;
    }
}
