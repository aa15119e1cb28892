/*
 * Defines the eight orientation codes, 1 to 8, as int constants and registers a name for each with
 * the Enum base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**** Different orientation which are supported by EXIF **
 */
public final class ExifOrientation extends Enum {
    private ExifOrientation()
    {
    }

    /**
     * Numbering starts at 1 with TopLeft, so 0 has no constant and no registered name.
     */
    public static final int TopLeft = 0x01;
    public static final int TopRight = 0x02;
    public static final int BottomRight = 0x03;
    public static final int BottomLeft = 0x04;
    public static final int LeftTop = 0x05;
    public static final int RightTop = 0x06;
    public static final int RightBottom = 0x07;
    public static final int LeftBottom = 0x08;

    static {
        Enum.register(new ExifOrientationConstants());
    }

    private static final class ExifOrientationConstants extends SimpleEnum {
        ExifOrientationConstants() {
            // The table repeats all eight field names and values, so a change to one side must be
            // copied to the other.
            super(ExifOrientation.class, Integer.class);
            addConstant("TopLeft", 1);
            addConstant("TopRight", 2);
            addConstant("BottomRight", 3);
            addConstant("BottomLeft", 4);
            addConstant("LeftTop", 5);
            addConstant("RightTop", 6);
            addConstant("RightBottom", 7);
            addConstant("LeftBottom", 8);
        }
    }
}
