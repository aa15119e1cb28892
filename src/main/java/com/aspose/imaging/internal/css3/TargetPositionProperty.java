/*
 * Describes the non-inherited target-position property to its identifier parser base. It has the
 * four keywords above, behind, front and back, and above is the initial value.
 */
package com.aspose.imaging.internal.css3;

public class TargetPositionProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * The static block fills this map once and every instance shares it. getValueMap returns the
     * map itself rather than a copy, so a caller that mutates it changes the keywords for every
     * instance.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public TargetPositionProperty() {
    }

    static {
        keywords.add("above", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Above);
        keywords.add("behind", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Behind);
        keywords.add("front", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Front);
        keywords.add("back", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Back);
    }

    @Override
    public String getName() {
        return "target-position";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.TargetPosition;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the constant that above maps to, the first of the four entries.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Above;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
