package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.exif.JpegExifData;
import com.aspose.imaging.fileformats.jpeg.JFIFData;
import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.xmp.XmpPacketWrapper;

/**
 * The JPEG raster image format options.
 */
public class JpegOptions extends ImageOptionsBase
{
    /**
     * Initializes a new instance of the {@link JpegOptions} class.
     */
    public JpegOptions()
    {
        // 100 * 1024 * 1024 = 104857600 bytes, that is 100 MiB.
        this.defaultMemoryAllocationLimit = 100 * 1024 * 1024;
        compressionType = 0;
        colorType = 1;
        bitsPerChannel = 8;
        sampleRoundingMode = 0;

        preblendAlphaIfPresent = true;
        resolutionUnit = 1;
        // Setting quality through the setter also fills in scaledQuality: 75 gives 200 - 150 = 50.
        this.setQuality(75);
    }

    public JpegOptions(JpegOptions source)
    {
        super(source);

        bitsPerChannel = source.bitsPerChannel;
        cmykColorProfile = source.cmykColorProfile;
        colorType = source.colorType;
        comment = source.comment;
        compressionType = source.compressionType;
        defaultMemoryAllocationLimit = source.defaultMemoryAllocationLimit;
        exifData = source.exifData;
        horizontalSampling = source.horizontalSampling;
        jfif = source.jfif;
        jpegLsAllowedLossyError = source.jpegLsAllowedLossyError;
        jpegLsInterleaveMode = source.jpegLsInterleaveMode;
        jpegLsPreset = source.jpegLsPreset;
        preblendAlphaIfPresent = source.preblendAlphaIfPresent;
        quality = source.quality;
        rgbColorProfile = source.rgbColorProfile;
        sampleRoundingMode = source.sampleRoundingMode;
        // scaledQuality is copied directly rather than recomputed, so the copy matches the
        // source's quality/scaledQuality pair.
        scaledQuality = source.scaledQuality;
        verticalSampling = source.verticalSampling;
        resolutionUnit = source.resolutionUnit;

        // Reference fields such as profiles, EXIF, JFIF, sampling arrays and these settings are
        // shared with the source, not duplicated.
        rdOptSettings = source.rdOptSettings;

        // The source is set through the setter rather than by field, unlike the other members.
        setSource(source.getSource());
        xmpData = source.xmpData;
    }

    /**
     * Gets or sets the Default Memory Allocation Limit.
     */
    @Deprecated()
    public int getDefaultMemoryAllocationLimit()
    {
        return this.defaultMemoryAllocationLimit;
    }

    @Deprecated()
    public void setDefaultMemoryAllocationLimit(int value)
    {
        // Zero or negative values are ignored and the previous limit is kept, so the limit always
        // stays positive.
        this.defaultMemoryAllocationLimit = value > 0 ? value : this.defaultMemoryAllocationLimit;
    }

	private int defaultMemoryAllocationLimit;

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
     * Gets or sets the jfif data.
     */
    private JFIFData jfif;
    public JFIFData getJfif()
    {
        return jfif;
    }
    public void setJfif(JFIFData value)
    {
        jfif = value;
    }

    /**
     * Gets or sets the image comment.
     */
    private String comment;
    public String getComment()
    {
        return comment;
    }
    public void setComment(String value)
    {
        comment = value;
    }

    /**
     * Gets or sets the exif data.
     */
    private JpegExifData exifData;
    public JpegExifData getExifData()
    {
        return exifData;
    }
    public void setExifData(JpegExifData value)
    {
        exifData = value;
    }

    /**
     * Gets or sets the type of the compression.
     * 
     */
    private int compressionType;
    public int getCompressionType()
    {
        return compressionType;
    }
    public void setCompressionType(int value)
    {
        compressionType = value;
    }

    /**
     * Gets or sets the color type of JPEG image.
     */
    private int colorType;
    public int getColorType()
    {
        return colorType;
    }
    public void setColorType(int value)
    {
        colorType = value;
    }

    /**
     * Gets or sets the number of bits per color component.
     */
    private byte bitsPerChannel;
    public byte getBitsPerChannel()
    {
        return bitsPerChannel;
    }
    public void setBitsPerChannel(byte value)
    {
        bitsPerChannel = value;
    }

    /**
     * Gets or sets the JPEG quality. Can be from 1 to 100.
     */
	
    private int quality;
    public int getQuality()
    {
        return quality;
    }
    public void setQuality(int value)
    {
        // The check runs before anything is assigned, so a rejected value leaves both quality and
        // scaledQuality unchanged.
        if (value > 100 || value < 1)
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");

        quality = value;
        // Kept in step with quality here; this is the only place scaledQuality is set apart from
        // the copy constructor.
        scaledQuality = JpegOptions.scaleQuality(quality);

    }

	/**
	 * The clamp only matters for direct calls, since setQuality already rejects values outside 1
	 * to 100. Examples: Q=10 gives 500, Q=49 gives 102 by integer division, Q=50 gives 100, Q=100
	 * gives 0.
	 */
	private static int scaleQuality(int quality)
	{
		/* Safety check to ensure we did get a valid value */
		quality = (quality <= 0) ? 1 : (quality > 100) ? 100 : quality;

		/* Qualities below 50 map to 5000 / Q, the rest to 200 - 2 * Q. */
		return (quality < 50) ? 5000 / quality : 200 - quality * 2;
	}

    /**
     * Gets the scaled quality.
     * 
     */
	
    private int scaledQuality;
    public int getScaledQuality()
    {
        return scaledQuality;
    }

    private RdOptimizerSettings rdOptSettings;
    public RdOptimizerSettings getRdOptSettings()
    {
        return rdOptSettings;
    }
    public void setRdOptSettings(RdOptimizerSettings value)
    {
        rdOptSettings = value;
    }

    /**
     * Gets or sets the RGB colour profile
     */
    private StreamSource rgbColorProfile;
    public StreamSource getRgbColorProfile()
    {
        return rgbColorProfile;
    }
    public void setRgbColorProfile(StreamSource value)
    {
        rgbColorProfile = value;
    }

    /**
     * Gets or sets the CMYK colour profile
     */

    private StreamSource cmykColorProfile;

    public StreamSource getCmykColorProfile()
    {
        return cmykColorProfile;
    }

    public void setCmykColorProfile(StreamSource value)
    {
        cmykColorProfile = value;
    }

    /**
     * Gets or sets the allowed error for jpeg ls format. 0 means lossless. The larger is allowed error, the less will be the size of the file. 
     * At the same time this value specifies how exactly the compressed image will correspond to the initial data.
     */
    
    private int jpegLsAllowedLossyError;

    public int getJpegLsAllowedLossyError()
    {
        return jpegLsAllowedLossyError;
    }

    public void setJpegLsAllowedLossyError(int value)
    {
        jpegLsAllowedLossyError = value;
    }

    /**
     * Gets or sets jpeg ls InterleaveMode - specifies interleave mode for jpeg ls stream.
     */
    private int jpegLsInterleaveMode;

    public int getJpegLsInterleaveMode()
    {
        return jpegLsInterleaveMode;
    }

    public void setJpegLsInterleaveMode(int value)
    {
        jpegLsInterleaveMode = value;
    }

    /**
     * Gets or sets jpeg ls custom preset coding parameters
     */
    
    private JpegLsPresetCodingParameters jpegLsPreset;

    public JpegLsPresetCodingParameters getJpegLsPreset()
    {
        return jpegLsPreset;
    }

    public void setJpegLsPreset(JpegLsPresetCodingParameters value)
    {
        jpegLsPreset = value;
    }

    /**
     * Gets or sets an array that contains values for horizontal sample rate of each component.
     */
    
    private byte[] horizontalSampling;

    public byte[] getHorizontalSampling()
    {
        return horizontalSampling;
    }

    /**
     * The array is stored by reference, so later changes by the caller show through.
     */
    public void setHorizontalSampling(byte[] value)
    {
        horizontalSampling = value;
    }

    /**
     * Gets or sets an array that contains values for vertical sample rate of each component.
     */
    
    private byte[] verticalSampling;

    public byte[] getVerticalSampling()
    {
        return verticalSampling;
    }

    public void setVerticalSampling(byte[] value)
    {
        verticalSampling = value;
    }

    /**
     * Gets or sets the values that indicates which way rounding must be applied during average operation on color channels from more accurate to less accurate.
     */
    private int sampleRoundingMode;

    public int getSampleRoundingMode()
    {
        return sampleRoundingMode;
    }

    public void setSampleRoundingMode(int value)
    {
        sampleRoundingMode = value;
    }

    /**
     * Gets or sets a value that indicates should we preblend alpha channel with any default color or a color set during loading operation. 
     * By default it should preblend alpha.
     */
    private boolean preblendAlphaIfPresent;

    public boolean getPreblendAlphaIfPresent()
    {
        return preblendAlphaIfPresent;
    }

    public void setPreblendAlphaIfPresent(boolean value)
    {
        preblendAlphaIfPresent = value;
    }

    @Override
    protected Object memberwiseClone()
    {
        return new JpegOptions(this);
    }

    /**
     * Set to 1 by the default constructor; the meaning of the code is defined where it is used.
     */
    public final byte getResolutionUnit()
    {
        return resolutionUnit;
    }

    public final void setResolutionUnit(byte value)
    {
        resolutionUnit = value;
    }

	private byte resolutionUnit;
}
