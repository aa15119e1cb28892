/*
 * Holds the parameters that drive PNG encoding: size, color type, bit depth, interlace, palette,
 * resolution, compression level, filter type, background and transparent colors, comment and XMP
 * data. Instances are filled either field by field through the setters or from PngOptions.
 * HeaderChunk then copies size, depth, color type and interlace from it. The color type decides
 * the channel count, and the row and pixel byte sizes are derived from that count and the bit
 * depth.
 */
package com.aspose.imaging.internal.png5;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.xmp.XmpPacketWrapper;

/**
 * Info about the image.
 */
public class ImageHeader
{
	private Color backgroundColor = new Color();
	private byte bitDepth;
	private int colorType;
	private boolean enabled;
	private long height;
	private double horizontalResolution;
	private byte interlace;
	private IColorPalette palette;
	private Color transparentColor = new Color();
	private double verticalResolution;
	private long width;
	/**
	 * True only when the horizontal and vertical resolutions were given. Otherwise both stay 0.
	 */
	private boolean resolutionSet;
	private boolean optimized;
	private int filterType;

	/**
	 * The default image compression level.
	 */
	private int compressionLevel = 6;

	private XmpPacketWrapper xmpData;
	
	private String comment = StringUtils2.EMPTY;

	/**
	 * Initializes a new instance of the {@link ImageHeader} class with default values.
	 */
	public ImageHeader()
	{
		
	}

	/**
	 * Initializes a new instance of the {@link ImageHeader} class.
	 * 
	 * @param pngOptions The source PNG options.
	 */
    public ImageHeader(PngOptions pngOptions)
    {
        // Width, height, colors and comment are not taken from the options, so they keep their
        // defaults until their setters are called.
        this.colorType = pngOptions.getColorType();
        this.compressionLevel = pngOptions.getCompressionLevel();
        ResolutionSetting resolutionSettings = pngOptions.getResolutionSettings();
        // A null ResolutionSetting leaves both resolutions at 0 and marks them as not set.
        this.resolutionSet = resolutionSettings != null;
        if (this.resolutionSet)
        {
            this.verticalResolution = resolutionSettings.getVerticalResolution();
            this.horizontalResolution = resolutionSettings.getHorizontalResolution();
        }

        // A progressive option maps to interlace 1, and anything else maps to 0.
        this.interlace = (byte)(pngOptions.getProgressive() ? 1 : 0);
        this.palette = pngOptions.getPalette();
        this.filterType = pngOptions.getFilterType();
        this.bitDepth = pngOptions.getBitDepth();
        this.xmpData = pngOptions.getXmpData();
    }

	public XmpPacketWrapper getXmpData()
	{
		return xmpData;
	}
	
	public void setXmpData(XmpPacketWrapper value)
	{
		xmpData = value;
	}	
	
    /**
     * Returns the header's own Color instance, so changes made to it by a caller change the
     * header.
     */
    public Color getBackgroundColor()
    {
        return this.backgroundColor;
    }

    /**
     * Copies the value into the existing field instead of keeping the caller's object. A null
     * value throws.
     */
    public void setBackgroundColor(Color value)
    {
        value.CloneTo(this.backgroundColor);
    }

	public byte getBitDepth()
	{
		return this.bitDepth;
	}

	public void setBitDepth(byte value)
	{
		this.bitDepth = value;
	}

	public int getColorType()
	{
		return this.colorType;
	}

	public void setColorType(int value)
	{
		this.colorType = value;
	}

	/**
	 * Follows the PNG color type codes. A default-constructed header has color type 0, so it
	 * counts as one channel.
	 */
	public int getChannelCount()
	{
		switch (this.colorType)
		{
			case 0: // grayscale
			case 3: // indexed color
				return 1;

			case 2: // truecolor
				return 3;

			case 4: // grayscale with alpha
				return 2;

			case 6: // truecolor with alpha
				return 4;
			// Color types 1, 5 and anything above 6 throw, and so do both byte-size methods below.
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}

	public long getHeight()
	{
		return this.height;
	}
	public void setHeight(long value)
	{
		this.height = value;
	}

	public double getHorizontalResolution()
	{
		return this.horizontalResolution;
	}

	public void setHorizontalResolution(double value)
	{
		this.horizontalResolution = value;
	}

	public byte getInterlace()
	{
		return this.interlace;
	}
	public void setInterlace(byte value)
	{
		this.interlace = value;
	}

	public IColorPalette getPalette()
	{
		return this.palette;
	}
	public void setPalette(IColorPalette value)
	{
		this.palette = value;
	}

	public int getCompressionLevel()
	{
		return this.compressionLevel;
	}
	public void setCompressionLevel(int value)
	{
		this.compressionLevel = value;
	}

	public Color getTransparentColor()
	{
		return this.transparentColor;
	}
	public void setTransparentColor(Color value)
	{
		value.CloneTo(this.transparentColor);
	}

	public double getVerticalResolution()
	{
		return this.verticalResolution;
	}
	public void setVerticalResolution(double value)
	{
		this.verticalResolution = value;
	}

	public long getWidth()
	{
		return this.width;
	}
	public void setWidth(long value)
	{
		this.width = value;
	}

	public boolean isResolutionSet()
	{
		return this.resolutionSet;
	}
	public void setResolutionSet(boolean value)
	{
		this.resolutionSet = value;
	}

	public boolean isOptimized()
	{
		return this.optimized;
	}
	public void setOptimized(boolean value)
	{
		this.optimized = value;
	}

	public int getFilterType()
	{
		return this.filterType;
	}
	public void setFilterType(int value)
	{
		this.filterType = value;
	}

	/**
	 * Rounds the bit count up to whole bytes. For example, 1-bit grayscale at width 10 gives (10 +
	 * 7) / 8 = 2, and 16-bit truecolor at width 3 gives (144 + 7) / 8 = 18. The & 0xFF keeps
	 * depths above 127 from turning negative.
	 */
	public int getBytesPerRow(int width)
	{
		return (((this.bitDepth & 0xFF) * this.getChannelCount() * width) + 7) / 8;
	}

	/**
	 * Rounds down to whole bytes, so 8-bit truecolor with alpha gives 32 >> 3 = 4, while any total
	 * below 8 bits, such as 4-bit grayscale, gives 0.
	 */
	public int getBytesPerPixel()
	{
		return ((this.bitDepth & 0xFF) * this.getChannelCount()) >> 3;
	}

	public String getComment()
	{
		return this.comment;
	}

	public void setComment(String value)
	{
		this.comment = value;
	}

	/**
	 * Colors are cloned, but the palette and XMP packet references are shared with the copy. The
	 * result is typed Object, so callers must cast it.
	 */
	public Object copy()
	{
		ImageHeader item = new ImageHeader();
		item.backgroundColor = this.backgroundColor.Clone();
		item.bitDepth = this.bitDepth;
		item.colorType = this.colorType;
		item.compressionLevel = this.compressionLevel;
		item.filterType = this.filterType;
		item.enabled = this.enabled;
		item.height = this.height;
		item.horizontalResolution = this.horizontalResolution;
		item.interlace = this.interlace;
		item.palette = this.palette;
		item.comment = this.comment;
		item.transparentColor = this.transparentColor.Clone();
		item.verticalResolution = this.verticalResolution;
		item.width = this.width;
		item.resolutionSet = this.resolutionSet;
		item.optimized = this.optimized;
		item.xmpData = this.xmpData;
		return item;
	}

}
