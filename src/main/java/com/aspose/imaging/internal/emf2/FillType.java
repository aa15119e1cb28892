/*
 * Brush fill kinds numbered 0 to 4, from Solid through LinearGradient, kept as int fields and
 * registered with the Enum base as a name/value table in the same order, so both must change
 * together.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class FillType extends Enum {
    private FillType() {
    }

    static {
        register(new FillTypeValues());
    }

    private static final class FillTypeValues extends SimpleEnum {
        FillTypeValues() {
            super(FillType.class, Integer.class);
            addConstant("Solid", 0L);
            addConstant("Hatch", 1L);
            addConstant("Textured", 2L);
            addConstant("PathGradient", 3L);
            addConstant("LinearGradient", 4L);
        }
    }

    public static final int Solid = 0x0;
    public static final int Hatch = 0x1;
    public static final int Textured = 0x2;
    public static final int PathGradient = 0x3;
    public static final int LinearGradient = 0x4;
}
