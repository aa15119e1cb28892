/*
 * Describes line-height and adds two steps on top of the length base class. parseValue turns the
 * INITIAL marker into this class's own initial value, NORMAL. It passes every other result
 * through, except that it throws on a negative length or percentage. resolveValue first lets the
 * base class resolve the value, then may swap the result for NORMAL depending on the parent
 * context. The property is inherited and accepts "normal" as its only keyword.
 */
package com.aspose.slides.internal.css;

public class LineHeightProperty extends com.aspose.slides.internal.properties.ICssLengthProperty
{
    private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue>();
    static
    {
        keywords.add("normal", com.aspose.slides.internal.values.CssValues.Predefined.NORMAL);
    }

    @Override
    public String getName()
    {
        return "line-height";
    }

    @Override
    public int getId()
    {
        return 153;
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

    @Override
    public com.aspose.slides.internal.values.CssValue resolveValue(com.aspose.slides.internal.values.ValueKind kind, com.aspose.slides.internal.byte_css.CssDocument document, String propertyname, com.aspose.slides.internal.model.StyleContext parent, com.aspose.slides.internal.values.CssValue value, int index)
    {
        // The base class does the actual resolution; the steps below only post-process its result.
        com.aspose.slides.internal.values.CssValue tmp = super.resolveValue(kind, document, propertyname, parent, value, index);
        // a resolved value of primitive type 2 falls back to "normal" when the context reports the index
        if (parent.hasValue(index))
        {
            // The cast assumes the base result is a CssPrimitiveValue whenever
            // parent.hasValue(index) is true; any other value type throws ClassCastException here.
            // parent must also be non-null, because it is dereferenced without a check.
            if (((com.aspose.slides.internal.values.CssPrimitiveValue)tmp).getPrimitiveType() == 2)
            {
                tmp = com.aspose.slides.internal.values.CssValues.Predefined.NORMAL;
            }
        }
        return tmp;
    }

    @Override
    public com.aspose.slides.internal.values.CssValue parseValue(com.aspose.slides.internal.css.parser.CssNode node, com.aspose.slides.internal.byte_css.CssDocument document)
    {
        // The base parse runs first, so its own errors surface before either branch below runs.
        com.aspose.slides.internal.values.CssValue tmp = super.parseValue(node, document);

        // This is an identity comparison, so only the shared predefined INITIAL object matches. In
        // that branch the sign check is skipped, since NORMAL is not numeric.
        if (tmp == com.aspose.slides.internal.values.CssValues.Predefined.INITIAL)
        {
            tmp = this.getInitialValue();
        }
        else
        {
	        // as yields null when tmp is not a NumericValue, such as the NORMAL keyword, and the
	        // null test below then skips the sign check. A numeric value that is neither a
	        // LengthValue nor a PercentageValue passes whatever its sign.
	        com.aspose.slides.internal.model.NumericValue value = com.aspose.slides.internal.lang.TypeChecks.<com.aspose.slides.internal.model.NumericValue>as(tmp, com.aspose.slides.internal.model.NumericValue.class);
            // negative lengths and percentages are rejected
            if ((value != null) && ((com.aspose.slides.internal.lang.TypeChecks.is(value, com.aspose.slides.internal.model.LengthValue.class)) || com.aspose.slides.internal.lang.TypeChecks.is(value, com.aspose.slides.internal.model.PercentageValue.class)) && (value.getFloatValue(value.getPrimitiveType()) < 0f))
            {
                // The number is read in its own unit, so no conversion is needed. For "-1.5em" the
                // test sees -1.5 < 0 and throws with the text "-1.5em". For "0px" the test sees 0,
                // which is not below zero, so the value is accepted.
                throw com.aspose.slides.internal.css.parser.CssErrors.invalidPropertyValue(value.getCssText());
            }
        }

        return tmp;
    }
}
