/*
 * Describes max-height as a non-inherited length property that starts as NONE, with "none" as its
 * only keyword. parseValue lets the base class parse first and then throws the
 * invalid-property-value error for a LengthValue or PercentageValue below zero. Any other result,
 * including the NONE keyword, is returned as the base class produced it.
 */
package com.aspose.slides.internal.css;

public class MaxHeightProperty extends com.aspose.slides.internal.properties.ICssLengthProperty
{
    /**
     * Static and shared by every instance; the "none" entry maps to the same NONE object that
     * getInitialValue returns.
     */
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();
    static
    {
        keywords.add("none", com.aspose.slides.internal.values.CssValues.Predefined.NONE );
    }

    @Override
    public String getName()
    {
        return "max-height";
    }

    @Override
    public int getId()
    {
        return 173;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue getInitialValue()
    {
        return com.aspose.slides.internal.values.CssValues.Predefined.NONE ;
    }

    @Override
    public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> getFunctions()
    {
	    return keywords;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue parseValue(com.aspose.slides.internal.css.parser.CssNode node, com.aspose.slides.internal.byte_css.CssDocument document)
    {
        // Base parsing runs first; this method only checks its result and never replaces it.
        com.aspose.slides.internal.values.CssValue tmp = super.parseValue(node, document);
        // as gives null for non-numeric results such as NONE, and the null test below then lets
        // them through.
        com.aspose.slides.internal.model.NumericValue value = com.aspose.slides.internal.lang.TypeChecks.<com.aspose.slides.internal.model.NumericValue>as(tmp, com.aspose.slides.internal.model.NumericValue.class);
        // negative lengths and percentages are rejected
        if ((value != null) && ((com.aspose.slides.internal.lang.TypeChecks.is(value, com.aspose.slides.internal.model.LengthValue.class)) || com.aspose.slides.internal.lang.TypeChecks.is(value, com.aspose.slides.internal.model.PercentageValue.class)) && (value.getFloatValue(value.getPrimitiveType()) < 0f))
        {
            // The value is compared in its own unit with a strict test. "-10%" reads -10 and
            // throws with the text "-10%", while "0px" reads 0 and passes.
            throw com.aspose.slides.internal.css.parser.CssErrors.invalidPropertyValue(value.getCssText());
        }

        return tmp;
    }
}
