package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for file source of exif
 */
public final class ExifFileSource extends Enum {
    private ExifFileSource()
    {
    }

    /// <summary>
    /// Others
    /// </summary>
    public static final byte Others = 0x00;
    /// <summary>
    /// Transparent Scanner
    /// </summary>
    public static final byte FilmScanner = 0x01;
    /// <summary>
    /// Reflex Scanner
    /// </summary>
    public static final byte ReflexionPrintScanner = 0x02;
    /// <summary>
    /// Camera
    /// </summary>
    public static final byte DigitalStillCamera = 0x03;

    static {
        Enum.register(new ExifFileSourceConstants());
    }

    /**
     * Byte is the value type, to match the byte fields. The values 0 to 3 registered here must
     * equal those fields.
     */
    private static final class ExifFileSourceConstants extends SimpleEnum {
        ExifFileSourceConstants() {
            super(ExifFileSource.class, Byte.class);
            addConstant("Others", 0);
            addConstant("FilmScanner", 1);
            addConstant("ReflexionPrintScanner", 2);
            addConstant("DigitalStillCamera", 3);
        }
    }
}
