/*
 * Coordinate measurement units, World through Millimetr numbered 0 to 6, kept as int fields and as
 * a registered name/value table that must match them.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class MapUnit extends Enum {
    private MapUnit() {
    }

    static {
        register(new MapUnitValues());
    }

    private static final class MapUnitValues extends SimpleEnum {
        MapUnitValues() {
            super(MapUnit.class, Integer.class);
            addConstant("World", 0L);
            addConstant("Display", 1L);
            addConstant("Pixel", 2L);
            addConstant("Point", 3L);
            addConstant("Inch", 4L);
            addConstant("Document", 5L);
            // The name is spelled Millimetr in both the table and the field, so any code matching
            // on the name string needs that exact spelling.
            addConstant("Millimetr", 6L);
        }
    }

    public static final int World = 0x0;
    public static final int Display = 0x1;
    public static final int Pixel = 0x2;
    public static final int Point = 0x3;
    public static final int Inch = 0x4;
    public static final int Document = 0x5;
    public static final int Millimetr = 0x6;
}
