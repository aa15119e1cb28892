/*
 * ORs each source byte into one channel of consecutive ARGB pixels. The shift comes from
 * RgbPacker's channelShifts for channelIndex 0 to 3, other indexes do nothing, and bits already in
 * pixels are kept.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.imageresources.ScanlineWriter;

public class Channel8Unpacker  extends RgbPacker implements ScanlineWriter
{
	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{
        if (channelIndex < 0 || channelIndex >= channelShifts.length)
        {
            return;
        }
		
        int chanShift = channelShifts[channelIndex];

        for (int i = 0; i < length; i++)
        {
            byte color = src[srcByte++];
            // Masking with 0xFF stops a negative byte from setting bits above the channel.
            pixels[destPos] |= ((color & 0xFF) << chanShift);
            destPos++;
        }
    }
}
