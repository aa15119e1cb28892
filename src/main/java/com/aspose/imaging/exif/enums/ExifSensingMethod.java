/*
 * Defines seven sensing method codes as int constants and registers a name for each with the Enum
 * base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for sensing method of exif
 */
public final class ExifSensingMethod extends Enum {
    private ExifSensingMethod()
    {
    }

    /**
     * Numbering starts at 1 for Notdefined and runs 1 to 5, then 7 and 8, so 0 and 6 get no
     * constant and no registered name.
     */
    public static final int Notdefined = 1;
    public static final int OneChipColorArea = 2;
    public static final int TwoChipColorArea = 3;
    public static final int ThreeChipColorArea = 4;
    public static final int Colorsequentialarea = 5;
    public static final int Trilinearsensor = 7;
    public static final int Colorsequentiallinear = 8;

    static {
        Enum.register(new ExifSensingMethodConstants());
    }

    private static final class ExifSensingMethodConstants extends SimpleEnum {
        ExifSensingMethodConstants() {
            super(ExifSensingMethod.class, Integer.class);
            // Each addConstant call copies one field above, so the gap at 6 shows in both lists.
            addConstant("Notdefined", 1);
            addConstant("OneChipColorArea", 2);
            addConstant("TwoChipColorArea", 3);
            addConstant("ThreeChipColorArea", 4);
            addConstant("Colorsequentialarea", 5);
            addConstant("Trilinearsensor", 7);
            addConstant("Colorsequentiallinear", 8);
        }
    }
}
