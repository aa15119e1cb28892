/*
 * Holds a fixed set of PDF colour spaces, each with a name, an abbreviation and a count of
 * components per colour value. The private constructor and static instances mean each colour space
 * exists once and can be compared by reference. fromIndex maps a bitmap's colour space number to
 * one of these instances.
 */
package com.aspose.slides.internal.pdfgraphics;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.StringUtil;

public class ColorSpace2 {
    private ColorSpace2(String value, String abbr, int componentCount) {
        this.name = value;
        this.abbreviation = abbr;
        this.componentCount = componentCount;
    }

    public static ColorSpace2 fromIndex(int bitmapColorSpace) {
        // The mapping does not follow declaration order: 0 is DeviceRGB, 1 is Indexed, 2 is
        // DeviceGray, and any other value throws InvalidOperationException.
        switch (bitmapColorSpace) {
            case 0:
                return getDeviceRGB();
            case 1:
                return getIndexed();
            case 2:
                return getDeviceGray();
            default:
                throw new InvalidOperationException("Unknown bitmap color space.");
        }
    }

    public static ColorSpace2 getDeviceGray() {
        return deviceGray;
    }

    public static ColorSpace2 getDeviceRGB() {
        return deviceRGB;
    }

    public static ColorSpace2 getIndexed() {
        return indexed;
    }

    public static ColorSpace2 getPattern() {
        return pattern;
    }

    public final String getName() {
        return name;
    }

    public final int getComponentCount() {
        return componentCount;
    }

    private final String name;
    private final String abbreviation;
    private final int componentCount;

    private static final ColorSpace2 deviceGray = new ColorSpace2("DeviceGray", "G", 1);
    private static final ColorSpace2 deviceRGB = new ColorSpace2("DeviceRGB", "RGB", 3);
    private static final ColorSpace2 deviceCMYK = new ColorSpace2("DeviceCMYK", "CMYK", 4);
    /**
     * Indexed has one component because each sample is a single palette index. Pattern has none,
     * since its colour comes from the pattern itself.
     */
    private static final ColorSpace2 indexed = new ColorSpace2("Indexed", "I", 1);
    private static final ColorSpace2 pattern = new ColorSpace2("Pattern", StringUtil.EMPTY, 0);
}
