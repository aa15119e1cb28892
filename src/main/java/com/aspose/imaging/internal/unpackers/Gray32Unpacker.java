/*
 * Turns each four-byte gray sample into an opaque gray ARGB pixel, overwriting pixels.
 * channelIndex and srcBit are unused.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.packers.ChannelScale;

public class Gray32Unpacker  implements ScanlineWriter
{
	@Override
	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{
		for (int i = 0; i < length; i++)
		{
			// gray luminosity
			int lum = (int) ((double) BigEndianReader.readUInt32(src, srcByte) / ChannelScale.scale32 + 0.5);

			// Dividing by 0x01010101 recovers the byte: 1684300900 gives 100, so the pixel is
			// 0xFF646464.
			pixels[destPos++] = (0xFF << 24) | (lum << 16) | (lum << 8) | lum;
			srcByte += 4;
		}

	}

}
