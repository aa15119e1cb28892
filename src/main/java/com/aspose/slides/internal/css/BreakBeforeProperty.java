/*
 * Describes the break-before property as a keyword-only enum property. It is not inherited and
 * starts as AUTO. Its thirteen keywords sit in one static table that is built when the class loads
 * and that getFunctions returns unchanged. Every instance and every caller therefore reads the
 * same map from lower-case keyword text to a predefined value.
 */
package com.aspose.slides.internal.css;

public class BreakBeforeProperty extends com.aspose.slides.internal.properties.ICssEnumProperty
{
    /**
     * Nothing in this class clears or rebuilds the table after the static block runs. A keyword
     * added below therefore appears in what getFunctions returns, and changing an entry changes it
     * for every user of the class.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();
    static
    {
        keywords.add("auto", com.aspose.slides.internal.values.CssValues.Predefined.AUTO);
        keywords.add("avoid", com.aspose.slides.internal.values.CssValues.Predefined.AVOID);
        keywords.add("always", com.aspose.slides.internal.values.CssValues.Predefined.ALWAYS);
        keywords.add("page", com.aspose.slides.internal.values.CssValues.Predefined.PAGE);
        keywords.add("left", com.aspose.slides.internal.values.CssValues.Predefined.LEFT);
        keywords.add("right", com.aspose.slides.internal.values.CssValues.Predefined.RIGHT);
        keywords.add("recto", com.aspose.slides.internal.values.CssValues.Predefined.RECTO);
        keywords.add("verso", com.aspose.slides.internal.values.CssValues.Predefined.VERSO);
        keywords.add("column", com.aspose.slides.internal.values.CssValues.Predefined.COLUMN);
        keywords.add("region", com.aspose.slides.internal.values.CssValues.Predefined.REGION);
        keywords.add("avoid-page", com.aspose.slides.internal.values.CssValues.Predefined.AVOID_PAGE);
        keywords.add("avoid-column", com.aspose.slides.internal.values.CssValues.Predefined.AVOID_COLUMN);
        keywords.add("avoid-region", com.aspose.slides.internal.values.CssValues.Predefined.AVOID_REGION);
    }

    @Override
    public String getName()
    {
        return "break-before";
    }

    @Override
    public int getId()
    {
        // Other code in this package fetches properties from the document by number.
        // ListStyleProperty, for example, asks for 159, which is the id ListStyleImageProperty
        // returns, so this number is how such code would reach this property.
        return 292;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        // AUTO is also the value the "auto" keyword maps to, so an unset value and an explicit
        // "auto" give the same predefined object.
        return com.aspose.slides.internal.values.CssValues.Predefined.AUTO ;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords;
    }
}
