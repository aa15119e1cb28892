/*
 * Describes the inherited line-stacking-shift property to its identifier parser base: the property
 * name, the property id, the inherited flag, the initial value and a keyword map of two entries.
 */
package com.aspose.imaging.internal.css3;

public class LineStackingShiftProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * The static block fills this map once, when the class is initialized, and every instance
     * shares it. getValueMap returns this same object, so anything added to it changes the
     * accepted keywords for all instances.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public LineStackingShiftProperty() {
    }

    static {
        keywords.add("consider-shifts", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.ConsiderShifts);
        keywords.add("disregard-shifts", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.DisregardShifts);
    }

    @Override
    public String getName() {
        return "line-stacking-shift";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.LineStackingShift;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the same constant that the consider-shifts keyword maps to, so an
        // unset value and an explicit consider-shifts look identical.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.ConsiderShifts;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
