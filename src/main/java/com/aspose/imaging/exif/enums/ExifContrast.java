/*
 * Holds the contrast codes 0 to 2 as int constants and registers their names with the Enum base
 * when the class is initialized.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for contrast represented in EXIF
 */
public final class ExifContrast extends Enum {
    private ExifContrast()
    {
    }
    /**
     * Normal contrast.
     */
    public static final int Normal = 0;
    /**
     * Low contrast.
     */
    public static final int Low = 1;	
    /**
     * High contrast.
     */
    public static final int High = 2;

    static {
        Enum.register(new ExifContrastConstants());
    }

    private static final class ExifContrastConstants extends SimpleEnum {
        ExifContrastConstants() {
            // Integer.class sets int as the underlying type, and each addConstant pair must repeat
            // a field's name and value exactly.
            super(ExifContrast.class, Integer.class);
            addConstant("Normal", 0);
            addConstant("Low", 1);
            addConstant("High", 2);
        }
    }
}
