/*
 * Turns each two-byte gray sample into an opaque ARGB pixel with the same value in red, green and
 * blue, overwriting pixels. channelIndex and srcBit are unused.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.packers.ChannelScale;

public class Gray16Unpacker  implements ScanlineWriter
{
	@Override
	public  void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{
        for (int i = 0; i < length; i++ )
        {

            // gray luminosity
            int lum = (int)((double)BigEndianReader.readUInt16(src, srcByte) / ChannelScale.scale16 + 0.5);
		
            // Example: 25700 / 257 = 100, so the pixel becomes 0xFF646464.
            pixels[destPos++] = (0xFF << 24) | (lum << 16) | (lum << 8) | lum;
            srcByte += 2;
        }
    }

}
