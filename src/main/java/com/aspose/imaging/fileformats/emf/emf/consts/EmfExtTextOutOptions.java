/*
 * Lists the option bits of an extended text-out operation as int constants, and each constant is a
 * single bit. The constants are registered through a FlaggedEnum rather than a SimpleEnum, because
 * values are meant to be combined with bitwise OR. For example, ETO_OPAQUE | ETO_CLIPPED gives
 * 0x0006.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Class EmfExtTextOutOptions enum contains the metafile format flags const for ExtTextOut operation
 */
@TypeAttribute
public final class EmfExtTextOutOptions extends Enum {
    /**
     * Opaque.
     */
    public static final int ETO_OPAQUE = 0x0002;
    /**
     * Clipped.
     */
    public static final int ETO_CLIPPED = 0x0004;
    /**
     * Glyph index.
     */
    public static final int ETO_GLYPH_INDEX = 0x0010;
    /**
     * Right-to-left reading.
     */
    public static final int ETO_RTLREADING = 0x0080;
    /**
     * No Rect.
     */
    public static final int ETO_NO_RECT = 0x0100;
    /**
     * Small Chars.
     */
    public static final int ETO_SMALL_CHARS = 0x0200;
    /**
     * Numerics Local.
     */
    public static final int ETO_NUMERICSLOCAL = 0x0400;
    /**
     * Numerics Latin.
     */
    public static final int ETO_NUMERICSLATIN = 0x0800;
    /**
     * Ignore Language.
     */
    public static final int ETO_IGNORELANGUAGE = 0x1000;
    /**
     * Positioning Y.
     */
    public static final int ETO_PDY = 0x2000;
    /**
     * Reverse Index Map.
     */
    public static final int ETO_REVERSE_INDEX_MAP = 0x10000;

    static {
        // Runs once when the class loads, so the flag names are registered before first use.
        register(new ExtTextOutFlagConstants());
    }

    /**
     * Private so that the class holds only constants.
     */
    private EmfExtTextOutOptions() {

    }

    /**
     * Extends FlaggedEnum, unlike the other classes in this package, because these values are bits
     * that can be combined.
     */
    private static final class ExtTextOutFlagConstants extends Enum.FlaggedEnum {
        ExtTextOutFlagConstants() {
            // Integer.class matches the int constants. ETO_REVERSE_INDEX_MAP (0x10000) lies above
            // 16 bits, so a narrower type could not hold it.
            super(EmfExtTextOutOptions.class, Integer.class);
            addConstant("ETO_OPAQUE", ETO_OPAQUE);
            addConstant("ETO_CLIPPED", ETO_CLIPPED);
            addConstant("ETO_GLYPH_INDEX", ETO_GLYPH_INDEX);
            addConstant("ETO_RTLREADING", ETO_RTLREADING);
            addConstant("ETO_NO_RECT", ETO_NO_RECT);
            addConstant("ETO_SMALL_CHARS", ETO_SMALL_CHARS);
            addConstant("ETO_NUMERICSLOCAL", ETO_NUMERICSLOCAL);
            addConstant("ETO_NUMERICSLATIN", ETO_NUMERICSLATIN);
            addConstant("ETO_IGNORELANGUAGE", ETO_IGNORELANGUAGE);
            addConstant("ETO_PDY", ETO_PDY);
            // The highest bit registered; any new flag should take an unused single bit so it does
            // not overlap the existing ones.
            addConstant("ETO_REVERSE_INDEX_MAP", ETO_REVERSE_INDEX_MAP);
        }
    }
}
