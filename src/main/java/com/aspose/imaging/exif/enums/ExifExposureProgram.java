/*
 * Defines the nine exposure program codes, contiguous from 0 to 8, as int constants and registers
 * the same names and values with the Enum base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for exposure program of exif
 */
public final class ExifExposureProgram extends Enum {
    private ExifExposureProgram()
    {
    }
    /**
     * Code 0 is the undefined program; these fields carry no Javadoc, and the name table below
     * must be kept in step with them by hand.
     */
    public static final int Notdefined = 0;
    public static final int Manual = 1;
    public static final int Auto = 2;
    public static final int Aperturepriority = 3;
    public static final int Shutterpriority = 4;
    public static final int Creativeprogram = 5;
    public static final int Actionprogram = 6;
    public static final int Portraitmode = 7;
    public static final int Landscapemode = 8;

    static {
        Enum.register(new ExifExposureProgramConstants());
    }

    private static final class ExifExposureProgramConstants extends SimpleEnum {
        ExifExposureProgramConstants() {
            // Integer.class makes int the underlying type of the registered table.
            super(ExifExposureProgram.class, Integer.class);
            addConstant("Notdefined", 0);
            addConstant("Manual", 1);
            addConstant("Auto", 2);
            addConstant("Aperturepriority", 3);
            addConstant("Shutterpriority", 4);
            addConstant("Creativeprogram", 5);
            addConstant("Actionprogram", 6);
            addConstant("Portraitmode", 7);
            addConstant("Landscapemode", 8);
        }
    }
}
