/*
 * Integer constants for the two byte orders, registered by name through the base Enum's register
 * call when the class first initializes.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffByteOrder extends com.aspose.imaging.system.Enum {
    /**
     * Both bytes of each value are equal, so 0x4d4d and 0x4949 read as the same number in either
     * byte order.
     */
    public static final int BigEndian = 0x4d4d;
    public static final int LittleEndian = 0x4949;

    static {
        register(new TiffByteOrderRegistry());
    }

    private static final class TiffByteOrderRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffByteOrderRegistry() {
            super(TiffByteOrder.class, Integer.class);
            addConstant("BigEndian", BigEndian);
            addConstant("LittleEndian", LittleEndian);
        }
    }

    private TiffByteOrder() {
    }
}
