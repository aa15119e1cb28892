package com.aspose.imaging.internal.opc;

/**
 * Content type constants.
 */
public final class ContentTypes {
    public static final String XML = "application/xml";

    /**
     * Content type for relationships.
     */
    public static final String RELATIONSHIPS =
            "application/vnd.openxmlformats-package.relationships+xml";

    /**
     * Content type for tiff.
     */
    public static final String TIFF = "image/tiff";
    /**
     * Content type for bitmap.
     */
    public static final String BMP = "image/bmp";
    /**
     * Content type for png.
     */
    public static final String PNG = "image/png";
    /**
     * Content type for gif.
     */
    public static final String GIF = "image/gif";
    /**
     * Content type for jpeg.
     */
    public static final String JPEG = "image/jpeg";
    /**
     * Content type for emf.
     */
    public static final String EMF = "image/x-emf";
    /**
     * Content type for wmf.
     */
    public static final String WMF = "image/x-wmf";
    /**
     * Content type for pcz.
     */
    public static final String PCZ = "image/x-pcz";

    /**
     * Content type for XPS document.
     */
    public static final String XPS = "application/vnd.ms-xpsdocument";

    /**
     * Content type for PDF document.
     */
    public static final String PDF = "application/pdf";

    /**
     * Content type for SWF document.
     */
    public static final String SWF = "application/x-shockwave-flash";

    /**
     * Content type for obfuscated font.
     */
    public static final String OBFUSCATED_FONT =
            "application/vnd.openxmlformats-officedocument.obfuscatedFont";

    // don't instantiate.
    private ContentTypes() {
    }
}
