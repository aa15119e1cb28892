/*
 * Defines the two GPS altitude reference codes, 0 above and 1 below sea level, as byte constants
 * with a registered name table.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * GPS Altitude Reference
 */
public final class ExifGPSAltitudeRef extends Enum {
    private ExifGPSAltitudeRef()
    {
    }

    public static final byte AboveSeaLevel = 0x00;
    public static final byte BelowSeaLevel = 0x01;

    static {
        Enum.register(new ExifGPSAltitudeRefConstants());
    }

    private static final class ExifGPSAltitudeRefConstants extends SimpleEnum {
        ExifGPSAltitudeRefConstants() {
            // Byte.class matches the byte field type, though addConstant receives int literals.
            super(ExifGPSAltitudeRef.class, Byte.class);
            addConstant("AboveSeaLevel", 0);
            addConstant("BelowSeaLevel", 1);
        }
    }
}
