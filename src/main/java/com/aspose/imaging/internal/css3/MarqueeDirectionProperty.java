/*
 * Describes the inherited marquee-direction property to its identifier parser base. It has the two
 * keywords forward and reverse, and forward is the initial value.
 */
package com.aspose.imaging.internal.css3;

public class MarqueeDirectionProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * The static block fills this map once, and every instance shares it. getValueMap returns this
     * same object, so mutating it affects all instances.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public MarqueeDirectionProperty() {
    }

    static {
        keywords.add("forward", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Forward);
        keywords.add("reverse", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Reverse);
    }

    @Override
    public String getName() {
        return "marquee-direction";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.MarqueeDirection;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the constant that the forward keyword maps to, the first entry in
        // the map.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Forward;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
