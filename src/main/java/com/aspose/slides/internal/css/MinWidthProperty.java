/*
 * Describes min-width as a non-inherited auto-length property with the initial value ZERO and no
 * keyword table of its own. Its parseValue relies on the base class, then refuses a length or
 * percentage below zero by throwing the invalid-property-value error.
 */
package com.aspose.slides.internal.css;

public class MinWidthProperty extends com.aspose.slides.internal.properties.IAutoLengthProperty
{
    @Override
    public String getName()
    {
        return "min-width";
    }

    @Override
    public int getId()
    {
        return 176;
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
    public com.aspose.slides.internal.values.CssValue parseValue(com.aspose.slides.internal.css.parser.CssNode node, com.aspose.slides.internal.byte_css.CssDocument document)
    {
        // The base class result is returned unchanged unless the sign check below throws.
        com.aspose.slides.internal.values.CssValue tmp = super.parseValue(node, document);
        // as yields null for any non-numeric result, which then bypasses the check.
        com.aspose.slides.internal.model.NumericValue value = com.aspose.slides.internal.lang.TypeChecks.<com.aspose.slides.internal.model.NumericValue>as(tmp, com.aspose.slides.internal.model.NumericValue.class);
        // negative lengths and percentages are rejected
        if ((value != null) && ((com.aspose.slides.internal.lang.TypeChecks.is(value, com.aspose.slides.internal.model.LengthValue.class)) || com.aspose.slides.internal.lang.TypeChecks.is(value, com.aspose.slides.internal.model.PercentageValue.class)) && (value.getFloatValue(value.getPrimitiveType()) < 0f))
        {
            // The value is read in its own unit. "-25%" gives -25 and throws, while "0em" gives 0
            // and is kept.
            throw com.aspose.slides.internal.css.parser.CssErrors.invalidPropertyValue(value.getCssText());
        }

        return tmp;
    }
}
