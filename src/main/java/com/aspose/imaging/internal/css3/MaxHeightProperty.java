/*
 * Describes the non-inherited max-height property on a numeric-keyword parser base, with none as
 * both its only keyword and its initial value. parseValue reuses the base parsing and then rejects
 * negative lengths, so every value goes through the base class first.
 */
package com.aspose.imaging.internal.css3;

public class MaxHeightProperty extends com.aspose.imaging.internal.css4.NumericKeywordParser {
    /**
     * This map is shared by every instance and filled once in the static block; getValueMap
     * returns the map itself.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public MaxHeightProperty() {
    }

    static {
        keywords.add("none", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.None);
    }

    @Override
    public String getName() {
        return "max-height";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.MaxHeight;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.None;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue parseValue(com.aspose.imaging.internal.css6.CssToken token, com.aspose.imaging.internal.css2.StyleResolver resolver) {
        com.aspose.imaging.internal.core.CssValue value = super.parseValue(token, resolver);
        // The result is narrowed to the values CssValue type when it is one and becomes null
        // otherwise; results of other types skip the check.
        com.aspose.imaging.internal.values.CssValue v = (com.aspose.imaging.internal.values.CssValue) ((value instanceof com.aspose.imaging.internal.values.CssValue) ? value : null);
        // negative lengths are not allowed for max-height
        if (v != null && (v instanceof com.aspose.imaging.internal.css7.CssIntLength || v instanceof com.aspose.imaging.internal.css7.CssLength) && v.getFloatValue(v.getUnitType()) < 0) {
            throw com.aspose.imaging.internal.css6.CssErrors.invalidPropertyValue(v.getCssText());
        }

        // The value from the base parser is returned unchanged, not the narrowed copy.
        return value;
    }
}
