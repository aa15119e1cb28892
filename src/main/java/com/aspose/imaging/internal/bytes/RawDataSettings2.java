package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PixelConverter;
import com.aspose.imaging.internal.codec4.RowTransformer;

/// <summary>
/// Specifies raw data settings. 
/// </summary>
public class RawDataSettings2
{
	/**
	 * Optional source for reading pixels from another color space; it may be null.
	 */
	private ColorPaletteAccess pixelSource;
	private int samplesPerPixel;
	private RowTransformer palette;
	private PixelConverter colorTable;
	private int bitsPerPixel;
	private int lineSize;

    /**
     * Required: the setter rejects null, although the field is null until it is first set.
     */
    private RenderSettings pixelFormat;

	/**
	Gets or sets the pixel format for reading raw data.
	 
	*/
	public RenderSettings getPixelFormat()
	{
		return this.pixelFormat;
	}
	public void setPixelFormat(RenderSettings value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		this.pixelFormat = value;
	}

	/**
	Gets the interface to read linear pixels from another color space. Can return null.
	 
	*/
	public ColorPaletteAccess getPixelSource()
	{
		return this.pixelSource;
	}
	public void setPixelSource(ColorPaletteAccess value)
	{
		this.pixelSource = value;
	}

	/**
	Gets the value of a quantity of sample in single pixel.
	 
	*/
	public int getSamplesPerPixel()
	{
		return this.samplesPerPixel;
	}
	public void setSamplesPerPixel(int value)
	{
		this.samplesPerPixel = value;
	}

	/**
	Gets or sets the reference to the color palette.
	 
	*/
	public RowTransformer getPalette()
	{
		return this.palette;
	}
	public void setPalette(RowTransformer value)
	{
		this.palette = value;
	}

	/**
	Gets the reference to the complex color table.
	 
	*/
	public PixelConverter getColorTable()
	{
		return this.colorTable;
	}
	public void setColorTable(PixelConverter value)
	{
		this.colorTable = value;
	}

	/**
	Gets the number of bits per pixel.
	 
	*/
	public int getBitsPerPixel()
	{
		return this.bitsPerPixel;
	}
	public void setBitsPerPixel(int value)
	{
		this.bitsPerPixel = value;
	}

	/**
	Gets the size of the line.
	 
	*/
	public int getLineSize()
	{
		return this.lineSize;
	}
	public void setLineSize(int value)
	{
		this.lineSize = value;
	}
}
