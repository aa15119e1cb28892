/*
 * Declares the integer type codes of the three animation chunks and registers them with the enum
 * framework under their four-letter names, which ChunkReader uses through EnumExtensions.toString
 * in its CRC error message.
 */
package com.aspose.imaging.internal.png3;

public final class PngChunkType extends com.aspose.imaging.system.Enum {
    /**
     * Animation control chunk
     */
    public static final int ACTL_TYPE = 0x6163544C;

    /**
     * Frame control chunk
     */
    public static final int FCTL_TYPE = 0x6663544C;

    /**
     * Frame data chunk
     */
    public static final int FDAT_TYPE = 0x66644154;

    private PngChunkType() {
        // Empty constructor
    }

    static {
        register(new PngChunkTypeInfo());
    }

    private static final class PngChunkTypeInfo extends SimpleEnum {
        PngChunkTypeInfo() {
            super(PngChunkType.class, Integer.class);
            // Codes are stored as unsigned longs, so any code with the high bit set would still
            // register as a non-negative value.
            addConstant("acTL", Integer.toUnsignedLong(PngChunkType.ACTL_TYPE));
            addConstant("fcTL", Integer.toUnsignedLong(PngChunkType.FCTL_TYPE));
            addConstant("fdAT", Integer.toUnsignedLong(PngChunkType.FDAT_TYPE));
        }
    }
}
