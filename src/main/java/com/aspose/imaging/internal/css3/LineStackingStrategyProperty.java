/*
 * Describes the inherited line-stacking-strategy property to its identifier parser base. It has
 * four keywords and uses inline-line-height as the initial value; the class only supplies data and
 * adds no parsing logic of its own.
 */
package com.aspose.imaging.internal.css3;

public class LineStackingStrategyProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * The static block fills this map once and every instance shares it. getValueMap hands out the
     * map itself, so a caller that mutates it changes what every instance accepts.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public LineStackingStrategyProperty() {
    }

    static {
        keywords.add("inline-line-height", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.InlineLineHeight);
        keywords.add("block-line-height", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.BlockLineHeight);
        // The max-height keyword here maps to its own constant and is separate from the max-height
        // property.
        keywords.add("max-height", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.MaxHeight);
        keywords.add("grid-height", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.GridHeight);
    }

    @Override
    public String getName() {
        return "line-stacking-strategy";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.LineStackingStrategy;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the constant that inline-line-height maps to, the first entry in
        // the keyword map.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.InlineLineHeight;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
