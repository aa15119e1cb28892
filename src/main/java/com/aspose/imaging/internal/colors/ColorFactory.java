/*
 * Static factory that cannot be instantiated; each overload hands back an AsciiEncoding2 by
 * delegating to the matching AsciiEncoding2 method: the default, one built from a string, or one
 * built from an int.
 */
package com.aspose.imaging.internal.colors;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public final class ColorFactory {
    private ColorFactory() {
    }

    public static AsciiEncoding2 create() {
        return AsciiEncoding2.getDefault();
    }

    public static AsciiEncoding2 create(String value) {
        return AsciiEncoding2.fromString(value);
    }

    public static AsciiEncoding2 create(int color) {
        return AsciiEncoding2.fromValue(color);
    }
}
