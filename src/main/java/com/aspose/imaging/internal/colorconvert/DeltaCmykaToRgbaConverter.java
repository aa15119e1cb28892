/*
 * Applies the same ink-to-RGB mapping as CmykaToRgbaConverter, but each of the five bytes is added
 * modulo 256 to the running value from the previous pixel. The running values live in the
 * accumulated fields. startRow zeroes them, and convertPixels and skipPixels both advance them and
 * write them back, so a later call in the same row continues from the last pixel. Pixels that are
 * not output must still pass through skipPixels, or every later pixel in the row decodes against
 * the wrong base.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

// Pixel channels are stored as differences to the previous pixel of the row.
public class DeltaCmykaToRgbaConverter extends PixelRowConverter
{
	private final int bytesPerPixel;
    /**
     * Running sums carried between calls within one row; they are stored as bytes and read back
     * with & 0xFF to get 0..255.
     */
    private byte accumulatedR;
    private byte accumulatedG;
    private byte accumulatedB;
    private byte accumulatedK;
    private byte accumulatedAlpha;
    private MemoryStream stream = null;

    public DeltaCmykaToRgbaConverter(MemoryStream stream, int bitsPerPixel, int width, int height, Rectangle rectangle)
    {
        super(bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
        this.stream = stream;
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(Object pixels1, int[] index, ByteStore buffer, int position, int unused, int length) 
    {
		final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        int r = this.accumulatedR & 0xFF;
        int g = this.accumulatedG & 0xFF;
        int b = this.accumulatedB & 0xFF;
        int k = this.accumulatedK & 0xFF;
        int a = this.accumulatedAlpha & 0xFF;
        if (this.stream != null)
        {
            throw new NotSupportedException("Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
        }
        for (int i = 0; i < length; ++i)
        {
            // The byte cast wraps the sum: a running 250 plus a delta of 10 gives 260, which
            // becomes 4.
            r = (byte)((buffer.get(position) & 0xFF) + r) & 0xFF;
            g = (byte)((buffer.get(position + 1) & 0xFF) + g) & 0xFF;
            b = (byte)((buffer.get(position + 2) & 0xFF) + b) & 0xFF;
            k = (byte)((buffer.get(position + 3) & 0xFF) + k) & 0xFF;
            a = (byte)((buffer.get(position + 4) & 0xFF) + a) & 0xFF;
            // Same formula as the non-delta converter, applied to the accumulated values rather
            // than the raw bytes.
            final int pixelValue = a << 24 | (255 - r) * (255 - k) / 255 << 16 | (255 - g) * (255 - k) / 255 << 8 | (255 - b) * (255 - k) / 255;
            pixels[index[0]++] = pixelValue;
            position += this.bytesPerPixel;
        }
        // Saved so the next convertPixels or skipPixels call in this row starts from this pixel.
        this.accumulatedR = (byte)r;
        this.accumulatedG = (byte)g;
        this.accumulatedB = (byte)b;
        this.accumulatedK = (byte)k;
        this.accumulatedAlpha = (byte)a;
    }
    
    @Override
    protected void startRow() {
        // Zeroed at each row, so the first pixel of a row carries its absolute values.
        accumulatedB = (accumulatedR = (accumulatedG = (accumulatedK = (accumulatedAlpha = 0))));
    }

    @Override
    protected void skipPixels(ByteStore buffer, int pos, int len, int num)
    {
        int r = this.accumulatedR & 0xFF;
        int g = this.accumulatedG & 0xFF;
        int b = this.accumulatedB & 0xFF;
        int k = this.accumulatedK & 0xFF;
        int a = this.accumulatedAlpha & 0xFF;
        // Advances the running sums over pixels that produce no output, keeping later deltas in
        // the row correct.
        for (int i = 0; i < num; ++i)
        {
            r = (byte)((buffer.get(pos) & 0xFF) + r) & 0xFF;
            g = (byte)((buffer.get(pos + 1) & 0xFF) + g) & 0xFF;
            b = (byte)((buffer.get(pos + 2) & 0xFF) + b) & 0xFF;
            k = (byte)((buffer.get(pos + 3) & 0xFF) + k) & 0xFF;
            a = (byte)((buffer.get(pos + 4) & 0xFF) + a) & 0xFF;
            pos += this.bytesPerPixel;
        }
        this.accumulatedR = (byte)r;
        this.accumulatedG = (byte)g;
        this.accumulatedB = (byte)b;
        this.accumulatedK = (byte)k;
        this.accumulatedAlpha = (byte)a;
    }
}
