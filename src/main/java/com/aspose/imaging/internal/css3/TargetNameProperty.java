/*
 * Describes the non-inherited target-name property on an image parser base, with five keywords and
 * current as the initial value. The class only supplies this data, and parsing comes from the base
 * class.
 */
package com.aspose.imaging.internal.css3;

public class TargetNameProperty extends com.aspose.imaging.internal.css4.ImageParser {
    /**
     * The static block fills this map once, and every instance shares it. getValueMap returns this
     * same object, so adding to it changes the accepted keywords everywhere.
     */
    private static com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> keywords = new com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue>();

    public TargetNameProperty() {
    }

    static {
        keywords.add("current", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Current);
        keywords.add("root", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Root);
        keywords.add("parent", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Parent);
        keywords.add("new", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.New);
        keywords.add("modal", com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Modal);
    }

    @Override
    public String getName() {
        return "target-name";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.TargetName;
    }

    @Override
    public boolean isInherited() {
        // Not inherited, like target-new and target-position, so descendants take the initial value
        // unless they set their own.
        return false;
    }

    @Override
    public com.aspose.imaging.internal.core.CssValue getInitialValue() {
        // The initial value is the constant that current maps to, the first of the five entries.
        return com.aspose.imaging.internal.core.ColorConstants.CssKeywords.Current;
    }

    @Override
    public com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> getValueMap() {
        return keywords;
    }
}
