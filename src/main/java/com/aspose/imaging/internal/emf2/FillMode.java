/*
 * Polygon fill rules Alternate (1) and Winding (2), stored as int fields and registered as
 * matching name/value pairs; the values start at 1, not 0.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class FillMode extends Enum {
    private FillMode() {
    }

    static {
        register(new FillModeValues());
    }

    private static final class FillModeValues extends SimpleEnum {
        FillModeValues() {
            super(FillMode.class, Integer.class);
            addConstant("Alternate", 0x1L);
            addConstant("Winding", 0x2L);
        }
    }

    public static final int Alternate = 0x1;
    public static final int Winding = 0x2;
}
