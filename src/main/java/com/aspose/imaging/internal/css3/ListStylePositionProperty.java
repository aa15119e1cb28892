/*
 * Describes the inherited list-style-position property to its identifier parser base, with the two
 * keywords inside and outside. ListStyleShorthandProperty reads this keyword map to decide which
 * shorthand tokens belong to list-style-position.
 */
package com.aspose.imaging.internal.css3;

public class ListStylePositionProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * This map is shared by all instances and filled once in the static block. The shorthand looks
     * a normalized name up in it and treats a non-null result as a match.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public ListStylePositionProperty() {
    }

    static {
        keywords.add("inside", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Inside);
        keywords.add("outside", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Outside);
    }

    @Override
    public String getName() {
        return "list-style-position";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.ListStylePosition;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is outside, even though outside is the second entry in the map.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Outside;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
