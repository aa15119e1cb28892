/*
 * Reduces 3-byte pixels stored as blue, green, red to one luminance byte each, weighting red by
 * 0.2126, green by 0.7152 and blue by 0.0722.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.numeric.TypeChecks;

public class GrayscaleConverter extends ColorConverter
{
	@Override
	protected void convertLine(
			byte[] src, 
			int soffset, 
			int startX, 
			int width, 
			int height, 
			byte[] dst, 
			int doffset, 
			int destLineSize)
	{
		for (int y = 0; y < height; y++)
		{
			int srcLine = soffset + (y * sourceLineSize);
			int dstLine = (y * destLineSize) + doffset;
			for (int x = 0, sindex = srcLine, dindex = dstLine; x < width; x++)
			{
				byte b = src[sindex++];
				byte g = src[sindex++];
				byte r = src[sindex++];

				//convert to gray scale pixel color
				double num1 = (0.2126d * (r & 0xff)) + (0.7152d * (g & 0xff)) + (0.0722d * (b & 0xff));

		        // The weights sum to 1, so the result stays within 0..255; pure green 255 gives
		        // about 182.4.
		        dst[dindex++] = TypeChecks.scaleToByte(num1, 14);
			}
		}
	}
}
