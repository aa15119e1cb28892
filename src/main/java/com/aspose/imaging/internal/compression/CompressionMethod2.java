/*
 * Defines integer codes 0 to 3 for compression methods. The static block registers these names and
 * values with the Enum registry so that each code can be matched to a name.
 */
package com.aspose.imaging.internal.compression;

public final class CompressionMethod2 extends com.aspose.imaging.system.Enum {
    public static final int GIF = 0;
    public static final int GIF_LINEAR = 1;
    public static final int TIFF = 2;
    public static final int GIF_LOSSY = 3;

    static {
        com.aspose.imaging.system.Enum.register(new ConstantRegistry());
    }

    private CompressionMethod2() {
    }

    /**
     * Registers names with Integer as the value type. Each addConstant pair must match the value
     * of the field above it.
     */
    private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        ConstantRegistry() {
            super(CompressionMethod2.class, Integer.class);
            addConstant("Gif", 0L);
            addConstant("GifLinear", 1L);
            addConstant("Tiff", 2L);
            addConstant("GifLossy", 3L);
        }
    }
}
