/*
 * Defines three density unit codes as byte constants and registers them in the Enum registry under
 * Byte. The registered literals 0, 1 and 2 must be kept equal to the constants.
 */
package com.aspose.imaging.internal.jpeg4;

public final class DensityUnits extends com.aspose.imaging.system.Enum {

    public static final byte NoUnits = (byte) 0;
    public static final byte PixelsPerInch = (byte) 1;
    public static final byte PixelsPerCm = (byte) 2;

    private DensityUnits() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(DensityUnits.class, Byte.class) {
            {
                addConstant("NoUnits", 0L);
                addConstant("PixelsPerInch", 1L);
                addConstant("PixelsPerCm", 2L);
            }
        });
    }
}
