package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfDibColors enum describes what type of data the pixel format data in the pixels array contains 
 * and how map the indices in the pixel format data map to values in a color table
 */
public final class EmfDibColors extends Enum {
    /**
     * The color table is an array of RGBQuad objects containing RGB color values
     */
    public static final int DIB_RGB_COLORS = 0x00000000;
    /**
     * The color table is an array of 16-bit PaletteIndex objects.
     */
    public static final int DIB_PAL_COLORS = 0x00000001;
    /**
     * No color table exists, and given an index i in the pixels array, 
     * the pixel value MUST be treated as a 16-bit PaletteIndex object that indexes 
     * into the logical palette in the playback device context associated with the playback of this record.
     * If no logical palette exists at the time of the playback of this record, then the H scanline 
     * SHOULD be treated as the indexed color specification.
     */
    public static final int DIB_PAL_INDICES = 0x00000002;

    static {
        // Registers the DIB color usage values when the class loads.
        register(new DibColorsConstants());
    }

    private EmfDibColors() {

    }

    /**
     * Maps the three color table kinds, 0 to 2, to their names as Integer values.
     */
    private static final class DibColorsConstants extends Enum.SimpleEnum {
        DibColorsConstants() {
            super(EmfDibColors.class, Integer.class);
            addConstant("DIB_RGB_COLORS", DIB_RGB_COLORS);
            addConstant("DIB_PAL_COLORS", DIB_PAL_COLORS);
            addConstant("DIB_PAL_INDICES", DIB_PAL_INDICES);
        }
    }
}
