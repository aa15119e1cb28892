/*
 * Reads 16-bit samples of one channel, scales each to a byte and ORs it into that channel's slot
 * of the ARGB pixels. Calls for different channels therefore build the pixels together, and
 * existing bits are kept.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.packers.ChannelScale;

public class Channel16Unpacker  extends RgbPacker implements ScanlineWriter
{

	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{
		// An index outside channelShifts, which holds the red, green, blue and alpha shifts
		// inherited from RgbPacker, leaves pixels unchanged.
		if (channelIndex < 0 || channelIndex >= channelShifts.length)
			return;

		int chanShift = channelShifts[channelIndex];

		for (int i = 0; i < length; i++)
		{
			// Dividing by 257 undoes the 16-bit scaling: 32896 gives 128, and 65535 gives 255.
			byte color = (byte) (BigEndianReader.readUInt16(src, srcByte) / ChannelScale.scale16 + 0.5);
			pixels[destPos] |= ((color & 0xFF) << chanShift);
			destPos++;
			srcByte += 2;
		}

	}

}
