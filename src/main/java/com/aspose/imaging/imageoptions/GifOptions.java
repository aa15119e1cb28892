package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.xmp.XmpPacketWrapper;

/**
 * Represents options for saving GIF images.
 */
public class GifOptions extends ImageOptionsBase
{
    /**
     * Initializes a new instance of the {@link GifOptions} class.
     */
    public GifOptions()
    {
        // Writing the trailer and correcting the palette are on by default; every other field
        // starts at zero or false.
        trailer = true;
        doPaletteCorrection = true;
    }

    public GifOptions(GifOptions source)
    {
        super(source);

        trailer = source.trailer;
        backgroundColorIndex = source.backgroundColorIndex;
        pixelAspectRatio = source.pixelAspectRatio;
        paletteSorted = source.paletteSorted;
        colorResolution = source.colorResolution;
        // The XMP wrapper is shared between the source and the copy, not duplicated.
        xmpData = source.xmpData;
        doPaletteCorrection = source.doPaletteCorrection;
        interlaced = source.interlaced;
        maxDiff = source.maxDiff;
    }

    /**
     * Gets or sets XMP packet data that can be included in the image.
     */
    @Override
    public XmpPacketWrapper getXmpData()
    {
        return xmpData;
    }
    @Override
    public void setXmpData(XmpPacketWrapper value)
    {
        xmpData = value;
    }

    /**
     * Gets or sets a value indicating whether correction of the palette is enabled. Default is True.
     */
    private boolean doPaletteCorrection;
    public boolean getDoPaletteCorrection()
    {
        return doPaletteCorrection;
    }
    public void setDoPaletteCorrection(boolean value)
    {
        doPaletteCorrection = value;
    }

    /**
     * Gets or sets the color resolution, from 0 to 7.
     */
    private byte colorResolution;
    public byte getColorResolution()
    {
        return colorResolution;
    }
    
    public void setColorResolution(byte value)
    {

        // Masking with 0xff treats the byte as unsigned, so negative bytes such as (byte)0x80
        // count as 128 and are rejected instead of slipping under 7.
        if ((value & 0xff) > 7)
        {
            throw new ArgumentOutOfRangeException("value", "The maximal value for color resolution is 7.");
        }

        colorResolution = value;

    }
    
    /**
     * Gets or sets a value indicating whether the palette is sorted.
     */
    private boolean paletteSorted;
    public boolean isPaletteSorted()
    {
        return paletteSorted;
    }
    public void setPaletteSorted(boolean value)
    {
        paletteSorted = value;
    }

    /**
     * Gets or sets the pixel aspect ratio.
     */
    private byte pixelAspectRatio;
    public byte getPixelAspectRatio()
    {
        return pixelAspectRatio;
    }
    public void setPixelAspectRatio(byte value)
    {
        pixelAspectRatio = value;
    }

    /**
     * Gets or sets the background color index.
     */
    private byte backgroundColorIndex;
    public byte getBackgroundColorIndex()
    {
        return backgroundColorIndex;
    }
    public void setBackgroundColorIndex(byte value)
    {
        backgroundColorIndex = value;
    }

    /**
     * Gets or sets a value indicating whether to write the trailer at the end of gif file.
     */
    private boolean trailer;
    public boolean hasTrailer()
    {
        return trailer;
    }
    public void setTrailer(boolean value)
    {
        trailer = value;
    }

    /**
     * Gets or sets interlacing of image.
     */
    private boolean interlaced;
    public boolean getInterlaced()
    {
        return interlaced;
    }
    public void setInterlaced(boolean value)
    {
        interlaced = value;
    }

    /**
     * Gets or sets the max difference between adjacent pixels.
     */
    private int maxDiff;
    public int getMaxDiff()
    {
        return maxDiff;
    }
    public void setMaxDiff(int value)
    {
        maxDiff = value;
    }

    @Override
    protected Object memberwiseClone()
    {
        // All GIF fields are copied by the copy constructor; a new field must be added there or
        // clones will reset it.
        return new GifOptions(this);
    }
}
