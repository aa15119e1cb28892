/*
 * Defines nine content-alignment values as single-bit int constants and registers them with the
 * Enum registry under capitalized names. Each row takes its own group of bits: top uses 1, 2 and
 * 4, middle uses 16, 32 and 64, and bottom uses 256, 512 and 1024.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.system.Enum;

public final class ContentAlignment extends Enum {
    public static final int bottomCenter = 512;
    public static final int bottomLeft = 256;
    public static final int bottomRight = 1024;
    public static final int middleCenter = 32;
    public static final int middleLeft = 16;
    public static final int middleRight = 64;
    public static final int topCenter = 2;
    public static final int topLeft = 1;
    public static final int topRight = 4;

    static {
        // Registered values must stay equal to the matching int fields above, because name lookups
        // through Enum use these numbers.
        Enum.register(new Enum.SimpleEnum(ContentAlignment.class, Integer.class) {
            {
                addConstant("BottomCenter", 512L);
                addConstant("BottomLeft", 256L);
                addConstant("BottomRight", 1024L);
                addConstant("MiddleCenter", 32L);
                addConstant("MiddleLeft", 16L);
                addConstant("MiddleRight", 64L);
                addConstant("TopCenter", 2L);
                addConstant("TopLeft", 1L);
                addConstant("TopRight", 4L);
            }
        });
    }
}
