/*
 * Computes one 8-bit luma byte per RGB pixel with integer table lookups instead of floating-point
 * math. A static block fills a 2048-entry table in 256-entry bands, each holding a weight times
 * every sample value 0..255 in fixed point with 16 fractional bits. convert reads interleaved
 * three-byte input and toBytes reads packed int pixels; both add one entry from each of the red,
 * green and blue bands and shift right by 16.
 */
package com.aspose.imaging.internal.jpeg.colorconversion;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg.JpegPartialPixelLoader;

public class GrayscaleColorConverter extends JpegPartialPixelLoader
{
	private static final int FIXED_POINT_SHIFT = 16;
	private static final int CR_RED_OFFSET = 1280;
	private static final int CB_BLUE_OFFSET = 1792;
	private static final int BLUE_OFFSET = 512;
	private static final int CHROMA_BIAS = 0x800000;
	private static final int CB_GREEN_OFFSET = 1024;
	private static final int CR_GREEN_OFFSET = 1536;
	private static final int GREEN_OFFSET = 256;
	private static final int ROUNDING_BIAS = 1 << 15;
	private static final int CB_RED_OFFSET = 768;
	private static final int RED_OFFSET = 0;
	private static final int TABLE_LENGTH = 256 * 8;
	/**
	 * An index is a band offset plus a sample value; every offset constant is a multiple of 256,
	 * so the bands never overlap.
	 */
	private static final int[] YCC_LOOKUP = new int[TABLE_LENGTH];

	static
	{
		for (int i = 0; i <= 0xff; i++)
		{
			YCC_LOOKUP[i + RED_OFFSET] = scaleToFixed(1 * 0.29900) * i;
			YCC_LOOKUP[i + GREEN_OFFSET] = scaleToFixed(1 * 0.58700) * i;
			// The half-unit rounding bias sits in the blue band only, so the three-band sum rounds
			// once. The weights add up to about 65536, so a gray pixel (v, v, v) comes out as
			// about v: white sums to about 255.5 in fixed point and shifts down to 255.
			YCC_LOOKUP[i + BLUE_OFFSET] = scaleToFixed(1 * 0.11400) * i + ROUNDING_BIAS;

			// CbCr components
			YCC_LOOKUP[i + CB_RED_OFFSET] = -scaleToFixed(1 * 0.168740) * i;
			YCC_LOOKUP[i + CB_GREEN_OFFSET] = -scaleToFixed(1 * 0.331260) * i;
			YCC_LOOKUP[i + CR_RED_OFFSET] = scaleToFixed(1 * 0.50000) * i + CHROMA_BIAS + ROUNDING_BIAS - 1;
			YCC_LOOKUP[i + CR_GREEN_OFFSET] = -scaleToFixed(1 * 0.418690) * i;
			YCC_LOOKUP[i + CB_BLUE_OFFSET] = -scaleToFixed(1 * 0.081310) * i;
		}
	}

	public GrayscaleColorConverter(IPartialRawDataLoader rawLoader)
	{
		this.rawLoader = rawLoader;
		this.pixelFormat = PixelDataFormat.getGrayscale();
	}

	@Override
	protected void convert(byte[] input, byte[] output)
	{
		// Output advances one byte per three input bytes, so it needs input.length / 3 bytes.
		int outputCursor = 0;
		int[] lookupTable = YCC_LOOKUP;
		byte x, y, z;
		for (int i = 0; i < input.length; i += 3)
		{
			x = input[i];
			y = input[i + 1];
			z = input[i + 2];
			output[outputCursor++] = (byte)((lookupTable[RED_OFFSET + (x & 0xff)]
					+ lookupTable[GREEN_OFFSET + (y & 0xff)]
					+ lookupTable[BLUE_OFFSET + (z & 0xff)]) >> FIXED_POINT_SHIFT);
		}
	}

	@Override
	protected byte[] toBytes(int[] pixels)
	{
		int outputCursor = 0;
		byte[] bytes = new byte[pixels.length];
		int[] lookupTable = YCC_LOOKUP;
		for (int pixel : pixels)
		{
			// Masking before the shift keeps x, y and z in 0..255, so each stays inside its band;
			// the top byte of the int is ignored.
			int x = (0xff0000 & pixel) >> 16;
			int y = (0xff00 & pixel) >> 8;
			int z = (0xff & pixel);
			bytes[outputCursor++] = (byte)((lookupTable[RED_OFFSET + x]
					+ lookupTable[GREEN_OFFSET + y]
					+ lookupTable[BLUE_OFFSET + z]) >> FIXED_POINT_SHIFT);
		}
		return bytes;
	}

	private static int scaleToFixed(double value)
	{
		// Scales a weight to 16 fractional bits, adding 0.5 before the conversion to int.
		return ValueConverter.toInt(value * (1 << FIXED_POINT_SHIFT) + 0.5);
	}
}
