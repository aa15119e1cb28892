/*
 * Dictionary key strings for color entries, with separate value keys for gray, red, green and
 * blue.
 */
package com.aspose.imaging.internal.pskeys;

public final class ColorKeys {
    public static final String colorsKey = "Colors";
    public static final String grayValuesKey = "GrayValues";
    public static final String redValuesKey = "RedValues";
    public static final String greenValuesKey = "GreenValues";
    public static final String blueValuesKey = "BlueValues";
    public static final String colorValuesKey = "ColorValues";

    private ColorKeys() {
    }
}
