/*
 * Reads the first image file directory of a TIFF held in a byte array or a DataReader, starting at
 * the reader's current position, and keeps the dimensions, resolutions and the few layout tags it
 * recognizes. Parsing runs once in the constructor; the getters and isSupported only read the
 * stored fields afterwards. Tags that never appear keep the defaults set on the fields, and
 * isSupported combines those values to accept monochrome, grayscale, palette, RGB or CMYK layouts.
 * isTiff is a separate static probe on the first two bytes.
 */
package com.aspose.slides.internal.bitmapcodec;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.util.ByteOrder2;
import com.aspose.slides.internal.util.DataReader;

public class TiffDecoder
{
	/**
	 * Stream position where the header starts; every offset read from the file is added to it, so
	 * a TIFF embedded at a nonzero position still resolves.
	 */
	private final long headerOffset;
	private long width;
	private long height;
	private double horizontalResolution;
	private double verticalResolution;

	// TIFF tag values with their defaults
	private int photometricInterpretation = 0x7fff;
	private int resolutionUnit = 2;
	private int compression = 1;
	private int planarConfiguration = 1;
	private int inkSet = 1;
	private int samplesPerPixel = 1;
	private int numberOfInks = 4;
	private int[] bitsPerSample = { 0 };

	public TiffDecoder(byte[] data)
	{
		this(new DataReader(new MemoryStream2(data)));
	}

	public TiffDecoder(DataReader reader)
	{
		headerOffset = reader.getSource().getPosition();
		parseIfds(reader);
	}

	private void parseIfds(DataReader reader)
	{
		// The flag is true only when the first two bytes read as 0x4d4d; when it is false,
		// readUInt16 and readUInt32 swap each value through ByteOrder2.
		boolean isLittleEndian = (reader.readShort() == 0x4d4d);
		int word = readUInt16(reader, isLittleEndian);
		// Only the low 16 bits must equal 42; otherwise parsing stops and every field keeps its
		// default.
		boolean isMatched = ((word & 65535) == 42);
		if (!isMatched)
		{
			return;
		}
		long ifdOffset = readUInt32(reader, isLittleEndian);
		reader.getSource().setPosition(headerOffset + (ifdOffset & 4294967295L));
		int numEntries = readUInt16(reader, isLittleEndian);

		// Each entry is 12 bytes, so the next entry's start is tracked separately and restored
		// each pass, because reading a value may seek elsewhere.
		long nextPosition = reader.getSource().getPosition();
		for (int i = 0; i < (numEntries & 65535); i++)
		{
			reader.getSource().setPosition(nextPosition);
			nextPosition += 12;
			int tag = readUInt16(reader, isLittleEndian);
			int type = readUInt16(reader, isLittleEndian);
			long count = readUInt32(reader, isLittleEndian);
			// for the case, when next data doesn't contain in entry.
			// Go to the position in stream for reading.
			if ((((type & 65535) == 1 || (type & 65535) == 2) && (count & 4294967295L) > 4)
				|| ((type & 65535) == 3 && (count & 4294967295L) > 2) || ((type & 65535) == 4 && (count & 4294967295L) > 1)
				|| ((type & 65535) == 5))
			{
				// Values too large for the 4-byte slot are stored elsewhere and this slot holds
				// their offset. For example, BitsPerSample of type 3 with count 3 needs 6 bytes,
				// and a type 5 rational always needs 8.
				long offset = readUInt32(reader, isLittleEndian);
				reader.getSource().setPosition(headerOffset + (offset & 4294967295L));
			}
			switch (tag)
			{
				case(0x0100):
					// ImageWidth
					width = (((type & 65535) == 3) ? (int)(long)(readUInt16(reader, isLittleEndian) & 65535) : readUInt32(reader, isLittleEndian));
					break;
				case(0x0101):
					// ImageHeight
					height = (((type & 65535) == 3) ? (int)(long)(readUInt16(reader, isLittleEndian) & 65535) : readUInt32(reader, isLittleEndian));
					break;
				case(0x0102):
					// BitsPerSample
					bitsPerSample = readIntArray(reader, isLittleEndian, count);
					break;
				case(0x0103):
					// Compression
					compression = (int)(long)(readUInt16(reader, isLittleEndian) & 65535);
					break;
				case(0x0106):
					// PhotometricInterpretation
					photometricInterpretation = (int)(long)(readUInt16(reader, isLittleEndian) & 65535);
					break;
				case(0x0115):
					// SamplesPerPixel
					samplesPerPixel = readUInt16(reader, isLittleEndian);
					break;
				case(0x011a):
					// XResolution
					horizontalResolution = readRational(reader, isLittleEndian);
					break;
				case(0x011b):
					// YResolution
					verticalResolution = readRational(reader, isLittleEndian);
					break;
				case(0x0128):
					// ResolutionUnit
					resolutionUnit = (int)(long)(readUInt16(reader, isLittleEndian) & 65535);
					break;
				case(0x011c):
					// PlanarConfiguration (1 or 2)
					planarConfiguration = (int)(long)(readUInt16(reader, isLittleEndian) & 65535);
					break;
				case(0x014c):
					// InkSet
					inkSet = (int)(long)(readUInt16(reader, isLittleEndian) & 65535);
					break;
				case(0x014e):
					// NumberOfInks
					numberOfInks = readUInt16(reader, isLittleEndian);
					break;
				default:
					// other tags are ignored
					break;
			}
		}
	}

	public static boolean isTiff(byte[] buf)
	{
		MemoryStream2 stream = new MemoryStream2(buf);
		try
		{
			StreamReader2 reader = new StreamReader2(stream);
			switch (reader.readInt16())
			{
				case 0x4949:
				case 0x4D4D:
				{
					return true;
				}
			}
			return (false);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	private static int readUInt16(DataReader reader, boolean isLittleEndian)
	{
		int value = reader.readInt32();
		return isLittleEndian ? value : ByteOrder2.swapUnsignedShort(value);
	}

	private static long readUInt32(DataReader reader, boolean isLittleEndian)
	{
		long value = reader.readLong();
		return isLittleEndian ? value : ByteOrder2.swapUnsignedInt(value);
	}

	private static int[] readIntArray(DataReader reader, boolean isLittleEndian, long countArr)
	{
		// SamplesPerPixel is a 16-bit value, so more entries than that can never describe the image
		int[] arr = new int[(int)Math.min(countArr & 4294967295L, 0x10000L)];
		for (int i = 0; i < arr.length; i++)
		{
			// Each element is read as a 16-bit value, consuming consecutive entries from the
			// current position.
			arr[i] = readUInt16(reader, isLittleEndian);
		}
		return arr;
	}

	private static double readRational(DataReader reader, boolean isLittleEndian)
	{
		long numerator = readUInt32(reader, isLittleEndian);
		long denominator = readUInt32(reader, isLittleEndian);
		// Both parts are treated as unsigned 32-bit values and divided as integers, so 300/1 gives
		// 300.0 and 7/2 gives 3.0. A zero denominator gives 0.
		return (((denominator & 4294967295L) != 0) ? ((numerator & 4294967295L) / (denominator & 4294967295L) & 4294967295L) : 0) & 4294967295L;
	}

	/**
			Gets width.


	*/
	public final int getWidth()
	{
		// A missing or zero width falls back to 100 pixels.
		return (int)((width & 0xffffffffL) != 0L ? width : 100);
	}

	/**
			Gets height.


	*/
	public final int getHeight()
	{
		// A missing or zero height falls back to 100 pixels, as in getWidth.
		return (int)((height & 0xffffffffL) != 0L ? height : 100);
	}

	/**
			Gets the horizontal resolution,


	*/
	public final double getHorizontalResolution()
	{
		return horizontalResolution;
	}

	/**
			Gets the vertical resolution,


	*/
	public final double getVerticalResolution()
	{
		return verticalResolution;
	}

	/**
			Gets a value indicating whether this <see cref="TiffDecoder" /> is supported.

	*/
	public final boolean isSupported()
	{
		/* Check supported resolution units */

		if (!(resolutionUnit == 1 || resolutionUnit == 2 || resolutionUnit == 3))
		{
			return false;
		}

		/* Check supported TIFF formats (monochrome, grayscale, palette, RGB or CMYK) */

		return isMonochrome() || isGrayscale() || isPalette() || isRgb() || isCmyk();
	}

	/**
			Gets a value indicating whether this <see cref="TiffDecoder" /> is monochrome.

	*/
	private boolean isMonochrome()
	{
		// Photometric 0 or 1 with one bit per sample (0 is also accepted), under compression codes
		// 1 to 5 or 0x8005.
		return ((photometricInterpretation == 0 || photometricInterpretation == 1)
			&& ((bitsPerSample[0] & 0xffff) == 0 || (bitsPerSample[0] & 0xffff) == 1) && (compression == 1 || compression == 2 || compression == 3
			|| compression == 4 || compression == 5 || compression == 0x8005));
	}

	/**
			Gets a value indicating whether this <see cref="TiffDecoder" /> is grayscale.

	*/
	private boolean isGrayscale()
	{
		// Same photometric values as monochrome but 4, 8 or 16 bits, and only compression 1, 2 or
		// 0x8005.
		return ((photometricInterpretation == 0 || photometricInterpretation == 1)
			&& ((bitsPerSample[0] & 0xffff) == 4 || (bitsPerSample[0] & 0xffff) == 8
			|| (bitsPerSample[0] & 0xffff) == 16) && (compression == 1 || compression == 2 || compression == 0x8005));

	}

	/**
			Gets a value indicating whether this <see cref="TiffDecoder" /> is palette.

	*/
	private boolean isPalette()
	{
		return (photometricInterpretation == 3 && ((bitsPerSample[0] & 0xffff) == 1 || (bitsPerSample[0] & 0xffff) == 4
			|| (bitsPerSample[0] & 0xffff) == 8) && (compression == 1 || compression == 5 || compression == 0x8005));
	}

	/**
			Gets a value indicating whether this <see cref="TiffDecoder" /> is RGB.

	*/
	private boolean isRgb()
	{
		// Requires one BitsPerSample entry per sample, all equal to 8 or 16. For example,
		// samplesPerPixel 3 with {8,8,8} passes, but {8,8,16} fails.
		return (photometricInterpretation == 2 && planarConfiguration == 1 && bitsPerSample.length == (samplesPerPixel & 0xffff)
			&& this.areBitsPerSampleUniform() && (compression == 1 || compression == 5 || compression == 6
			|| compression == 0x8005));
	}

	/**
			Gets a value indicating whether this <see cref="TiffDecoder" /> is CMYK.

	*/
	private boolean isCmyk()
	{
		// Besides the RGB layout checks, the ink set must be 1 with four inks, which are the field
		// defaults when those tags are absent.
		return (photometricInterpretation == 5 && planarConfiguration == 1 && inkSet == 1 && numberOfInks == 4
			&& bitsPerSample.length == (samplesPerPixel & 0xffff) && this.areBitsPerSampleUniform()
			&& (compression == 1 || compression == 5 || compression == 6 || compression == 0x8005));
	}

	/**
			Determines whether all samples share the same bit depth of 8 or 16.

	*/
	private boolean areBitsPerSampleUniform()
	{
		boolean isUniform = ((bitsPerSample[0] & 0xffff) == 8 || (bitsPerSample[0] & 0xffff) == 16);
		// The loop starts at index 0, and that comparison of the first element with itself is
		// always true.
		for (int i = 0; i < bitsPerSample.length; i++)
		{
			isUniform = isUniform && bitsPerSample[i] == bitsPerSample[0];
		}

		return isUniform;
	}
}
