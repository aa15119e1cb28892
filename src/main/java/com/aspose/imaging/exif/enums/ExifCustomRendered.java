/*
 * Defines the two custom-rendered codes, 0 and 1, as int constants and registers a matching name
 * table with the Enum base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for custom rendered of exif
 */
public final class ExifCustomRendered extends Enum {
    /**
     * Private so the class is never instantiated; callers use the constants as plain ints.
     */
    private ExifCustomRendered() 
    {
    }

    /**
     * Normal process.
     */
    public static final int NormalProcess = 0;
    /**
     * Custom process.
     */
    public static final int CustomProcess = 1;

    static {
        Enum.register(new ExifCustomRenderedConstants());
    }

    private static final class ExifCustomRenderedConstants extends SimpleEnum {
        ExifCustomRenderedConstants() {
            super(ExifCustomRendered.class, Integer.class);
            addConstant("NormalProcess", 0);
            addConstant("CustomProcess", 1);
        }
    }
}
