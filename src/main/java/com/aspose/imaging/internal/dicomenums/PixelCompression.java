/*
 * Defines nine pixel compression constants, numbered 0 to 8 in order. When the class initializes,
 * its static block registers a descriptor that maps each display name, from "Uncompressed" to
 * "None", to its integer. The names and values are the shown constants, so adding a constant also
 * needs a matching addConstant call to keep the name mapping complete.
 */
package com.aspose.imaging.internal.dicomenums;

public final class PixelCompression extends com.aspose.imaging.system.Enum
{
    public static final int uncompressed = 0;
    public static final int jpeg = 1;
    public static final int jpeg2000 = 2;
    public static final int rle = 3;
    public static final int rfc = 4;
    public static final int jpip = 5;
    public static final int mpeg2 = 6;
    public static final int mpeg4 = 7;
    public static final int none = 8;

    static
    {
        // Registration runs once, when the class is first initialized.
        register(new PixelCompressionDescriptor());
    }

    private PixelCompression()
    {
    }

    private static final class PixelCompressionDescriptor extends SimpleEnum
    {
        PixelCompressionDescriptor()
        {
            super(PixelCompression.class, Integer.class);
            addConstant("Uncompressed", PixelCompression.uncompressed);
            addConstant("Jpeg", PixelCompression.jpeg);
            addConstant("Jpeg2000", PixelCompression.jpeg2000);
            addConstant("Rle", PixelCompression.rle);
            addConstant("Rfc", PixelCompression.rfc);
            addConstant("Jpip", PixelCompression.jpip);
            addConstant("Mpeg2", PixelCompression.mpeg2);
            addConstant("Mpeg4", PixelCompression.mpeg4);
            // None has the value 8 and is separate from Uncompressed, which has the value 0.
            addConstant("None", PixelCompression.none);
        }
    }
}
