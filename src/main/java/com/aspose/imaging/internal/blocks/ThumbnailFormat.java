/*
 * Enum-style holder of the two thumbnail format codes, 0 for raw RGB and 1 for JPEG RGB, matching
 * the compression values ThumbnailImage tests. The static block registers them as KRawRgb and
 * KJpegRgb.
 */
package com.aspose.imaging.internal.blocks;

public final class ThumbnailFormat extends com.aspose.imaging.system.Enum
{
    public static final int RAW_RGB = 0;
    public static final int JPEG_RGB = 1;

    static
    {
        com.aspose.imaging.system.Enum.register(new ThumbnailFormatConstants());
    }

    private ThumbnailFormat()
    {
    }

    private static final class ThumbnailFormatConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        ThumbnailFormatConstants()
        {
            super(ThumbnailFormat.class, Integer.class);
            this.addConstant("KRawRgb", 0L);
            this.addConstant("KJpegRgb", 1L);
        }
    }
}
