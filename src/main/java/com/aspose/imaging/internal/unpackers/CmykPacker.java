/*
 * Shares channel shifts with the CMYK unpackers and turns a range of ARGB ints into four bytes per
 * pixel. packPixels copies red, green, blue and alpha, in that order, straight from each int, and
 * no color-space conversion happens here.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.imageresources.PixelPacker;

public class CmykPacker implements PixelPacker
{
    /**
     * The order is red, green, blue, alpha, so channelIndex 3 in the subclasses targets bits 24 to
     * 31.
     */
    static final int[] channelShifts = new int[] { 16, 8, 0, 24 };

	public static final int redShift = 16;

	public static final int greenShift = 8;

    public static final int blueShift = 0;

    public static final int alphaShift = 24;
    
	public byte[] packPixels(int[] colors, int colorIndex, int length)
	{
		if (colors == null)
			throw new ArgumentNullException("colors");

		// colorIndex 2 with length 5 needs at least seven colors, otherwise
		// ArgumentOutOfRangeException is thrown.
		if (colorIndex + length > colors.length)
			throw new ArgumentOutOfRangeException("colorIndex");

		// Allocates four bytes per pixel, one per channelShifts entry; pixel i starts at i times
		// the CMYK channel count.
		byte[] dest = new byte[length * channelShifts.length];
		int Cmyk32BitPerPixel = PixelDataFormat.getCmyk().getChannelsCount();
		for (int i = 0; i < length; i++)
		{
			int destIndex = i * Cmyk32BitPerPixel;
			int srcIndex = colorIndex + i;

			byte r = (byte) ((colors[srcIndex] >> 16) & 0xFF);
			byte g = (byte) ((colors[srcIndex] >> 8) & 0xFF);
			byte b = (byte) ((colors[srcIndex] >> 0) & 0xFF);
			byte a = (byte) ((colors[srcIndex] >> 24) & 0xFF);

			dest[destIndex++] = r;
			dest[destIndex++] = g;
			dest[destIndex++] = b;
			dest[destIndex++] = a;
		}

		return dest;
	}
}
