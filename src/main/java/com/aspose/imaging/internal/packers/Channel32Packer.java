/*
 * Takes one 8-bit channel of each ARGB pixel and writes it as a 32-bit sample with
 * BigEndianReader.writeUInt32, four bytes per pixel. channelIndex 0 to 3 selects red, green, blue
 * or alpha. Other values write nothing, and destBit is not used.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Channel32Packer   implements ScanlineCopier
{

	public void copyScanline(int channelIndex, int[] pixels, int srcPos, int length, byte[] dest, int destPos, int destBit)
	{
		if (channelIndex == 0)
		{
			for (int i = 0; i < length; i++)
			{
				// The scale 16843009 is 0x01010101, so the byte repeats in all four bytes: 255
				// gives 4294967295 and 128 gives 0x80808080. The long cast holds results above the
				// int range.
				double num = ((pixels[srcPos++] >> 16) & 0xFF) * ChannelScale.scale32;
				BigEndianReader.writeUInt32((long)(num + 0.5), dest, destPos);
				destPos += 4;
			}
		}
		else if (channelIndex == 1)
		{
			for (int i = 0; i < length; i++)
			{
				double num = ((pixels[srcPos++] >> 8) & 0xFF) * ChannelScale.scale32;
				BigEndianReader.writeUInt32((long)(num + 0.5), dest, destPos);
				destPos += 4;
			}
		}
		else if (channelIndex == 2)
		{
			for (int i = 0; i < length; i++)
			{
				double num = (pixels[srcPos++] & 0xFF) * ChannelScale.scale32;
				BigEndianReader.writeUInt32((long)(num + 0.5), dest, destPos);
				destPos += 4;
			}
		}
		else if (channelIndex == 3)
		{
			for (int i = 0; i < length; i++)
			{
				double num = (pixels[srcPos++] >>> 24 & 0xFF) * ChannelScale.scale32;
				BigEndianReader.writeUInt32((long)(num + 0.5), dest, destPos);
				destPos += 4;
			}
		}
	}

}
