package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how the SetStretchBltMode Object method colors or deletes pixels in the existing destination image when compressing or stretching a source bitmap.
 */
public final class StretchMode extends Enum {
    /**
     * Performs a Boolean AND operation using the color values for the eliminated and existing pixels. If the bitmap is a monochrome bitmap, this mode preserves black pixels at the expense of white pixels.
     */
    public static final int BlackOnWhite = 1;
    /**
     * Performs a Boolean OR operation using the color values for the eliminated and existing pixels. If the bitmap is a monochrome bitmap, this mode preserves white pixels at the expense of black pixels.
     */
    public static final int WhiteOnBlack = 2;
    /**
     * Deletes the pixels. This mode deletes all eliminated lines of pixels without an attempt to preserve their color information.
     */
    public static final int ColorOnColor = 3;
    /**
     * Maps pixels from the source rectangle into blocks of pixels in the destination rectangle. The average color over the destination block of pixels approximates the color of the source pixels.
     */
    public static final int HalfTone = 4;

    private StretchMode() {
    }

    static {
        register(new StretchModeConstants());
    }

    /**
     * Simple enum: one value at a time, not combinable; values start at 1 and 0 is not defined.
     */
    private static final class StretchModeConstants extends SimpleEnum {
        StretchModeConstants() {
            super(StretchMode.class, Integer.class);
            addConstant("BlackOnWhite", BlackOnWhite);
            addConstant("WhiteOnBlack", WhiteOnBlack);
            addConstant("ColorOnColor", ColorOnColor);
            addConstant("HalfTone", HalfTone);
        }
    }
}
