package com.aspose.imaging.internal.psdheader;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.fileformats.psd.ColorModes;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringFormatter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents a document header of Photoshop document. The header simultaneously defines a type of document - Psd or Psb.
 */
public class PsdHeader
{
	/**
	 * Layout: signature 4, version 2, reserved 6, channels 2, height 4, width 4, depth 2 and color
	 * mode 2 bytes, so 4+2+6+2+4+4+2+2 = 26.
	 */
	public static final int HEADER_LENGTH = 26;
	public static final int PSD_SIGNATURE = 0x38425053;
	public static final int PSD_VERSION = 1;

	/**
	 * Fixed at construction; the copy constructor carries it over, and parsing only creates
	 * headers whose signature matched.
	 */
	private final int signature;
	private short channelCount;
	private int height;
	private int width;
private short depth;
private short colorMode;

	/**
	 * A new header has a valid signature, but zero channels and dimensions, so validate() rejects
	 * it until the setters are called.
	 */
	public PsdHeader()
	{
		this.signature = PSD_SIGNATURE;
	}

	/**
	 * Copies every field; all of them are primitives, so the copy shares no state with the source.
	 */
	public PsdHeader(PsdHeader other)
	{
		this.signature = other.signature;
		this.channelCount = other.channelCount;
		this.height = other.height;
		this.width = other.width;
		this.depth = other.depth;
		this.colorMode = other.colorMode;
	}

	/**
	 * Gets value of the document signature.
	 * The supported value is 8BPS.
	 *
	 * @return Document signature.
	 */
	public int getSignature()
	{
		return this.signature;
	}

	/**
	 * Gets value of the document version as number.
	 * The value can be 1 for psd format and 2 for psb format.
	 *
	 * @return The version.
	 */
	public short getVersion()
	{
		return PSD_VERSION;
	}

	/**
	 * Gets the number of channels in image.
	 *
	 * @return Number of channels.
	 */
	public short getChannelCount()
	{
		return this.channelCount;
	}

	/**
	 * Sets  the number of channels in image.
	 */
	public void setChannelCount(short count)
	{
		this.channelCount = count;
	}

	/**
	 * Gets the height of the image.
	 *
	 * @return Height of the image.
	 */
	public int getHeight()
	{
		return this.height;
	}

	/**
	 * Sets the height of the image.
	 */
	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * Gets the width of the image.
	 *
	 * @return Width of the image.
	 */
	public int getWidth()
	{
		return this.width;
	}

	/**
	 * Sets the width of the image.
	 */
	public void setWidth(int width)
	{
		this.width = width;
	}

	/**
	 * Gets the number of bits per channel.
	 *
	 * @return Bits per channel.
	 */
	public short getDepth()
	{
		return this.depth;
	}

	/**
	 * Sets the number of bits per channel.
	 */
	public void setDepth(short depth)
	{
		this.depth = depth;
	}

	/**
	 * Gets the color mode.
	 *
	 * @return Color mode.
	 */
	public short getColorMode()
	{
		return this.colorMode;
	}

	/**
	 * Sets the color mode.
	 */
	public void setColorMode(short colorMode)
	{
		this.colorMode = colorMode;
	}

	/**
	 * Upper bound for both height and width used by checkHeader; it is read through this method so
	 * that another header type can supply its own limit.
	 */
	public int getMaxDimension()
	{
		return 30000;
	}

	/**
	 * Every channel gets the same bit depth, e.g. 3 channels at depth 8 give {8, 8, 8}. Color
	 * modes not listed here fall back to 32-bit RGB.
	 */
	public PixelDataFormat createPixelDataFormat()
	{
		int[] bitsPerChannels = new int[this.channelCount];
		for (int index = 0; index < this.channelCount; index++)
		{
			bitsPerChannels[index] = this.depth;
		}

		switch (this.colorMode)
		{
			case 0:
				return PixelDataFormat.create(bitsPerChannels,  2, "Bitmap");
			case 1:
				return PixelDataFormat.create(bitsPerChannels,  0, "Grayscale");
			case 2:
				return PixelDataFormat.create(bitsPerChannels,  5, "Indexed");
			case 3:
				return PixelDataFormat.create(bitsPerChannels,  2, "Rgb");
			case 4:
				return PixelDataFormat.create(bitsPerChannels,  4, "CMYK");
			default:
				return PixelDataFormat.getRgb32Bpp();
		}
	}

	/**
	 * Reads PsdHeader from stream.
	 *
	 * @param stream Document stream.
	 * @return PsdHeader created from stream or null if header deserialization was failed.
	 */
	public static PsdHeader readHeader(StreamContainer stream)
	{
		return parseHeader(stream, true);
	}

	/**
	 * Reads PsdHeader from stream, throwing on invalid data.
	 */
	public static PsdHeader tryReadHeader(StreamContainer stream)
	{
		return parseHeader(stream, false);
	}

	/**
	 * Parses and validates the 26-byte header. With suppressErrors set, a null stream, a short
	 * read, a wrong signature or a failed check gives null instead of an exception.
	 */
	public static PsdHeader parseHeader(StreamContainer stream, boolean suppressErrors)
	{
		if (stream == null)
		{
			if (!suppressErrors)
			{
				throw new ArgumentNullException("stream");
			}
			return null;
		}

		byte[] buffer = new byte[HEADER_LENGTH];
		// The header is read in a single call, so a read that returns fewer than 26 bytes counts
		// as a truncated header.
		if (stream.read(buffer) != HEADER_LENGTH)
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("Cannot deserialize psd header. Not enough bytes to read from.");
			}
			return null;
		}

		int signature = BigEndianReader.toInt32(buffer, 0);
		if (signature != PSD_SIGNATURE)
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("The psd signature appears to be invalid. the expected value is 8BPS.");
			}
			return null;
		}

		short version = BigEndianReader.toInt16(buffer, 4);
		if (version != 1 && version != 2)
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("The image version appears to be invalid. The supported values are: 1 for Psd format or 2 for Psb format.");
			}
			return null;
		}

		PsdHeader psdHeader;
		// Version 2 selects PsbHeader, so getVersion and getMaxDimension resolve through that
		// instance.
		if (version == 2)
		{
			psdHeader = new PsbHeader();
		}
		else
		{
			psdHeader = new PsdHeader();
		}

		// Offsets 6 to 11 are the reserved bytes and are skipped.
		psdHeader.channelCount = BigEndianReader.toInt16(buffer, 12);
		psdHeader.height = BigEndianReader.toInt32(buffer, 14);
		psdHeader.width = BigEndianReader.toInt32(buffer, 18);
		psdHeader.depth = BigEndianReader.toInt16(buffer, 22);
		psdHeader.colorMode = BigEndianReader.toInt16(buffer, 24);

		// On success the returned header has passed every range check below.
		return checkHeader(psdHeader, suppressErrors) ? psdHeader : null;
	}

	/**
	 * Validates the header data.
	 *
	 * @exception PsdImageException Header values are not valid.
	 */
	public void validate()
	{
		checkHeader(this, false);
	}

	/**
	 * Writes the header data to the stream.
	 *
	 * @param stream The stream.
	 * @exception PsdImageException Header values are not valid.
	 */
	public void write(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// Validation runs before any byte is written, so an invalid header leaves the stream
		// untouched.
		this.validate();

		stream.write(BigEndianReader.getBytes(this.signature));
		stream.write(BigEndianReader.getBytes(this.getVersion()));
		// Six reserved bytes, always written as zero, keep the fields that follow at offsets 12 to
		// 25.
		stream.write(new byte[6]);
		stream.write(BigEndianReader.getBytes(this.channelCount));
		stream.write(BigEndianReader.getBytes(this.height));
		stream.write(BigEndianReader.getBytes(this.width));
		stream.write(BigEndianReader.getBytes(this.depth));
		stream.write(BigEndianReader.getBytes(this.colorMode));
	}

	public PsdHeader copy()
	{
		return new PsdHeader(this);
	}

	/**
	 * Checks run in order and stop at the first failure: channels 1..56, height and width
	 * 1..getMaxDimension(), depth 1/8/16/32, a defined color mode, then combinations of depth and
	 * mode.
	 */
	private static boolean checkHeader(PsdHeader header, boolean suppressErrors)
	{
		boolean validationPassed = false;

		if (header.channelCount < 1 || header.channelCount > 56)
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("The supported psd channels range is 1 to 56.");
			}

			return validationPassed;
		}

		if (header.height < 1 || header.height > header.getMaxDimension())
		{
			if (!suppressErrors)
			{
				throw new PsdImageException(StringFormatter.format("The supported height range is 1 to {0}.", new Object[]{header.getMaxDimension()}));
			}

			return validationPassed;
		}

		if (header.width < 1 || header.width > header.getMaxDimension())
		{
			if (!suppressErrors)
			{
				throw new PsdImageException(StringFormatter.format("The supported width range is 1 to {0}.", new Object[]{header.getMaxDimension()}));
			}

			return validationPassed;
		}

		if (header.depth != 1 && header.depth != 8 && header.depth != 16 && header.depth != 32)
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("The supported bit depth count are: 1, 8, 16, 32.");
			}

			return validationPassed;
		}

		// Only values declared in ColorModes pass, so undeclared mode numbers such as 5 or 6 are
		// rejected.
		if (!com.aspose.imaging.system.Enum.isDefined(ValueConverter.typeOf(ColorModes.class), header.colorMode))
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("The supported color mode values are: Bitmap = 0; Grayscale = 1; Indexed = 2; RGB = 3; CMYK = 4; Multichannel = 7; Duotone = 8; Lab = 9.");
			}

			return validationPassed;
		}

		// 0 is the Bitmap color mode
		if (header.depth == 1 && header.colorMode != 0)
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("The 1 bit per channel is supported for Bitmap color mode only.");
			}

			return validationPassed;
		}

		// 2 is Indexed, 8 is Duotone
		if ((header.colorMode == 2
				|| header.colorMode == 8)
				&& header.depth != 8)
		{
			if (!suppressErrors)
			{
				throw new PsdImageException("The indexed or duotone images support only 8 bits per channel.");
			}

			return validationPassed;
		}

		validationPassed = true;
		return validationPassed;
	}
}
