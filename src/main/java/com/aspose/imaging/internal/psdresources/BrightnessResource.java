package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.binary.ByteConverters;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Used to encapsulate brit information
 * 
 */
public class BrightnessResource extends ByteArrayResource
{
	/**
	 * A "brit" body is exactly 8 bytes: four big-endian shorts for brightness, contrast, mean
	 * encoding and the LAB flag.
	 */
	public static final int SIGNATURE = 0x62726974; // "brit"

	/**
	 * Initializes a new instance of the {@link BrightnessResource} class.
	 */
	public BrightnessResource()
	{
		// All four fields start at zero; the getters read fixed offsets, so the array must stay 8
		// bytes.
		this.setData(new byte[8]);
	}

	/**
	 * Initializes a new instance of the {@link BrightnessResource} class.
	 * 
	 * @param brightness The brightness.
	 * @param contrast The contrast.
	 * @param meanEncoding The mean encoding.
	 * @param labColor if set to {@code true} [lab color].
	 */
	public BrightnessResource(short brightness, short contrast, short meanEncoding, boolean labColor)
	{
		// Offsets: 0 brightness, 2 contrast, 4 mean encoding, 6 LAB flag, each a two-byte short.
		this.setData(new byte[8]);
		ByteConverters.converter.writeShort(brightness, this.getData(), 0);
		ByteConverters.converter.writeShort(contrast, this.getData(), 2);
		ByteConverters.converter.writeShort(meanEncoding, this.getData(), 4);
		ByteConverters.converter.writeShort(Base64Encoder.toShort(labColor), this.getData(), 6);
	}

	/**
	 * Initializes a new instance of the {@link BrightnessResource} class.
	 * 
	 * @param rawResourceData The raw resource data.
	 */
	public BrightnessResource(byte[] rawResourceData)
	{
		// Any other length is rejected because every getter and setter addresses offsets up to
		// byte 7.
		if (rawResourceData.length != 8)
		{
			throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid brit Resource value");
		}

		this.setData(rawResourceData);
	}

	/**
	 * Gets the brightness.
	 * 
	 * @return The brightness.
	 */
	public final short getBrightness()
	{
		return BigEndianReader.readShort(this.getData(), 0);
	}

	/**
	 * Sets the brightness.
	 * 
	 * @param value The brightness.
	 */
	public final void setBrightness(short value)
	{
		ByteConverters.converter.writeShort(value, this.getData(), 0);
	}

	/**
	 * Gets the contrast.
	 * 
	 * @return The contrast.
	 */
	public final short getContrast()
	{
		return BigEndianReader.readShort(this.getData(), 2);
	}

	/**
	 * Sets the contrast.
	 * 
	 * @param value The contrast.
	 */
	public final void setContrast(short value)
	{
		ByteConverters.converter.writeShort(value, this.getData(), 2);
	}

	/**
	 * Gets the mean encoding.
	 * 
	 * @return The mean encoding.
	 */
	public final short getMeanEncoding()
	{
		return BigEndianReader.readShort(this.getData(), 4);
	}

	/**
	 * Sets the mean encoding.
	 * 
	 * @param value The mean encoding.
	 */
	public final void setMeanEncoding(short value)
	{
		ByteConverters.converter.writeShort(value, this.getData(), 4);
	}

	/**
	 * Gets a value indicating whether LAB color.
	 * 
	 * @return The value, indicating whether LAB color.
	 */
	public final boolean isLabColor()
	{
		// The LAB flag takes a whole short at offset 6 rather than a single byte.
		return Base64Encoder.toBoolean(BigEndianReader.readShort(this.getData(), 6));
	}

	/**
	 * Sets a value indicating whether LAB color.
	 * 
	 * @param value The value, indicating whether LAB color.
	 */
	public final void setLabColor(boolean value)
	{
		ByteConverters.converter.writeShort(Base64Encoder.toShort(value), this.getData(), 6);
	}

	@Override
	public int getKey()
	{
		return SIGNATURE;
	}

	@Override
	public int getDataLength()
	{
		// A null body counts as zero bytes.
		return this.getData() == null ? 0 : this.getData().length;
	}
	
	@Override
	public int getMinimalVersion()
	{
		return 4;
	}
}
