/*
 * Names five palette kinds, monochrome plus color and grayscale at 4 and 8 bits, as int codes 0 to
 * 4, and registers them under display names with the Enum registry.
 */
package com.aspose.imaging.internal.dithering2;

import com.aspose.imaging.system.Enum;

final class PaletteFormat extends com.aspose.imaging.system.Enum
{

    public static final int monochrome = 0;

    public static final int color4Bit = 1;

    public static final int grayscale4Bit = 2;


    public static final int color8Bit = 3;


    public static final int grayscale8Bit = 4;

    private PaletteFormat()
    {
    }

    static {
        Enum.register(new SimpleEnum(PaletteFormat.class, Integer.class) {{
            addConstant("Monochrome", 0L);
            addConstant("Color4Bit", 1L);
            addConstant("Grayscale4Bit", 2L);
            addConstant("Color8Bit", 3L);
            addConstant("Grayscale8Bit", 4L);
        }});
    }
}
