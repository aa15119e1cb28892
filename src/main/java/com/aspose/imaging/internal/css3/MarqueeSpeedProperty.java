/*
 * Describes the non-inherited marquee-speed property to its identifier parser base. It has the
 * three keywords slow, normal and fast, and normal is the initial value.
 */
package com.aspose.imaging.internal.css3;

public class MarqueeSpeedProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * The static block fills this map once and every instance shares it. getValueMap hands out the
     * map itself, so a caller that adds to it changes the keywords for every instance.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public MarqueeSpeedProperty() {
    }

    static {
        keywords.add("slow", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Slow);
        keywords.add("normal", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Normal);
        keywords.add("fast", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Fast);
    }

    @Override
    public String getName() {
        return "marquee-speed";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.MarqueeSpeed;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the same constant that normal maps to, the middle entry in the map.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Normal;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
