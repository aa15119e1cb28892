package com.aspose.imaging.internal.gifpixels;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Logical Screen Descriptor together with the 6-byte header. write emits 13 bytes in this order: 3
 * signature, 3 version, width, height (2 bytes each), packed fields, background index and aspect
 * ratio. Setters raise modified only on a real change, and write clears it.
 */
public class GifScreenDescriptor
{
	private static final int HEADER_LENGTH = 6;
	private static final int LOGICAL_SCREEN_DESCRIPTOR_LENGTH = 7;

	private final byte[] signature;
	private final byte[] version;

	private int width;
	private int height;
	private byte packedFields;
	private byte backgroundColorIndex;
	private byte pixelAspectRatio;
	private boolean modified;

	/**
	 * Initializes a new instance of the Logical Screen Descriptor with the "GIF89a" header.
	 * 
	 * @param width Width in pixels of the Logical Screen Where the Images Will Be Rendered in the Displaying
	 *        Device
	 * @param height Height in pixels of the Logical Screen Where Images Will Be Rendered in the Displaying
	 *        Device
	 * @param packedFields Indicates among other things the size of the Global Color Table and the color
	 *        depth of the image. Packed fields contains 4 bit groups:
	 *        <ul>
	 *        <li>Global Color Table Flag;</li>
	 *        <li>Color Resolution;</li>
	 *        <li>Sort Flag;</li>
	 *        <li>Size of Global Color Table;</li>
	 *        </ul>
	 * @param backgroundColorIndex Index at the Global Color Table for the Background Color. The Background
	 *        Color is the color used for those pixels on the screen that are not covered by an image. If
	 *        the Global Color Table Flag is Set to (Zero), this Field Should Be Zero and Should Be Ignored.
	 * @param pixelAspectRatio Factor used to compute an approximation of the aspect ratio of the pixel in
	 *        the original image. If the value of the field is not (zero),
	 *        the aspect ratio (pixel width over pixel height) is calculated by using the formula:<br/>
	 *        ((Pixel Aspect Ratio) + 15) / 64
	 * @see #packFlags(int, boolean, boolean, byte)
	 */
	public GifScreenDescriptor(int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio)
	{
		// Default header: "GIF" signature plus version "89a".
		this(new byte[] { 'G', 'I', 'F', '8', '9', 'a' }, width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
	}

	public GifScreenDescriptor(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio)
	{
		if (formatVersion == null)
		{
			throw new ArgumentNullException("formatVersion");
		}

		// The header is split 3+3 into signature and version, so any other length is rejected
		// here. The bytes are copied, so later changes to the argument do not reach this instance.
		if (formatVersion.length != HEADER_LENGTH)
		{
			throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
		}

		this.signature = new byte[3];
		this.version = new byte[3];

		System.arraycopy(formatVersion, 0, this.signature, 0, 3);
		System.arraycopy(formatVersion, 3, this.version, 0, 3);

		this.width = width;
		this.height = height;
		this.packedFields = packedFields;
		this.backgroundColorIndex = backgroundColorIndex;
		this.pixelAspectRatio = pixelAspectRatio;
	}

	/**
	 * Gets a value indicating whether this instance is modified.
	 */
	public boolean isModified()
	{
		return modified;
	}

	/**
	 * Gets the index of the background color entry.
	 */
	public byte getBackgroundColorIndex()
	{
		return backgroundColorIndex;
	}

	/**
	 * Sets the index of the background color entry.
	 */
	public void setBackgroundColorIndex(byte value)
	{
		// modified is raised only when the stored byte actually changes. Setting the same index
		// again leaves the instance unmodified.
		if ((value & 0xFF) != (backgroundColorIndex & 0xFF))
		{
			backgroundColorIndex = value;
			modified = true;
		}
	}

	/**
	 * Gets the signature (magic) of the image. It must be a 3-byte sequence "GIF".
	 */
	public String getSignature()
	{
		return AsciiEncoding2.getInstance().getString(signature, 0, signature.length);
	}

	/**
	 * Gets the GIF format version.
	 */
	public String getVersion()
	{
		return AsciiEncoding2.getInstance().getString(version, 0, version.length);
	}

	/**
	 * Gets the width in pixels of the Logical Screen Where the Images Will Be Rendered in the Displaying
	 * Device.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * Sets the width in pixels of the Logical Screen Where the Images Will Be Rendered in the Displaying
	 * Device.
	 */
	public void setWidth(int value)
	{
		if (value != width)
		{
			width = value;
			modified = true;
		}
	}

	/**
	 * Gets the height in pixels of the Logical Screen Where Images Will Be Rendered in the Displaying Device.
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 * Sets the height in pixels of the Logical Screen Where Images Will Be Rendered in the Displaying Device.
	 */
	public void setHeight(int value)
	{
		if (value != height)
		{
			height = value;
			modified = true;
		}
	}

	/**
	 * Gets the pixels aspect ratio.
	 */
	public byte getPixelAspectRatio()
	{
		return pixelAspectRatio;
	}

	/**
	 * Sets the pixels aspect ratio. Factor used to compute an approximation of the aspect ratio of the pixel
	 * in the original image. If the value of the field is not (zero), the aspect ratio (pixel width over
	 * pixel height) is calculated by using the formula:<br/>
	 * ((Pixel Aspect Ratio) + 15) / 64.
	 */
	public void setPixelAspectRatio(byte value)
	{
		if ((this.pixelAspectRatio & 0xFF) != (value & 0xFF))
		{
			this.pixelAspectRatio = value;
			modified = true;
		}
	}

	/**
	 * Gets a value indicating whether this instance has a global color table.
	 * <p>
	 * true - Global Color Table follows the Logical Screen Descriptor;<br/>
	 * false - the Logical Screen Descriptor is immediately followed by the image or plain text extension
	 * </p>
	 */
	public boolean hasGlobalColorTable()
	{
		// Bit 7 (0x80) of the packed byte is the Global Color Table flag.
		return (packedFields & 0xFF & 0x80) != 0;
	}

	/**
	 * Sets a value indicating whether this instance has a global color table.
	 * <p>
	 * true - Global Color Table follows the Logical Screen Descriptor;<br/>
	 * false - the Logical Screen Descriptor is immediately followed by the image or plain text extension
	 * </p>
	 */
	public void setGlobalColorTable(boolean value)
	{
		if (value != hasGlobalColorTable())
		{
			if (value)
			{
				this.packedFields |= 0x80;
			}
			else
			{
				this.packedFields &= 0x7F;
			}

			modified = true;
		}
	}

	/**
	 * Gets a value indicating whether the Global Color Table is sorted.
	 * <p>
	 * If the Global Color Table is sorted, the colors are ordered such that the most frequently occurring
	 * colors come first.
	 * </p>
	 */
	public boolean isSorted()
	{
		// Bit 3 (0x08) is the sort flag.
		return (packedFields & 0xFF & 0x08) != 0;
	}

	/**
	 * Sets a value indicating whether the Global Color Table is sorted.
	 * <p>
	 * If the Global Color Table is sorted, the colors are ordered such that the most frequently occurring
	 * colors come first.
	 * </p> @param value true if the Global Color Table is sorted; otherwise not sorted.
	 */
	public void setSorted(boolean value)
	{
		if (value != isSorted())
		{
			if (value)
			{
				this.packedFields |= 0x08;
			}
			else
			{
				this.packedFields &= (~0x08);
			}

			modified = true;
		}
	}

	/**
	 * Gets the bit width (minus one) of the original (uncompressed) color palette for the image.
	 * <p>
	 * The bit width of the original palette is equal to the bit width specified in this field plus one.
	 * </p>
	 */
	public byte getColorResolution()
	{
		// Bits 4-6 hold the color resolution. For example, packed 0xF7 gives (0x70 >> 4) = 7.
		return (byte) ((packedFields & 0xFF & 0x70) >> 4);
	}

	/**
	 * Sets the bit width (minus one) of the original (uncompressed) color palette for the image.
	 * 
	 * @param value The bit width of the original palette is equal to the bit width specified in this field
	 *        plus one. Only the lower 3 bits are used.
	 */
	public void setColorResolution(byte value)
	{
		// The full argument is compared against the 3-bit field, but only its low 3 bits are
		// stored. For example, 9 is stored as 1.
		if ((value & 0xFF) != (getColorResolution() & 0xFF))
		{
			// Mask 0x8F clears bits 4-6 and keeps the table flag, sort flag and size bits.
			packedFields = (byte)((packedFields & 0xFF) & 0x8F);
			packedFields = (byte)((packedFields & 0xFF) | (((value & 0xFF) & 0x07) << 4));
			modified = true;
		}
	}

	/**
	 * Gets the size of the global color table.
	 */
	public int getGlobalColorTableSize()
	{
		// The 3-bit field n encodes 2^(n+1) entries: 0 gives 2, 7 gives 256.
		return 2 << (packedFields & 7);
	}

	/**
	 * Sets the size of the global color table.
	 * 
	 * @param value The color table size. It is stored as an exponent: the actual size is 2 raised to the power
	 *        of (the stored field's value plus 1). This value is used only if the {@link #hasGlobalColorTable()}
	 *        is set to true.
	 */
	public void setGlobalColorTableSize(int value)
	{
		if (value != getGlobalColorTableSize())
		{
			byte pow = 0;
			// The exponent is floor(log2(value)) - 1. For example, 256 halves seven times to reach
			// 2, giving field 7. A non-power such as 100 rounds down to field 5 (64 entries). Any
			// value up to 3 gives field 0 (2 entries).
			while (value > 3)
			{
				value >>= 1;
				pow++;
			}
			
			// Clear the low 3 size bits before OR-ing in the new exponent.
			packedFields = (byte)((packedFields & 0xFF) & 0xF8);
			packedFields = (byte)((packedFields & 0xFF) | (pow & 0xFF));
			modified = true;
		}
	}

	/**
	 * Builds the packed fields byte of the Logical Screen Descriptor.
	 */
	public static byte packFlags(int colorTableSize, boolean hasGlobalColorTable, boolean sorted, byte colorResolution)
	{
		byte pow = 0;
		// Same exponent encoding as setGlobalColorTableSize: 256 becomes 7 and 4 becomes 1.
		while (colorTableSize > 3)
		{
			colorTableSize >>= 1;
			pow++;
		}

		byte b = pow;

		if (sorted)
		{
			b |= 8;
		}

		// The color resolution is checked as unsigned, so negative bytes are rejected too. Only
		// 0-7 fits into bits 4-6.
		if ((colorResolution & 0xFF) > 7)
		{
			throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
		}

		// Example: packFlags(256, true, false, (byte) 7) yields 0x07 | 0x70 | 0x80 = 0xF7.
		byte result = (byte)((b & 0xFF) | ((((colorResolution & 0xFF) << 4)) & 0xFF));
		if (hasGlobalColorTable)
		{
			result = (byte)((result & 0xFF) | 0x80);
		}

		return result;
	}

	/**
	 * Applies the specified parameters from the palette to this descriptor.
	 * 
	 * @param palette The palette.
	 */
	public void applyPalette(IColorPalette palette)
	{
		// The whole packed byte is replaced by the result of GifFrameBlock.createFlags. Only the
		// current bits 0x20 and 0x40 are passed on to it. modified is set even when the result
		// equals the old value.
		this.packedFields = GifFrameBlock.createFlags(
				palette,
				(packedFields & 0xFF & 0x20) > 0,
				(packedFields & 0xFF & 0x40) > 0);

		modified = true;
	}

	public void write(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// The descriptor is always written at offset 0, over whatever the stream holds there. The
		// field order must match read.
		stream.setPosition(0);

		stream.write(signature);
		stream.write(version);
		stream.write(ByteConverter.getUInt16Bytes(width));
		stream.write(ByteConverter.getUInt16Bytes(height));
		stream.writeByte(packedFields);
		stream.writeByte(backgroundColorIndex);
		stream.writeByte(pixelAspectRatio);
		modified = false;
	}

	/**
	 * Reads the data from the stream.
	 * 
	 * @param stream The stream.
	 * @param ignoreErrors Equals 'true' is loading is performed in the force mode; otherwise not.
	 * @return GifScreenDescriptor, or null if it could not be read and errors are ignored.
	 * @throws ImageException Throw in case of errors only if ignoreErrors parameter is 'false'.
	 */
	public static GifScreenDescriptor read(StreamContainer stream, boolean ignoreErrors)
	{
		// Reading always starts at the beginning of the stream. Only "GIF87a" and "GIF89a" headers
		// are accepted.
		stream.seekBegin();
		GifScreenDescriptor result = null;

		byte[] header = new byte[HEADER_LENGTH];
		// A short read is treated as an error and is not retried.
		int len = stream.read(header);

		if (len == header.length)
		{
			if (((header[0] & 0xFF) != 'G') || ((header[1] & 0xFF) != 'I') || (header[2] & 0xFF) != 'F'
					|| ((header[3] & 0xFF) != '8') || ((((header[4] & 0xFF) != '9') && ((header[4] & 0xFF) != '7'))
							|| ((header[5] & 0xFF) != 'a')))
			{
				// With ignoreErrors, a bad header or a short read returns null instead of
				// throwing.
				if (!ignoreErrors)
				{
					throw new ImageException("The GIF version is not supported.");
				}
			}
			else
			{
				byte[] trailer = new byte[LOGICAL_SCREEN_DESCRIPTOR_LENGTH];
				len = stream.read(trailer);
				if (len == trailer.length)
				{

					// Width sits at offset 0 and height at offset 2 of the 7 bytes that follow the
					// header.
					int width = ByteConverter.readUInt16(trailer, 0);
					int height = ByteConverter.readUInt16(trailer, 2);
					byte packedFields = trailer[4];
					byte backgroundColorIndex = trailer[5];
					byte aspectRatio = trailer[6];

					// The full 6-byte header is handed over. The constructor copies it into
					// signature and version.
					result = new GifScreenDescriptor(header, width, height, packedFields, backgroundColorIndex, aspectRatio);
				}
				else
				{
					if (!ignoreErrors)
					{
						String errorMsg = StringUtils2.format(
								"Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
								new Object[] { trailer.length, len });

						throw new ImageException(errorMsg);
					}
				}
			}
		}
		else
		{
			if (!ignoreErrors)
			{
				String errorMsg = StringUtils2.format(
						"Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
						new Object[] { header.length, len });

				throw new ImageException(errorMsg);
			}
		}

		return result;
	}
}
