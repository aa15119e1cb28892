/*
 * Describes the inherited list-style-image property on a gradient parser base, with none as both
 * its only keyword and its initial value. ListStyleShorthandProperty casts the resolver entry for
 * this property id to GradientParser and reads this map, so the class has to keep that base type.
 */
package com.aspose.imaging.internal.css3;

public class ListStyleImageProperty extends com.aspose.imaging.internal.css4.GradientParser {
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public ListStyleImageProperty() {
    }

    static {
        // none is also a list-style-type keyword, so in the shorthand a lone none token is routed
        // to both longhands.
        keywords.add("none", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.None);
    }

    @Override
    public String getName() {
        return "list-style-image";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.ListStyleImage;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the same constant that the none keyword maps to.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.None;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
