/*
 * Looks up each source byte as a palette index and writes that entry's ARGB value into pixels,
 * overwriting them. The palette passed to the constructor is stored and used for every call, and
 * channelIndex and srcBit are unused.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;

public class PaletteUnpacker  implements ScanlineWriter
{
    private IColorPalette palette;

    public PaletteUnpacker(IColorPalette colorPalette)
    {
        if (colorPalette == null)
        {
            throw new ArgumentNullException("colorPalette");
        }

        this.palette = colorPalette;
    }

	@Override
	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{

        for (int i = 0; i < length; i++)
        {
            byte paletteIndex = src[srcByte++];
            // Addition binds before & 0xFF, so a signed byte becomes 0..255: byte -1 looks up
            // entry 255.
            pixels[destPos++] = palette.getArgb32Color(256 + paletteIndex & 0xFF);
        }
    }

}
