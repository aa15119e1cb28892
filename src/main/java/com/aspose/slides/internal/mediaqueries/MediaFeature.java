/*
 * Builds media-query feature nodes from a feature name and an optional CSS value, and writes them
 * back as CSS text. Both factories lower-case the name, find its position in FEATURE_NAMES, and
 * switch on that position to pick the subclass to construct. The create factory covers only the
 * first four positions, while createWithType covers all 25. toCssString reads the two stored
 * fields, so a feature built without a value prints with no value part.
 */
package com.aspose.slides.internal.mediaqueries;

import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.strings.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public abstract class MediaFeature extends MediaQueryNode
{
    /**
     * Holds the name exactly as the caller passed it, because the factories pass the original
     * string and lower-case only for the lookup, so toCssString keeps the caller's casing.
     */
    private String name;
    /**
     * Stays null when the name-only constructor is used, and toCssString then leaves out the ":
     * value" part.
     */
    private com.aspose.slides.internal.for_.CssValue type;

    protected MediaFeature(String name)
    {
        this.name = name;
    }

    /**
     * Chains to the name-only constructor so the name is set before the value is stored.
     */
    protected MediaFeature(String name, com.aspose.slides.internal.for_.CssValue type)
    {
        this(name);
        this.type = type;
    }

    /**
     * Example: "Color" is lower-cased to "color", found at position 0, and gives a ColorFeature.
     * Names from position 4 on, such as "width", and any other index fall to the default and
     * return null, so callers must handle null.
     */
    public static MediaFeature create(String name)
    {
        switch (FEATURE_NAMES.indexOf(StringUtil.toLower(name)))
        {
            case 0: 
                return new com.aspose.slides.internal.mediafeatures.ColorFeature(name);
            case 1: 
                return new com.aspose.slides.internal.mediafeatures.ColorIndexFeature(name);
            case 2: 
                return new com.aspose.slides.internal.mediafeatures.MonochromeFeature(name);
            case 3: 
                return new com.aspose.slides.internal.mediafeatures.GridFeature(name);
            default: 
                return null;
        }
    }

    /**
     * Each case number must equal that name's position in FEATURE_NAMES, so inserting or
     * reordering a name shifts every later case. Example: "MIN-WIDTH" becomes "min-width", found
     * at position 5, and gives a MinWidthFeature; any other index returns null.
     */
    public static MediaFeature createWithType(String name, com.aspose.slides.internal.for_.CssValue type)
    {
        switch (FEATURE_NAMES.indexOf(StringUtil.toLower(name)))
        {
            case 0: 
                return new com.aspose.slides.internal.mediafeatures.ColorFeature(name, type);
            case 1: 
                return new com.aspose.slides.internal.mediafeatures.ColorIndexFeature(name, type);
            case 2: 
                return new com.aspose.slides.internal.mediafeatures.MonochromeFeature(name, type);
            case 3: 
                return new com.aspose.slides.internal.mediafeatures.GridFeature(name, type);
            // Positions 4 and above can be reached only through this factory, not through create.
            case 4: 
                return new com.aspose.slides.internal.mediafeatures.WidthFeature(name, type);
            case 5: 
                return new com.aspose.slides.internal.mediafeatures.MinWidthFeature(name, type);
            case 6: 
                return new com.aspose.slides.internal.mediafeatures.MaxWidthFeature(name, type);
            case 7: 
                return new com.aspose.slides.internal.mediafeatures.HeightFeature(name, type);
            case 8: 
                return new com.aspose.slides.internal.mediafeatures.MinHeightFeature(name, type);
            case 9: 
                return new com.aspose.slides.internal.mediafeatures.MaxHeightFeature(name, type);
            case 10: 
                return new com.aspose.slides.internal.mediafeatures.DeviceWidthFeature(name, type);
            case 11: 
                return new com.aspose.slides.internal.mediafeatures.MinDeviceWidthFeature(name, type);
            case 12: 
                return new com.aspose.slides.internal.mediafeatures.MaxDeviceWidthFeature(name, type);
            case 13: 
                return new com.aspose.slides.internal.mediafeatures.DeviceHeightFeature(name, type);
            case 14: 
                return new com.aspose.slides.internal.mediafeatures.MinDeviceHeightFeature(name, type);
            case 15: 
                return new com.aspose.slides.internal.mediafeatures.MaxDeviceHeightFeature(name, type);
            case 16: 
                return new com.aspose.slides.internal.mediafeatures.OrientationFeature(name, type);
            case 17: 
                return new com.aspose.slides.internal.mediafeatures.AspectRatioFeature(name, type);
            case 18: 
                return new com.aspose.slides.internal.mediafeatures.DeviceAspectRatioFeature(name, type);
            case 19: 
                return new com.aspose.slides.internal.mediafeatures.MinColorFeature(name, type);
            case 20: 
                return new com.aspose.slides.internal.mediafeatures.MaxColorFeature(name, type);
            case 21: 
                return new com.aspose.slides.internal.mediafeatures.ResolutionFeature(name, type);
            case 22: 
                return new com.aspose.slides.internal.mediafeatures.MinResolutionFeature(name, type);
            case 23: 
                return new com.aspose.slides.internal.mediafeatures.MaxResolutionFeature(name, type);
            // Position 24 is the last entry in the list, "scan".
            case 24: 
                return new com.aspose.slides.internal.mediafeatures.IntegerValueMatcher(name, type);
            default: 
                return null;
        }
    }

    /**
     * Example: name "min-width" with a value whose CSS text is "600px" gives "(min-width: 600px)",
     * and name "color" with no value gives "(color)".
     */
    @Override
    public String toCssString()
    {
        StringAccumulator sb = new StringAccumulator();

        sb.append("(");
        sb.append(name);
        if (type != null)
        {
            // The {0} placeholder is replaced by the value's CSS text.
            sb.appendFormat(": {0}", type.getCssText());
        }
        sb.append(")");

        return sb.toString();
    }

    /**
     * The order of this list is shared with both switches above, and every entry is lower case
     * because each lookup lower-cases its input first.
     */
    private static final NameIndex FEATURE_NAMES = new NameIndex(
        "color", 
        "color-index", 
        "monochrome", 
        "grid", 
        "width", 
        "min-width", 
        "max-width", 
        "height", 
        "min-height", 
        "max-height", 
        "device-width", 
        "min-device-width", 
        "max-device-width", 
        "device-height", 
        "min-device-height", 
        "max-device-height", 
        "orientation", 
        "aspect-ratio", 
        "device-aspect-ratio", 
        "min-color", 
        "max-color", 
        "resolution", 
        "min-resolution", 
        "max-resolution", 
        "scan"
        );
}
