/*
 * Declares the two EXIF YCbCr positioning codes, Centered as 1 and CoSited as 2, as int constants.
 * When the class is initialized, a nested SimpleEnum registrar registers each name with its value
 * in the shared Enum support.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Represents the YCbCr positioning type of pixel data.
 */
public final class ExifYCbCrPositioning extends Enum
{
    static
    {
        Enum.register(new YCbCrPositioningRegistrar());
    }

    private ExifYCbCrPositioning()
    {
    }

	/** Centered. */
	public static final int Centered = 1;
	/** Co-sited. */
	public static final int CoSited = 2;

    private static final class YCbCrPositioningRegistrar extends SimpleEnum
    {
        YCbCrPositioningRegistrar()
        {
            // The names registered below are paired with the int fields, boxed as Integer.
            super(ExifYCbCrPositioning.class, Integer.class);
            addConstant("Centered", Centered);
            addConstant("CoSited", CoSited);
        }
    }

}
