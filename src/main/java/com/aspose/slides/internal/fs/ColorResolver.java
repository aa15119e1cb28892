/*
 * Turns a packed integer color into an opaque ArgbColor and runs it through
 * ColorMapper.toSystemColor. It returns the mapped color unless the mapper reports a system color,
 * in which case the unmapped color is kept.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.internal.events2.NameIndex;

public final class ColorResolver
{
    private static final NameIndex knownNames = new NameIndex(
            "buttonface",
            "threedface",
            "buttonhighlight",
            "threedlightshadow",
            "buttonshadow",
            "captiontext",
            "threeddarkshadow",
            "threedhighlight",
            "background",
            "buttontext",
            "infobackground",
            "lightgrey");

    public static ArgbColor getColor(int p)
    {
        return resolveColor(p);
    }

    // The value is packed as 0x00BBGGRR and is always made opaque.
    static ArgbColor resolveColor(int p) {
        // Example: p = 0x00336699 gives red 0x99, green 0x66 and blue 0x33; the masks drop any top
        // byte.
        ArgbColor newColor = ArgbColor.fromArgb(0xFF, p & 0xFF, (p >> 8) & 0xFF, (p >> 16) & 0xFF).copy();

        ArgbColor systemColor = ColorMapper.toSystemColor(newColor.copy()).copy();
        return systemColor.isSystemColor() ? newColor : systemColor;
    }
}
