/*
 * Copies one 8-bit channel of each ARGB pixel into consecutive destination bytes, one byte per
 * pixel. channelIndex 0, 1, 2 and 3 select red, green, blue and alpha. Any other index leaves dest
 * untouched, and destBit is ignored.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Channel8Packer implements ScanlineCopier
{

	public void copyScanline(int channelIndex, int[] pixels, int srcPos, int length, byte[] dest, int destByte, int destBit)
	{
		if (channelIndex == 0)
		{
			for (int i = 0; i < length; i++)
				dest[destByte++] = (byte)((pixels[srcPos++] >> 16) & 0xFF);
		}
		else if (channelIndex == 1)
		{
			for (int i = 0; i < length; i++)
				dest[destByte++] = (byte)((pixels[srcPos++] >> 8) & 0xFF);
		}
		else if (channelIndex == 2)
		{
			for (int i = 0; i < length; i++)
				dest[destByte++] = (byte)(pixels[srcPos++] & 0xFF);
		}
		else if (channelIndex == 3)
		{
			for (int i = 0; i < length; i++)
				dest[destByte++] =  (byte)((pixels[srcPos++] >>> 24) & 0xFF);
		}
	}

}
