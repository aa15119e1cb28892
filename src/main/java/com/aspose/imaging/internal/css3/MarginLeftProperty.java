/*
 * Describes the non-inherited margin-left property on a numeric-keyword parser base, with auto as
 * its only keyword and Zero as its initial value. MarginShorthandProperty sets this property by
 * name from the fourth of its padded values.
 */
package com.aspose.imaging.internal.css3;

public class MarginLeftProperty extends com.aspose.imaging.internal.css4.NumericKeywordParser {

    /**
     * This map is filled once by the static block and shared by every instance; getValueMap
     * returns this map itself.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public MarginLeftProperty() {
    }

    static {
        keywords.add("auto", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Auto);
    }


    @Override
    public String getName() {
        return "margin-left";
    }


    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.MarginLeft;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // Zero is not one of the keywords in the map; auto is the only name listed, so the initial
        // value is not reachable as a keyword.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Zero;
    }


    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
