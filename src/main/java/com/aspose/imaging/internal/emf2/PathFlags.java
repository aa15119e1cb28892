/*
 * Path flag values Null (0), Reserved (1), Explicit (2) and Nocollapse (4), kept as int fields and
 * registered as name/value pairs.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class PathFlags extends Enum {
    private PathFlags() {
    }

    static {
        register(new PathFlagsValues());
    }

    private static final class PathFlagsValues extends SimpleEnum {
        PathFlagsValues() {
            super(PathFlags.class, Integer.class);
            addConstant("Null", 0L);
            addConstant("Explicit", 2L);
            addConstant("Nocollapse", 4L);
            // Reserved is registered last although its value 1 is below Explicit. Each nonzero
            // value is a single bit.
            addConstant("Reserved", 1L);
        }
    }

    public static final int Null = 0x0;
    public static final int Explicit = 0x2;
    public static final int Nocollapse = 0x4;
    public static final int Reserved = 0x1;
}
