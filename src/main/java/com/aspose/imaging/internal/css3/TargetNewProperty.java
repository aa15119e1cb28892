/*
 * Describes the non-inherited target-new property to its identifier parser base. It has the three
 * keywords window, tab and none, and window is the initial value.
 */
package com.aspose.imaging.internal.css3;

public class TargetNewProperty extends com.aspose.imaging.internal.css4.IdentifierParser {
    /**
     * This map is filled once in the static block and shared by all instances. getValueMap hands
     * out the map itself, so changes to it affect every instance.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public TargetNewProperty() {
    }

    static {
        keywords.add("window", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Window);
        keywords.add("tab", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Tab);
        keywords.add("none", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.None);
    }

    @Override
    public String getName() {
        return "target-new";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.TargetNew;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the constant that window maps to, the first entry in the map.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Window;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
