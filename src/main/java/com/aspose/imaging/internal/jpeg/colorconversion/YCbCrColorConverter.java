/*
 * Converts RGB pixels to Y, Cb and Cr bytes with integer arithmetic. buildTable fills one static
 * table of nine 256-entry bands, each holding a weight times every sample value in fixed point
 * with 16 fractional bits. convert rewrites matching interleaved buffers pixel by pixel and
 * toBytes unpacks int pixels. Both add three lookups per channel, shift right by 16 and clamp to
 * 0..255.
 */
package com.aspose.imaging.internal.jpeg.colorconversion;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg.JpegPartialPixelLoader;

public class YCbCrColorConverter extends JpegPartialPixelLoader
{
	private static final int BYTE_SIZE_BITS = 8;
	private static final int TABLE_SIZE = 256;
	private static final double LUMA_R_WEIGHT = 0.29900;
	private static final double LUMA_G_WEIGHT = 0.58700;
	private static final double LUMA_B_WEIGHT = 0.11400;
	private static final int SAMPLE_OFFSET = 16;
	private static final int ZERO_OFFSET = 0;
	private static final int GREEN_TABLE_OFFSET = TABLE_SIZE;
	private static final int BLUE_TABLE_OFFSET = 2 * TABLE_SIZE;
	private static final int CR_RED_TABLE_OFFSET = 3 * TABLE_SIZE;
	private static final int CR_GREEN_TABLE_OFFSET = 4 * TABLE_SIZE;
	private static final int CR_BLUE_TABLE_OFFSET = 5 * TABLE_SIZE;
	private static final int CB_RED_TABLE_OFFSET = 6 * TABLE_SIZE;
	private static final int CB_GREEN_TABLE_OFFSET = 7 * TABLE_SIZE;
	private static final int CB_BLUE_TABLE_OFFSET = 8 * TABLE_SIZE;
	private static final int TABLE_ENTRY_COUNT = 9 * TABLE_SIZE;
	private static final int CENTER_LEVEL = 128;
	private static final int FIXED_POINT_ONE = 0x10000;
	private static final double R_WEIGHT = 0.29900;
	private static final double G_WEIGHT = 0.58700;
	private static final double B_WEIGHT = 0.11400;

	/**
	 * Built once when the class loads and shared by all instances; no method here writes to it
	 * after buildTable.
	 */
	private static final int[] fixedPointTable = buildTable();

	public YCbCrColorConverter(IPartialRawDataLoader rawLoader)
	{
		this.rawLoader = rawLoader;
		this.pixelFormat = PixelDataFormat.getYCbCr();
	}

	private static int[] buildTable()
	{
		// In each chroma sum the two negative weights (cbRed and cbGreen, crGreen and crBlue) add
		// to 0.5, matching the positive weight, so a gray pixel has zero chroma before the 128
		// offset.
		double cbRed = 0.16873589164785552;
		double cbGreen = 0.3312641083521444;
		double cbBlue = 0.5;
		double crRed = 0.5;
		double crGreen = 0.41868758915834514;
		double crBlue = 0.08131241084165478;

		// Layout: luma red, green, blue at 0, 256, 512; Cr red, green, blue at 768, 1024, 1280; Cb
		// red, green, blue at 1536, 1792, 2048. The literal offsets in convert and toBytes assume
		// exactly this order.
		int[] table = new int[TABLE_ENTRY_COUNT];
		for (int i = 0; i < TABLE_SIZE; i++)
		{
			table[ZERO_OFFSET + i] = toFixedPoint(0.299) * i;
			table[GREEN_TABLE_OFFSET + i] = toFixedPoint(0.587) * i;
			table[BLUE_TABLE_OFFSET + i] = toFixedPoint(0.114) * i;
			table[CB_RED_TABLE_OFFSET + i] = -toFixedPoint(cbRed) * i;
			table[CB_GREEN_TABLE_OFFSET + i] = -toFixedPoint(cbGreen) * i;
			// 1 << 23 is 128 in 16.16 fixed point, centering the chroma range
			table[CB_BLUE_TABLE_OFFSET + i] = toFixedPoint(cbBlue) * i + (1 << 23);
			table[CR_RED_TABLE_OFFSET + i] = toFixedPoint(crRed) * i;
			table[CR_GREEN_TABLE_OFFSET + i] = -toFixedPoint(crGreen) * i;
			// Cr gets the same 128 offset, placed in its blue band.
			table[CR_BLUE_TABLE_OFFSET + i] = -toFixedPoint(crBlue) * i + (1 << 23);
		}

		return table;
	}

	private static int toFixedPoint(double value)
	{
		// Rounds a weight to 16 fractional bits by adding 0.5 before the conversion to int.
		return ValueConverter.toInt(value * FIXED_POINT_ONE + 0.5);
	}

	@Override
	protected void convert(byte[] input, byte[] output)
	{
		// Each pixel is written back at the index it was read from, so the buffers must be the
		// same length; otherwise a JpegException is thrown before any byte is written.
		if (input.length != output.length)
		{
			throw new JpegException("Cannot convert colors.");
		}
		else
		{
			int[] lookup = fixedPointTable;
			for (int i = 0; i < input.length; i += 3)
			{
				int r = input[i] & 0xff;
				int g = input[i + 1] & 0xff;
				int b = input[i + 2] & 0xff;
				// No rounding bias is added, so the shift floors. White (255, 255, 255) gives Y of
				// about 255 and Cb and Cr of about 128, since the chroma weights cancel and only
				// the offset remains.
				int Y = (lookup[r + 0] + lookup[g + 256] + lookup[b + 512]) >> SAMPLE_OFFSET;
				int Cb = (lookup[r + 1536] + lookup[g + 1792] + lookup[b + 2048]) >> SAMPLE_OFFSET;
				int Cr = (lookup[r + 768] + lookup[g + 1024] + lookup[b + 1280]) >> SAMPLE_OFFSET;

				// Clamping stops an out-of-range sum from wrapping in the byte cast, where 256
				// would become 0.
				if (Y < 0)
					Y = 0;
				else
				{
					if (Y > 255)
						Y = 255;
				}

				if (Cb < 0)
					Cb = 0;
				else
				{
					if (Cb > 255)
						Cb = 255;
				}

				if (Cr < 0)
					Cr = 0;
				else
				{
					if (Cr > 255)
						Cr = 255;
				}

				output[i] = (byte)Y;
				output[i + 1] = (byte)Cb;
				output[i + 2] = (byte)Cr;
			}

		}
	}

	@Override
	protected byte[] toBytes(int[] pixels)
	{
		byte[] bytes = new byte[pixels.length * 3];
		int outputCursor = 0;
		int[] lookup = fixedPointTable;
		for (int i = 0; i < pixels.length; i++)
		{
			int pixel = pixels[i];
			// The top byte is ignored; output is three bytes per pixel in Y, Cb, Cr order.
			int r = (pixel >> 16) & 0xff;
			int g = (pixel >> 8) & 0xff;
			int b = pixel & 0xff;

			int Y = (lookup[r + 0] + lookup[g + 256] + lookup[b + 512]) >> SAMPLE_OFFSET;
			int Cb = (lookup[r + 1536] + lookup[g + 1792] + lookup[b + 2048]) >> SAMPLE_OFFSET;
			int Cr = (lookup[r + 768] + lookup[g + 1024] + lookup[b + 1280]) >> SAMPLE_OFFSET;
			if (Y < 0)
				Y = 0;
			else
			{
				if (Y > 255)
					Y = 255;
			}

			if (Cb < 0)
				Cb = 0;
			else
			{
				if (Cb > 255)
					Cb = 255;
			}

			if (Cr < 0)
				Cr = 0;
			else
			{
				if (Cr > 255)
					Cr = 255;
			}

			bytes[outputCursor++] = (byte)Y;
			bytes[outputCursor++] = (byte)Cb;
			bytes[outputCursor++] = (byte)Cr;
		}

		return bytes;
	}
}
