/*
 * Reads 16-bit samples of one channel, scales each to 0..255, inverts it and ORs it into the
 * channel slot chosen by CmykPacker's shifts.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.packers.ChannelScale;

public class Cmyk16Unpacker extends CmykPacker implements ScanlineWriter
{
	@Override
	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
    {
        if (channelIndex < 0 || channelIndex >= channelShifts.length)
        {
            return;
        }

        int chanShift = channelShifts[channelIndex];

        for (int i = 0; i < length; i++)
        {
            // Subtraction binds before & 0xFF, so the result is (255 - round(v / 257)) & 0xFF. A
            // sample of 0 gives 255, and 65535 gives 0. Index 3 lands in bits 24 to 31.
            int color = 255-(int)(BigEndianReader.readUInt16(src, srcByte) / ChannelScale.scale16 + 0.5) & 0xFF;
            pixels[destPos++] |= (color << chanShift);
            srcByte += 2;
        }

		
	}

}
