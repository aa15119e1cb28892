package com.aspose.imaging.fileformats.eps;

/**
 * Entity format, that represents to export of <see cref="EpsImage"/> 
 */
public final class EpsPreviewFormat extends com.aspose.imaging.system.Enum
{
    private static final class PreviewFormatDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        PreviewFormatDefinition()
        {
            super(EpsPreviewFormat.class, Integer.class);
            // The registered values must match the int constants below, which callers use in
            // switch statements.
            this.addConstant("Default", 0L);
            this.addConstant("TIFF", 1L);
            this.addConstant("WMF", 2L);
            this.addConstant("PhotoshopThumbnail", 3L);
            this.addConstant("PostScriptRendering", 4L);
        }
    }
    
    /**
     * Export to <c>Jpeg</c> interchange color image. <c>RasterImageLarge</c> preview of photoshop thumbnail or document rendering will be used.
     */
    public static final int Default = 0;
    /**
     * RasterImage image in <c>TIFF</c> format.
     */
    public static final int TIFF = 1;
    /**
     * Windows Metafile (<c>WMF</c>)
     */
    public static final int WMF = 2;
    /**
     * Photoshop thumbnail
     */
    public static final int PhotoshopThumbnail = 3;
    /**
     * PostScript rendering
     */
    public static final int PostScriptRendering = 4;
    
    static
    {
        com.aspose.imaging.system.Enum.register(new PreviewFormatDefinition());
    }

    private EpsPreviewFormat()
    {
        // Prevents default instance creation
    }
}
