/*
 * Converts four-byte pixels into packed ints without delta coding; DeltaStraightArgbConverter
 * reuses its bytesPerPixel. With a stream the bytes are packed unchanged. Without one the output
 * is opaque, and each of the first three bytes is inverted and scaled by the inverse of the
 * fourth.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

public class StraightArgbConverter extends PixelRowConverter
{
	protected final int bytesPerPixel;
    /**
     * Checked only for null, to pick the branch in convertPixels.
     */
    private MemoryStream stream = null;

    public StraightArgbConverter(MemoryStream stream, int bitsPerPixel, int width, int height, Rectangle rectangle)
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
            for (int i = 0; i < length; ++i)
            {
            	// First byte goes to the top: bytes 0x11, 0x22, 0x33, 0x44 give 0x11223344.
            	final int pValue = ((buffer.get(position) & 0xFF) << 24) | ((buffer.get(position + 1) & 0xFF) << 16) | ((buffer.get(position + 2) & 0xFF) << 8) | (buffer.get(position + 3) & 0xFF);
                pixels[index[0]++] = pValue;
                position += this.bytesPerPixel;
            }
        }
        else 
        {
            for (int i = 0; i < length; ++i) 
            {
            	final int red = buffer.get(position) & 0xFF;
            	final int green = buffer.get(position + 1) & 0xFF;
            	final int blue = buffer.get(position + 2) & 0xFF;
            	final int alpha = buffer.get(position + 3) & 0xFF;
                // Example: all four bytes 0 give 0xFFFFFFFF, and a fourth byte of 255 gives
                // 0xFF000000.
                final int pValue = (0xFF << 24) | (255 - red) * (255 - alpha) / 255 << 16 | (255 - green) * (255 - alpha) / 255 << 8 | (255 - blue) * (255 - alpha) / 255;
                pixels[index[0]++] = pValue;
                position += this.bytesPerPixel;
            }
        }
    }
}
