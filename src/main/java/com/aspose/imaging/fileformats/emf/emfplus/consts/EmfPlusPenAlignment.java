package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the alignment of a pen.
 */
public final class EmfPlusPenAlignment extends Enum {

    // <summary>
    // The pen inset is centered on the theoretical line.
    // </summary>
    public static final int PenAlignmentCenter = 0x0;

    // <summary>
    // The pen inset lies "inside" the theoretical line.
    // </summary>
    public static final int PenAlignmentInset = 0x1;

    // <summary>
    // The left edge of the pen lies on the theoretical line. Applicable only to linear pens.
    // </summary>
    public static final int PenAlignmentLeft = 0x2;

    // <summary>
    // The pen outset lies "outside" of the theoretical line.
    // </summary>
    public static final int PenAlignmentOutset = 0x3;

    // <summary>
    // The right edge of the pen lies on the theoretical line. Applicable only to linear pens.
    // </summary>
    public static final int PenAlignmentRight = 0x4;

    /**
     * Private constructor; the class only carries alignment codes.
     */
    private EmfPlusPenAlignment() {
    }

    /**
     * Plain registry: the alignment is a single code from 0 to 4, not a bit set, so combined
     * values have no name.
     */
    private static final class PenAlignmentRegistry extends SimpleEnum {
        PenAlignmentRegistry() {
            super(EmfPlusPenAlignment.class, Integer.class);
            addConstant("PenAlignmentCenter", PenAlignmentCenter);
            addConstant("PenAlignmentInset", PenAlignmentInset);
            addConstant("PenAlignmentLeft", PenAlignmentLeft);
            addConstant("PenAlignmentOutset", PenAlignmentOutset);
            addConstant("PenAlignmentRight", PenAlignmentRight);
        }
    }

    static {
        // Registration runs in static initialization.
        Enum.register(new PenAlignmentRegistry());
    }
}
