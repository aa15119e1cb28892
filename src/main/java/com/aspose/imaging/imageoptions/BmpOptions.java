package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ResolutionSetting;

/**
 * The BMP raster image format options.
 */
public class BmpOptions extends ImageOptionsBase
{
    /**
     * Initializes a new instance of the {@link BmpOptions} class.
     */
    public BmpOptions()
    {
        // 0 is uncompressed BI_RGB, per the list on the compression field.
        compression = 0;
        bitsPerPixel = 32;
        // The default constructor sets 96 dpi on both axes; the copy constructor takes resolution
        // from the source through the base class.
        setResolutionSettings(new ResolutionSetting(96.0, 96.0));
    }

    public BmpOptions(BmpOptions source)
    {
        super(source);
        compression = source.compression;
        bitsPerPixel = source.bitsPerPixel;
    }

    /**
     * Gets or sets the number of bits per pixel.
     */
    private int bitsPerPixel;
    public int getBitsPerPixel()
    {
        return bitsPerPixel;
    }
    public void setBitsPerPixel(int value)
    {
        bitsPerPixel = value;
    }

    /**
     * Gets or sets the bitmap compression.
     * 0 - BI_RGB (uncompressed)
     * 1 - BI_RLE8
     * 2 - BI_RLE4
     * 3 - BI_BITFIELDS
     */

    private long compression;
    public long getCompression()
    {
        return compression;
    }
    /**
     * Not checked against the four listed codes; any long is stored.
     */
    public void setCompression(long value)
    {
        compression = value;
    }

    @Override
    protected Object memberwiseClone()
    {
        // This is a field copy: it goes through the copy constructor, so an options field added
        // later must be copied there too.
        return new BmpOptions(this);
    }
}
