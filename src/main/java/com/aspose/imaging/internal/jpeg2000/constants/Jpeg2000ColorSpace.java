/*
 * Lists colour-space codes as int constants, with -1 for unknown and 0 for unspecified. During
 * static initialization each value is mirrored into the enum registry under its own name, so a
 * code can be found by name as well as by number.
 */
package com.aspose.imaging.internal.jpeg2000.constants;

public final class Jpeg2000ColorSpace extends com.aspose.imaging.system.Enum {
    public static final int COLOR_UNKNOWN = (int) -1;
    public static final int COLOR_UNSPECIFIED = (int) 0;
    public static final int COLOR_SRGB = (int) 1;
    public static final int COLOR_GRAY = (int) 2;
    public static final int COLOR_SYCC = (int) 3;
    public static final int COLOR_EYCC = (int) 4;
    public static final int COLOR_CMYK = (int) 5;

    static {

        register(new ColorSpaceConstants());
    }

    /**
     * The private constructor keeps the class from being instantiated, since it only carries
     * constants.
     */
    private Jpeg2000ColorSpace() {
    }

    private static final class ColorSpaceConstants extends SimpleEnum {
        ColorSpaceConstants() {
            super(Jpeg2000ColorSpace.class, Integer.class);
            addConstant("Unknown", -1L);
            addConstant("Unspecified", 0L);
            addConstant("SRgb", 1L);
            addConstant("Gray", 2L);
            addConstant("SYcc", 3L);
            addConstant("EYcc", 4L);
            addConstant("Cmyk", 5L);
        }

    }
}
