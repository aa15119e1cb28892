/*
 * Expands each gray byte into an opaque ARGB pixel with equal red, green and blue, overwriting
 * pixels.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.imageresources.ScanlineWriter;

public class Gray8Unpacker implements ScanlineWriter
{
	@Override
	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{
        for (int i = 0; i < length; i++)
        {
            // gray luminosity
            int lum = 0x100 + src[srcByte++] & 0xFF;
            // Addition binds before the mask, so a signed byte becomes 0..255; for example, byte
            // -56 gives lum 200.
            pixels[destPos++] = (0xFF << 24) | (lum << 16) | (lum << 8) | lum;
        }
    }
}
