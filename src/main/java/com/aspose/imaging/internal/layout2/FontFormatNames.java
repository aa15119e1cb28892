/*
 * Groups font format names as string constants; the private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.imaging.internal.layout2;

public final class FontFormatNames {
    public static final String pfrFormat = "truedoc-pfr";
    public static final String embeddedOpenTypeFormat = "embedded-opentype";
    public static final String type1Format = "type-1";
    public static final String trueTypeFormat = "truetype";
    public static final String openTypeFormat = "opentype";
    public static final String trueTypeGxFormat = "truetype-gx";
    public static final String speedoFormat = "speedo";
    public static final String intellifontFormat = "intellifont";

    private FontFormatNames() {
    }
}
