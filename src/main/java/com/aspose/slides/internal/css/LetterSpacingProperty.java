/*
 * Describes letter-spacing as an inherited length property whose initial value is the predefined
 * NORMAL, with "normal" as its only keyword. It does not override parseValue, so parsing,
 * including any check on the sign of a length, is left entirely to the length base class.
 */
package com.aspose.slides.internal.css;

public class LetterSpacingProperty extends com.aspose.slides.internal.properties.ICssLengthProperty
{
    /**
     * One static table shared by all instances, filled once at class load and returned as-is by
     * getFunctions.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();
    static
    {
        keywords.add("normal", com.aspose.slides.internal.values.CssValues.Predefined.NORMAL );
    }

    @Override
    public String getName()
    {
        return "letter-spacing";
    }

    @Override
    public int getId()
    {
        return 151;
    }

    @Override
    public boolean isInherited()
    {
        return true;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        return com.aspose.slides.internal.values.CssValues.Predefined.NORMAL ;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords;
    }
}
