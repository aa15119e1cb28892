/*
 * Converts rows of five-byte pixels into packed 32-bit ints. The first three bytes are inverted
 * and scaled by the inverse of the fourth byte, and the fifth byte is placed unchanged in the top
 * 8 bits. PixelRowConverter drives convertPixels, which writes at index[0] and advances that
 * shared cursor. A non-null stream makes every conversion throw.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

public class CmykaToRgbaConverter extends PixelRowConverter
{
	/**
	 * Step between pixels, derived from bits per pixel: 40 bits gives 5, and any bytes past the
	 * five read are stepped over.
	 */
	private final int bytesPerPixel;
    private MemoryStream stream = null;

    public CmykaToRgbaConverter(MemoryStream stream, int bitsPerPixel, int width, int height, Rectangle rectangle) 
    {
        super(bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
        this.stream = stream;
    }

    @Override
    protected void convertPixels(Object pixels1, int[] index, ByteStore buffer, int position, int unused, int length) 
    {
        final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        if (this.stream != null) 
        {
            throw new NotSupportedException("Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
        }
        for (int i = 0; i < length; ++i)
        {
            final int r = buffer.get(position) & 0xFF;
            final int g = buffer.get(position + 1) & 0xFF;
            final int b = buffer.get(position + 2) & 0xFF;
            final int k = buffer.get(position + 3) & 0xFF;
            final int a = buffer.get(position + 4) & 0xFF;
            // Example: a first byte of 0 with a fourth byte of 128 gives 255 * 127 / 255 = 127 for
            // that channel, and 255 in either byte gives 0.
            final int pixelValue = a << 24 | (255 - r) * (255 - k) / 255 << 16 | (255 - g) * (255 - k) / 255 << 8 | (255 - b) * (255 - k) / 255;
            pixels[index[0]++] = pixelValue;
            position += this.bytesPerPixel;
        }
    }
}
