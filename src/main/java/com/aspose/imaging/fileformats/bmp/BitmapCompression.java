package com.aspose.imaging.fileformats.bmp;

/**
 * Holds the BMP compression codes as long constants rather than a Java enum. Unsigned 32-bit
 * header values read into a long can be compared against them directly.
 */
public final class BitmapCompression extends com.aspose.imaging.system.Enum {
    /**
     * The rgb
     */
    public static final long Rgb = 0L;

    /**
     * The rle8
     */
    public static final long Rle8 = 1L;

    /**
     * The rle4
     */
    public static final long Rle4 = 2L;

    /**
     * The bitfields
     */
    public static final long Bitfields = 3L;

    /**
     * The jpeg
     */
    public static final long Jpeg = 4L;

    /**
     * The png
     */
    public static final long Png = 5L;

    /**
     * The alpha bitfields
     */
    public static final long AlphaBitfields = 6L;

    /**
     * The dxt1
     */
    public static final long Dxt1 = 827611204L;

    static {
        // Every constant above needs a matching addEntry with the same name and value. A constant
        // left out here is not handed to the Enum base by register.
        EnumBuilder builder = new EnumBuilder();
        builder.addEntry("Rgb", 0L);
        builder.addEntry("Rle8", 1L);
        builder.addEntry("Rle4", 2L);
        builder.addEntry("Bitfields", 3L);
        builder.addEntry("Jpeg", 4L);
        builder.addEntry("Png", 5L);
        builder.addEntry("AlphaBitfields", 6L);
        builder.addEntry("Dxt1", 827611204L);
        register(builder);
    }

    /**
     * Prevents instances of the {@link BitmapCompression} class from being created.
     */
    private BitmapCompression() {
    }

    /**
     * Internal wrapper of enum builder api
     */
    private static final class EnumBuilder extends SimpleEnum {
        /**
         * Initializes a new instance of the EnumBuilder class
         */
        EnumBuilder() {
            // Ties the entries to BitmapCompression and declares Long as their value type,
            // matching the long constants.
            super(BitmapCompression.class, Long.class);
        }

        /**
         * Adds the entry.
         *
         * @param key   The key (name) of the entry
         * @param value The value of the entry
         */
        void addEntry(String key, long value) {
            super.addConstant(key, value);
        }
    }
}
