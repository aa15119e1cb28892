package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.system.Enum;

/**
 * <p>Specifies the unit of measure for a given data type.</p>
 */
public final class GraphicsUnit extends Enum {
    /**
     * Specifies the world coordinate system unit as the unit of measure.
     */
    public static final int WORLD = 0x00000000;
    /**
     * Specifies the unit of measure of the display device.
     */
    public static final int DISPLAY = 0x00000001;
    /**
     * Specifies a device pixel as the unit of measure.
     */
    public static final int PIXEL = 0x00000002;
    /**
     * Specifies a printer's point (1/72 inch) as the unit of measure.
     */
    public static final int POINT = 0x00000003;
    /**
     * Specifies the inch as the unit of measure.
     */
    public static final int INCH = 0x00000004;
    /**
     * Specifies the document unit as the unit of measure.
     */
    public static final int DOCUMENT = 0x00000005;
    /**
     * Specifies the millimeter as the unit of measure.
     */
    public static final int MILLIMETER = 0x00000006;

    static {
        // Registers the names used when converting GraphicsUnit values to and from text; each name
        // must stay paired with its numeric constant.
        Enum.register(new Enum.SimpleEnum(GraphicsUnit.class, Integer.class) {
            {
                addConstant("World", WORLD);
                addConstant("Display", DISPLAY);
                addConstant("Pixel", PIXEL);
                addConstant("Point", POINT);
                addConstant("Inch", INCH);
                addConstant("Document", DOCUMENT);
                addConstant("Millimeter", MILLIMETER);
            }
        });
    }
}
