/*
 * Holds the red, green, blue and alpha shifts used by the channel unpackers that extend it.
 * packPixels turns a range of ARGB ints into three bytes per pixel in red, green, blue order and
 * drops alpha.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.imageresources.PixelPacker;

public class RgbPacker implements PixelPacker
{
    /**
     * Subclasses index this array by channelIndex: 0 red, 1 green, 2 blue, 3 alpha.
     */
    static final int[] channelShifts = { 16, 8, 0, 24 };

    public static final int redShift = 16;
    
	public static final int greenShift = 8;
	
    public static final int blueShift = 0;



    public byte[] packPixels(int[] colors, int colorIndex, int length)
	{
		if (colors == null)
			throw new ArgumentNullException("colors");

		// Throws for ranges that run past the end of the array, for example colorIndex 8 with
		// length 3 on ten colors.
		if (colorIndex + length > colors.length)
			throw new ArgumentOutOfRangeException("colorIndex");

		
		 // The 24-bit RGB format's channel count sets both the buffer size and each pixel's
		 // stride.
		 int Rgb24BitPerPixel = PixelDataFormat.getRgb24Bpp().getChannelsCount();
		byte[] dest = new byte[length * Rgb24BitPerPixel];
		
		for (int i = 0; i < length; i++)
		{
			int destIndex = i * Rgb24BitPerPixel;
			int srcIndex = colorIndex + i;

			byte r = (byte) ((colors[srcIndex] >> 16) & 0xFF);
			byte g = (byte) ((colors[srcIndex] >> 8) & 0xFF);
			byte b = (byte) ((colors[srcIndex] >> 0) & 0xFF);

			dest[destIndex++] = r;
			dest[destIndex++] = g;
			dest[destIndex++] = b;
		}

		return dest;
	}
}
