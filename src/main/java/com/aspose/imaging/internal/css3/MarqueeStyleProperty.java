/*
 * Describes the non-inherited marquee-style property to its identifier parser base. It has the
 * three keywords scroll, slide and alternate, and scroll is the initial value.
 */
package com.aspose.imaging.internal.css3;

public class MarqueeStyleProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * This map is filled once by the static block and shared by every instance. getValueMap
     * returns this same map, so any change to it affects every instance.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public MarqueeStyleProperty() {
    }

    static {
        keywords.add("scroll", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Scroll);
        keywords.add("slide", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Slide);
        keywords.add("alternate", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Alternate);
    }

    @Override
    public String getName() {
        return "marquee-style";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.MarqueeStyle;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the constant that scroll maps to, the first entry in the keyword
        // map.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Scroll;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
