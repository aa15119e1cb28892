package com.aspose.imaging.internal.xmpGraphicsImage;

import com.aspose.imaging.internal.conversion.StringUtils;

/**
 * Properties for graphics image namespace
 *
 **/
public final class GraphicsImageProperties
{
    /**
     * The XMP property for thumbnail format property ("xmpGImg:format")
     */
    public static final String format = StringUtils.concat(new String[]{"xmpGImg", ":format"});

    /**
     * The XMP property for the thumbnail width ("xmpGImg:width")
     */
    public static final String width = StringUtils.concat(new String[]{"xmpGImg", ":width"});

    /**
     * The XMP property for the thumbnail height ("xmpGImg:height")
     */
    public static final String height = StringUtils.concat(new String[]{"xmpGImg", ":height"});

    /**
     * The XMP property for the thumbnail image ("xmpGImg:image")
     */
    public static final String image = StringUtils.concat(new String[]{"xmpGImg", ":image"});

    /**
     * Each property is "xmpGImg" plus a colon and a local name, for example "xmpGImg:width". The
     * prefix is duplicated from GraphicsImageNamespace.prefix and must be kept in step with it.
     */
    private GraphicsImageProperties()
    {
    }
}
