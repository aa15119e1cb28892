/*
 * Describes the inherited list-style-type property to its identifier parser base: fifteen
 * keywords, with disc as the initial value. ListStyleShorthandProperty reads this keyword map to
 * route shorthand tokens to list-style-type, so each name added here also becomes accepted inside
 * list-style.
 */
package com.aspose.imaging.internal.css3;

public class ListStyleTypeProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * The static block fills this map once, and every instance shares it. getValueMap returns this
     * map itself rather than a copy, so adding to it changes both this property and the shorthand
     * routing.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public ListStyleTypeProperty() {
    }

    static {
        keywords.add("disc", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Disc);
        keywords.add("circle", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Circle);
        keywords.add("square", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Square);
        keywords.add("decimal", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Decimal);
        keywords.add("decimal-leading-zero", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.DecimalLeadingZero);
        keywords.add("lower-roman", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.LowerRoman);
        keywords.add("upper-roman", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.UpperRoman);
        keywords.add("lower-greek", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.LowerGreek);
        keywords.add("lower-latin", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.LowerLatin);
        keywords.add("upper-latin", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.UpperLatin);
        keywords.add("armenian", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Armenian);
        keywords.add("georgian", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Georgian);
        // lower-alpha and upper-alpha map to their own constants, separate from lower-latin and
        // upper-latin.
        keywords.add("lower-alpha", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.LowerAlpha);
        keywords.add("upper-alpha", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.UpperAlpha);
        // none is also a list-style-image keyword, so in the shorthand a single none token is
        // routed to both longhands.
        keywords.add("none", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.None);
    }

    @Override
    public String getName() {
        return "list-style-type";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.ListStyleType;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the constant that disc maps to, the first entry in the map.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Disc;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
