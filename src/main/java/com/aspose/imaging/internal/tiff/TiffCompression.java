/*
 * Integer constants for TIFF compression schemes, registered with the shared Enum registry at
 * class load. TiffDirectory compares raw tag values against these same numbers, and TiffWriter's
 * compressionMap and isSupportedCompression are keyed by them.
 */
package com.aspose.imaging.internal.tiff;

final public class TiffCompression extends com.aspose.imaging.system.Enum {
    private TiffCompression() {
    }

    public static final int NONE = 1;
    public static final int RLE = 2;
    public static final int LZW = 5;
    public static final int CCITT3 = 3;
    public static final int CCITT4 = 4;
    public static final int JPEG = 6;
    public static final int PACK_BITS = 32773;

    static {
        com.aspose.imaging.system.Enum.register(new Values());
    }

    private static final class Values extends com.aspose.imaging.system.Enum.SimpleEnum {
        Values() {
            super(TiffCompression.class, Integer.class);
            // Each name here must keep the number of its matching constant, since these calls are
            // what the registry receives.
            addConstant("None", 1L);
            addConstant("Rle", 2L);
            addConstant("Lzw", 5L);
            addConstant("Ccitt3", 3L);
            addConstant("Ccitt4", 4L);
            addConstant("Jpeg", 6L);
            addConstant("PackBits", 32773L);
        }
    }
}
