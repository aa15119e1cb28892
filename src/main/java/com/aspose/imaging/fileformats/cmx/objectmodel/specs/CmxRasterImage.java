package com.aspose.imaging.fileformats.cmx.objectmodel.specs;

import com.aspose.imaging.internal.cmxreader2.ObjectDumper;

/**
 * Represents an image with color palette(optional) and raw byte array of the image in internal format.
 */
public class CmxRasterImage implements ICmxObjectSpec
{
	/**
	 * Type and compression are plain numbers as read; no setter checks them against a known set of
	 * values.
	 */
	private int type;
	private int compression;
	private long size;
	/**
	 * Expected to be 0 when compression is "NO"; the setter does not enforce that.
	 */
	private long compressedSize;
	private boolean mask;
	private long colorModel;
	private long width;
	private long height;
	private long bitsPerPixel;
	private long bytesPerLine;
	/**
	 * The palette is optional and stays null until set; only indexed images are expected to carry
	 * one.
	 */
	private int[] colorPalette;
	private byte[] rawData;

	/**
	 * Gets the type of the image.
	 * 
	 * @return The type of the image.
	 */
	public final int getType()
	{
		return this.type;
	}

	/**
	 * Sets the type of the image.
	 * @param value the value to set.
	 */
	public final void setType(int	value)
	{
		this.type = value;
	}

	/**
	 * Gets the compression method number.
	 * 
	 * @return The compression method number.
	 */
	public final int getCompression()
	{
		return this.compression;
	}

	/**
	 * Sets the compression method number.
	 * @param value the value to set.
	 */
	public final void setCompression(int	value)
	{
		this.compression = value;
	}

	/**
	 * Gets the size of RLE structure in the CMX file.
	 * 
	 * @return The size of RLE structure in the CMX file.
	 */
	public final long getSize()
	{
		return this.size;
	}

	/**
	 * Sets the size of RLE structure in the CMX file.
	 * @param value the value to set.
	 */
	public final void setSize(long	value)
	{
		this.size = value;
	}

	/**
	 * Gets the compressed size.
	 * 
	 * @return The compressed size if compression isn't "NO", 0 otherwise.
	 */
	public final long getCompressedSize()
	{
		return this.compressedSize;
	}

	/**
	 * Sets the compressed size.
	 * @param value the value to set.
	 */
	public final void setCompressedSize(long	value)
	{
		this.compressedSize = value;
	}

	/**
	 * Gets a value indicating whether this RLE used for masking(is used as clip path).
	 * 
	 * @return a value indicating whether this RLE used for masking(is used as clip path).
	 */
	public final boolean isMask()
	{
		return this.mask;
	}

	/**
	 * Sets a value indicating whether this RLE used for masking(is used as clip path).
	 * @param value the value to set.
	 */
	public final void setMask(boolean	value)
	{
		this.mask = value;
	}

	/**
	 * Gets the color model.
	 * 
	 * @return The color model.
	 */
	public final long getColorModel()
	{
		return this.colorModel;
	}

	/**
	 * Sets the color model.
	 * @param value the value to set.
	 */
	public final void setColorModel(long	value)
	{
		this.colorModel = value;
	}

	/**
	 * Gets the image width, in pixels.
	 * 
	 * @return The image width, in pixels.
	 */
	public final long getWidth()
	{
		return this.width;
	}

	/**
	 * Sets the image width, in pixels.
	 * @param value the value to set.
	 */
	public final void setWidth(long	value)
	{
		this.width = value;
	}

	/**
	 * Gets the image height, in pixels.
	 * 
	 * @return The image height, in pixels.
	 */
	public final long getHeight()
	{
		return this.height;
	}

	/**
	 * Sets the image height, in pixels.
	 * @param value the value to set.
	 */
	public final void setHeight(long	value)
	{
		this.height = value;
	}

	/**
	 * Gets the number of bits per pixel.
	 * 
	 * @return The number of bits per pixel.
	 */
	public final long getBitsPerPixel()
	{
		return this.bitsPerPixel;
	}

	/**
	 * Sets the number of bits per pixel.
	 * @param value the value to set.
	 */
	public final void setBitsPerPixel(long	value)
	{
		this.bitsPerPixel = value;
	}

	/**
	 * Gets the width of RGBA raw data(i.e. bmpFormat == TRUE ? DIB scanline width : Width * 4).
	 * 
	 * @return The width of RGBA raw data(i.e. bmpFormat == TRUE ? DIB scanline width : Width * 4).
	 */
	public final long getBytesPerLine()
	{
		// Without bmpFormat a line is Width * 4 bytes, e.g. 300 pixels give 1200 bytes; with
		// bmpFormat it is the DIB scanline width instead.
		return this.bytesPerLine;
	}

	/**
	 * Sets the width of RGBA raw data(i.e. bmpFormat == TRUE ? DIB scanline width : Width * 4).
	 * @param value the value to set.
	 */
	public final void setBytesPerLine(long	value)
	{
		this.bytesPerLine = value;
	}

	/**
	 * Gets the color palette for indexed images.
	 * 
	 * @return The color palette for indexed images.
	 */
	public final int[] getColorPalette()
	{
		// Returns the stored array itself, not a copy, so edits by the caller change this image.
		return this.colorPalette;
	}

	/**
	 * Sets the color palette for indexed images.
	 * @param value the value to set.
	 */
	public final void setColorPalette(int[]	value)
	{
		// Keeps the caller's array by reference; a null value clears the palette.
		this.colorPalette = value;
	}

	/**
	 * Gets the buffer of RGBA raw data(i.e. bmpFormat == TRUE ? DIB bytes : Width * 4).
	 * 
	 * @return The buffer of RGBA raw data(i.e. bmpFormat == TRUE ? DIB bytes : Width * 4).
	 */
	public final byte[] getRawData()
	{
		// Returns the stored buffer itself, so writing into it changes this image's data.
		return rawData;
	}

	/**
	 * Sets the buffer of RGBA raw data(i.e. bmpFormat == TRUE ? DIB bytes : Width * 4).
	 * @param value the value to set.
	 */
	public final void setRawData(byte[]	value)
	{
		// Stores the buffer by reference; later changes made by the caller show through here.
		this.rawData = value;
	}

	/** 
	 * Returns a <see cref="String"/> that represents this instance. 
	 * 
	 * @return A <see cref="String"/> that represents this instance.
	 * 
	 */
	@Override
	@SuppressWarnings("Override")
	public String toString()
	{
		// The text lists the property values through ObjectDumper, so its form follows that
		// helper.
		return ObjectDumper.dumpProperties(this);
	}
}
