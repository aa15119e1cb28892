/*
 * Integer codes for the two fill orders, Msb2Lsb 1 and Lsb2Msb 2, registered by name through the
 * base Enum's register call when the class initializes.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffFillOrders extends com.aspose.imaging.system.Enum {
    /**
     * Numbering starts at 1, so 0 matches no fill order here.
     */
    public static final int Msb2Lsb = 1;
    public static final int Lsb2Msb = 2;

    static {
        register(new TiffFillOrdersRegistry());
    }

    private static final class TiffFillOrdersRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffFillOrdersRegistry() {
            super(TiffFillOrders.class, Integer.class);
            addConstant("Msb2Lsb", Msb2Lsb);
            addConstant("Lsb2Msb", Lsb2Msb);
        }
    }

    private TiffFillOrders() {
    }
}
