package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

/**
 * Integer unit codes registered by name. The numbers are not contiguous from zero; PIXEL starts at
 * 2.
 */
public final class MetafileFrameUnit extends Enum {
    /**
     * Specifies document unit of measurement.
     */
    public static final int DOCUMENT = 5;
    /**
     * Specifies gdi unit.
     */
    public static final int GDI_COMPATIBLE = 7;
    /**
     * Specifies "inch" unit measurement.
     */
    public static final int INCH = 4;
    /**
     * Specifies millimeter unit of measurement.
     */
    public static final int MILLIMETER = 6;
    /**
     * Specifies pixel unit of measurement.
     */
    public static final int PIXEL = 2;
    /**
     * Specifies point unit of measurement.
     */
    public static final int POINT = 3;

    static {
        // Registration happens in the class initializer, so the names resolve only once this class
        // has loaded.
        register(new SimpleEnum(MetafileFrameUnit.class, Integer.class) {
            {
                addConstant("Document", DOCUMENT);
                addConstant("GdiCompatible", GDI_COMPATIBLE);
                addConstant("Inch", INCH);
                addConstant("Millimeter", MILLIMETER);
                addConstant("Pixel", PIXEL);
                addConstant("Point", POINT);
            }
        });
    }

}
