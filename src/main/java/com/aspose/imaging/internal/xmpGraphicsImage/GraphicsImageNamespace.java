package com.aspose.imaging.internal.xmpGraphicsImage;

/**
 * Define XMP namespace for graphics image
 *
 **/
public final class GraphicsImageNamespace
{
    /**
     * The XMP namespace prefix for graphics image
     */
    public static final String prefix = "xmpGImg";
    /**
     * Format value kept next to the prefix. It is compared or written exactly as spelled,
     * including its case.
     */
    public static final String jpegFormat = "JPEG";

    /**
     * Holds only constants and is never instantiated.
     */
    private GraphicsImageNamespace()
    {
    }
}
