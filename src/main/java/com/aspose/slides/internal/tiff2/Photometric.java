/*
 * Registers TIFF photometric interpretation codes with EnumBase, backed by Integer, in a static
 * initializer that runs on first load of the class.
 */
package com.aspose.slides.internal.tiff2;

import com.aspose.slides.ms.System.EnumBase;

public final class Photometric extends com.aspose.slides.ms.System.EnumBase
{
    static
    {
        register(new EnumBase.EnumRegistration(Photometric.class, Integer.class) {
            {
                // Undefined is the only negative value, -1. It lies outside the codes listed after
                // it, so it cannot clash with a real code.
                addConstant("Undefined", -1L);
                addConstant("MinIsWhite", 0L);
                addConstant("MinIsBlack", 1L);
                addConstant("Rgb", 2L);
                addConstant("Palette", 3L);
                addConstant("Mask", 4L);
                addConstant("Separated", 5L);
                addConstant("Ycbcr", 6L);
                // Code 7 is skipped, so the values are not contiguous.
                addConstant("Cielab", 8L);
                addConstant("Icclab", 9L);
                addConstant("Itulab", 10L);
                addConstant("Logl", 32844L);
                addConstant("Logluv", 32845L);
            }
        });
    }

    private Photometric() {}
}
