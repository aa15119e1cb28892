/*
 * Converts each ARGB pixel to a weighted gray level and writes it as a two-byte sample. Alpha,
 * channelIndex and destBit are ignored.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Gray16Packer  implements ScanlineCopier
{
	@Override
	public void copyScanline(int channelIndex, int[] pixels, int srcPos, int length, byte[] dest, int destByte, int destBit)
    {
        for (int i = 0; i < length; i++)
        {
            int r = (pixels[srcPos] >> 16) & 0xFF;
            int g = (pixels[srcPos] >> 8) & 0xFF;
            int b = (pixels[srcPos] >> 0) & 0xFF;
            // The weights sum to 9999, so src is at most 2549745 and d at most 655284465, which
            // stays inside int range. d / 10000 rounds half up. Example: gray 100 gives src
            // 999900, d 256974300 and result 25697.
            int src = 2989 * r + 5870 * g + 1140 * b;
            int d = src * ChannelScale.scale16Int;
            int gray = (short)(d / 10000 + (d % 10000 >= 5000 ? 1 : 0));
            BigEndianReader.writeInt16((short)gray, dest, destByte);
            destByte += 2;
            srcPos++;
        }
    }


	
}
