/*
 * Reads four-byte samples of one channel, divides each by 0x01010101 back to a byte and ORs it
 * into that channel's position in the ARGB pixels. Other bits are left as they were.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.packers.ChannelScale;

public class Channel32Unpacker  extends RgbPacker implements ScanlineWriter
{

	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{
		if (channelIndex < 0 || channelIndex >= channelShifts.length)
			return;

		int chanShift = channelShifts[channelIndex];

		for (int i = 0; i < length; i++)
		{
			// Example: 0x80808080 divides to 128.0, and after adding 0.5 it truncates to 128.
			byte color = (byte) (BigEndianReader.readUInt32(src, srcByte) / ChannelScale.scale32 + 0.5);
			pixels[destPos] |= ((color & 0xFF) << chanShift);
			destPos++;
			srcByte += 4;
		}

	}

}
