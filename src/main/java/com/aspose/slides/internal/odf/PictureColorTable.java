/*
 * Converts picture color mode names to integer codes and back through a single package-private
 * EnumNames table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.EnumNames;

public class PictureColorTable
{
    static int fromName(String name)
    {
        // There is no contains check here, so an unknown name returns whatever indexOf gives for
        // it, with no fallback.
        return names.indexOf(name);
    }

    static String toName(int enumValue)
    {
        return names.nameOf(enumValue);
    }

    private static final EnumNames names = new EnumNames(1,
        new String[]
        {
            "color",
            "auto",
            "grayScale",
            "lightGrayScale",
            "inverseGray",
            "grayOutline",
            "highContrast",
            "black",
            "white",
            "hide",
            "undrawn",
            "blackTextAndLines"
        });
}
