/*
 * Writes one weighted gray byte per ARGB pixel. Alpha, channelIndex and destBit are ignored.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Gray8Packer  implements ScanlineCopier
{


	public void copyScanline(int channelIndex, int[] pixels, int srcPos, int length, byte[] dest, int destByte, int destBit)
	{
         for (int i = 0; i < length; i++)
        {
            int r = (pixels[srcPos] >> 16) & 0xFF;
            int g = (pixels[srcPos] >> 8) & 0xFF;
            int b = (pixels[srcPos] >> 0) & 0xFF;
            int src = 2989 * r + 5870 * g + 1140 * b;
            // Rounds src / 10000 half up: r 200, g 100 and b 50 give 1241800, so gray is 124.
            int gray = src / 10000 + (src % 10000 >= 5000 ? 1 : 0);
            dest[destByte++] = (byte)gray;
            srcPos++;
        }
	}


	
}
