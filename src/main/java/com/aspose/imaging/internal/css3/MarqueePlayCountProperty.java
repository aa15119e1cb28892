/*
 * Describes the non-inherited marquee-play-count property on a numeric-keyword parser base.
 * infinite is its only keyword and One is its initial value.
 */
package com.aspose.imaging.internal.css3;

public class MarqueePlayCountProperty extends com.aspose.imaging.internal.css4.NumericKeywordParser {
    /**
     * This map is shared by all instances, filled once in the static block, and returned as-is by
     * getValueMap.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public MarqueePlayCountProperty() {
    }

    static {
        keywords.add("infinite", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Infinite);
    }

    @Override
    public String getName() {
        return "marquee-play-count";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.MarqueePlayCount;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value One is not in the keyword map; infinite is the only listed name, so
        // One is not accepted as a keyword.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.One;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
