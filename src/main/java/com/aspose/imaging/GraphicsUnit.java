package com.aspose.imaging;

/**
 * Specifies the unit of measure of the display coordinate system.
 */
public final class GraphicsUnit extends com.aspose.imaging.system.Enum {
    /**
     * Specifies world coordinate system as the unit of measure.
     */
    public static final int World = 0;
    /**
     * Specifies a device unit as the unit of measure (usually an individual pixel)
     * for display presentation.
     */
    public static final int Display = 1;
    /**
     * Specifies a device pixel as the unit of measure.
     */
    public static final int Pixel = 2;
    /**
     * Specifies a printer's point (1/72 inch) as the unit of measure.
     */
    public static final int Point = 3;
    /**
     * Specifies the inch as the unit of measure.
     */
    public static final int Inch = 4;
    /**
     * Specifies the document unit (1/300 inch) as the unit of measure.
     */
    public static final int Document = 5;
    /**
     * Specifies the millimeter as the unit of measure.
     */
    public static final int Millimeter = 6;

    /**
     * Registration order follows the field declarations. Every name must match its int value.
     */
    private static final class GraphicsUnitEnumInfo extends com.aspose.imaging.system.Enum.SimpleEnum {
        GraphicsUnitEnumInfo() {
            super(GraphicsUnit.class, Integer.class);
            addConstant("World", 0L);
            addConstant("Display", 1L);
            addConstant("Pixel", 2L);
            // Point (3) is the unit that Font constructors use when none is given.
            addConstant("Point", 3L);
            addConstant("Inch", 4L);
            addConstant("Document", 5L);
            addConstant("Millimeter", 6L);
        }
    }

    static {
        register(new GraphicsUnitEnumInfo());
    }

    /**
     * Never instantiated; the type only carries int constants.
     */
    private GraphicsUnit() {
    }
}
