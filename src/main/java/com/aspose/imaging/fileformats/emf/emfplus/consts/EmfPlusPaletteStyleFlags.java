package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Defines values for how a palette is used.
 */
@TypeAttribute
public final class EmfPlusPaletteStyleFlags extends Enum {

    // <summary>
    // Alpha values are used in the palette entries.
    // </summary>
    public static final int PaletteStyleHasAlpha = 0x1;

    // <summary>
    // The palette is a global optimal palette for the metafile.
    // </summary>
    public static final int PaletteStyleGrayScale = 0x2;

    // <summary>
    // The palette is the halftone palette. If the flag is not set, the palette is optimal for this metafile.
    // </summary>
    public static final int PaletteStyleHalftone = 0x4;

    /**
     * Private constructor; the class only carries palette style bit values.
     */
    private EmfPlusPaletteStyleFlags() {
    }

    /**
     * FlaggedEnum is used because these are single bits, 1, 2 and 4, that can be combined. For
     * example, 0x5 means HasAlpha together with Halftone.
     */
    private static final class PaletteStyleFlagsRegistry extends FlaggedEnum {
        PaletteStyleFlagsRegistry() {
            super(EmfPlusPaletteStyleFlags.class, Integer.class);
            addConstant("PaletteStyleHasAlpha", PaletteStyleHasAlpha);
            addConstant("PaletteStyleGrayScale", PaletteStyleGrayScale);
            addConstant("PaletteStyleHalftone", PaletteStyleHalftone);
        }
    }

    static {
        // Registration happens once, when the class is loaded.
        Enum.register(new PaletteStyleFlagsRegistry());
    }
}
