/*
 * Describes marquee-play-count as a non-inherited length-based property whose initial value is the
 * predefined ONE and whose only keyword is "infinite". It has no parseValue override, so parsing
 * is left to the length base class.
 */
package com.aspose.slides.internal.css;

public class MarqueePlayCountProperty extends com.aspose.slides.internal.properties.ICssLengthProperty
{
    /**
     * Static and shared, filled once at class load. ONE, the initial value, is not a keyword; only
     * "infinite" maps to INFINITE.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();
    static
    {
        keywords.add("infinite", com.aspose.slides.internal.values.CssValues.Predefined.INFINITE);
    }

    @Override
    public String getName()
    {
        return "marquee-play-count";
    }

    @Override
    public int getId()
    {
        return 170;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        return com.aspose.slides.internal.values.CssValues.Predefined.ONE ;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords;
    }
}
