/*
 * Takes one 8-bit channel of each ARGB pixel and writes it as a 16-bit sample with
 * BigEndianReader.writeInt16, two bytes per pixel. channelIndex 0, 1, 2 and 3 select red, green,
 * blue and alpha. Any other index writes nothing, and destBit is not used.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Channel16Packer implements ScanlineCopier   
{

	public void copyScanline(int channelIndex, int[] pixels, int srcPos, int length, byte[] dest, int destPos, int destBit)
	{
		if (channelIndex == 0)
		{
			for (int i = 0; i < length; i++)
			{
				// Multiplying by 257 maps 0..255 onto 0..65535, so 128 becomes 32896. The added
				// 0.5 rounds, and the short cast keeps the low 16 bits, so 65535 is written as
				// 0xFFFF.
				double num = ((pixels[srcPos++] >> 16) & 0xFF) * ChannelScale.scale16;
				BigEndianReader.writeInt16((short)(num + 0.5), dest, destPos);
				destPos += 2;
			}
		}
		else if (channelIndex == 1)
		{
			for (int i = 0; i < length; i++)
			{
				double num = ((pixels[srcPos++] >> 8) & 0xFF) * ChannelScale.scale16;
				BigEndianReader.writeInt16((short)(num + 0.5), dest, destPos);
				destPos += 2;
			}
		}
		else if (channelIndex == 2)
		{
			for (int i = 0; i < length; i++)
			{
				double num = (pixels[srcPos++] & 0xFF) * ChannelScale.scale16;
				BigEndianReader.writeInt16((short)(num + 0.5), dest, destPos);
				destPos += 2;
			}
		}
		else if (channelIndex == 3)
		{
			for (int i = 0; i < length; i++)
			{
				double num = (pixels[srcPos++] >>> 24 & 0xFF) * ChannelScale.scale16;
				BigEndianReader.writeInt16((short)(num + 0.5), dest, destPos);
				destPos += 2;
			}
		}
	}

}
