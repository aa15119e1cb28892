package com.aspose.imaging.internal.printing;

/**
 * Unit codes 0 to 3 used by PrinterUnitConverter.
 */
public final class PrinterUnit extends com.aspose.imaging.system.Enum {
    /**
     * specifies the printer's unit of measure
     */
    public final static int DISPLAY = 0x00000000;
    /**
     * specifies the printer's unit of measure
     */
    public final static int THOUSANDTHS_OF_AN_INCH = 0x00000001;
    /**
     * specifies the printer's unit of measure
     */
    public final static int HUNDREDTHS_OF_A_MILLIMETER = 0x00000002;
    /**
     * specifies the printer's unit of measure
     */
    public final static int TENTHS_OF_A_MILLIMETER = 0x00000003;

    static {
        // Constants are registered by name so the values can be turned into names and back.
        com.aspose.imaging.system.Enum.register(new SimpleEnum(PrinterUnit.class, Integer.class) {
            {
                addConstant("Display", DISPLAY);
                addConstant("HundredthsOfAMillimeter", HUNDREDTHS_OF_A_MILLIMETER);
                addConstant("TenthsOfAMillimeter", TENTHS_OF_A_MILLIMETER);
                addConstant("ThousandthsOfAnInch", THOUSANDTHS_OF_AN_INCH);
            }
        });
    }

}
