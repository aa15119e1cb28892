/*
 * Defines the brush style codes as int constants and registers the same names and values with the
 * Enum base from a static initializer. The int fields and the registered pairs have to be kept
 * equal by hand.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class BrushStyle extends Enum {
    private BrushStyle() {
    }

    static {
        register(new BrushStyleValues());
    }

    private static final class BrushStyleValues extends SimpleEnum {
        BrushStyleValues() {
            super(BrushStyle.class, Integer.class);
            addConstant("Solid", 0L);
            addConstant("Null", 1L);
            // Hollow is registered with the same value as Null, so two names map to 1. The int
            // field below keeps them equal by aliasing Null.
            addConstant("Hollow", 1L);
            addConstant("Hatched", 2L);
            addConstant("Pattern", 3L);
            addConstant("Indexed", 4L);
            addConstant("DibPattern", 5L);
            addConstant("DibPatternPt", 6L);
            addConstant("Pattern8x8", 7L);
            addConstant("DibPattern8x8", 8L);
            addConstant("MonoPattern", 9L);
            addConstant("Textured", 240L);
        }
    }

    public static final int Solid = 0x0;
    public static final int Null = 0x1;
    public static final int Hollow = Null;
    public static final int Hatched = 0x2;
    public static final int Pattern = 0x3;
    public static final int Indexed = 0x4;
    public static final int DibPattern = 0x5;
    public static final int DibPatternPt = 0x6;
    public static final int Pattern8x8 = 0x7;
    public static final int DibPattern8x8 = 0x8;
    public static final int MonoPattern = 0x9;
    public static final int Textured = 0xf0;
}
