/*
 * Converts each ARGB pixel to a weighted gray level and writes it as a four-byte sample. Alpha,
 * channelIndex and destBit are unused.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Gray32Packer implements ScanlineCopier 
{
	@Override
	public void copyScanline(int channelIndex, int[] pixels, int srcPos, int length, byte[] dest, int destByte, int destBit)
	{
        for (int i = 0; i < length; i++)
        {
            int r = (pixels[srcPos] >> 16) & 0xFF;
            int g = (pixels[srcPos] >> 8) & 0xFF;
            int b = (pixels[srcPos] >> 0) & 0xFF;
            long src = 2989L * r + 5870L * g + 1140L * b;
            // Unlike the 16-bit packer, the level is rounded to 0..255 before it is widened by
            // 0x01010101. Example: gray 100 gives src 999900, rounds to 100, and 1684300900 is
            // written.
            long gray = src / 10000L + (src % 10000L >= 5000L ? 1 : 0);
            BigEndianReader.writeUInt32((long)gray * (long)ChannelScale.scale32Int, dest, destByte);
            destByte += 4;
            srcPos++;
        }

	}

}
