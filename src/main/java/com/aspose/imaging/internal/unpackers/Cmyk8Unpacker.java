/*
 * Inverts each source byte as 255 - value and ORs it into one channel of consecutive pixels, using
 * CmykPacker's shifts; index 3 fills the top byte. Out-of-range indexes return without writing.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.imageresources.ScanlineWriter;

public class Cmyk8Unpacker extends CmykPacker implements  ScanlineWriter
{
	@Override
	public  void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
    {
        if (channelIndex < 0 || channelIndex >= channelShifts.length)
        {
            return;
        }
		
        int chanShift = channelShifts[channelIndex];

        for (int i = 0; i < length; i++)
        {
            int c = 255 - (src[srcByte++] & 0xFF);
            pixels[destPos++] |= (c << chanShift);
        }
    }

}
