package com.aspose.imaging.internal.pdf;

/**
 * Filter types for a stream object.
 */
public final class StreamFilterType extends com.aspose.imaging.system.Enum
{
    /**
     Stream data are written uncompressed.
     */
    public static final int NONE = 0;

    /**
     Stream data are written run-length-encoded.
     */
    public static final int RLE = 1;

    /**
     Stream data are written LZW-encoded.
     */
    public static final int LZW = 2;

    /**
     Stream data are written Flate (ZIP) compressed.
     */
    public static final int FLATE = 3;

    static
    {
        // Registers names for the constants. Each value passed to addConstant must stay equal to
        // its int constant above.
        register(new FilterTypeRegistration());
    }

    private StreamFilterType()
    {
    }

    private static final class FilterTypeRegistration extends SimpleEnum
    {
        FilterTypeRegistration()
        {
            super(StreamFilterType.class, Integer.class);
            addConstant("None", 0L);
            addConstant("Rle", 1L);
            addConstant("Lzw", 2L);
            addConstant("Flate", 3L);
        }
    }
}
