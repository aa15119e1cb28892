/*
 * Delta-decodes four-byte pixels row by row, each byte adding modulo 256 to the previous pixel's
 * value. With a stream, the four running bytes are packed unchanged, first byte in the top 8 bits.
 * Without a stream, the output is opaque and the first three bytes are inverted and scaled by the
 * inverse of the fourth. startRow zeroes the running bytes, and convertPixels and skipPixels both
 * update them, so a row can be processed in several spans.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

// Pixel channels are stored as differences to the previous pixel of the row.
public class DeltaStraightArgbConverter extends StraightArgbConverter
{
	private byte accumulatedR;
    private byte accumulatedG;
    private byte accumulatedB;
    private byte accumulatedA;
    /**
     * Own copy of the constructor's stream, since StraightArgbConverter keeps its own private;
     * null selects the opaque branch.
     */
    private MemoryStream stream3;
    
    public DeltaStraightArgbConverter(MemoryStream stream, int bitsPerPixel, int width, int height, Rectangle rectangle) 
    {
        super(stream, bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
        stream3 = stream;
    }

    @Override
	protected void convertPixels(Object pixels1, int[] index, ByteStore buffer, int position, int unused, int length) {
		final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        int R = this.accumulatedR & 0xFF;
        int G = this.accumulatedG & 0xFF;
        int B = this.accumulatedB & 0xFF;
        int A = this.accumulatedA & 0xFF;
        if (this.stream3 != null) 
        {
            for (int i = 0; i < length; ++i) 
            {
                // Wrapping makes a delta of 255 act as -1: a running 3 plus 255 gives 258, which
                // becomes 2.
                R = (byte)((buffer.get(position) & 0xFF) + R) & 0xFF;
                G = (byte)((buffer.get(position + 1) & 0xFF) + G) & 0xFF;
                B = (byte)((buffer.get(position + 2) & 0xFF) + B) & 0xFF;
                A = (byte)((buffer.get(position + 3) & 0xFF) + A) & 0xFF;
                final int result = (R << 24) | (G << 16) | (B << 8) | A;
                pixels[index[0]++] = result;
                position += this.bytesPerPixel;
            }
        }
        else 
        {
            for (int i = 0; i < length; ++i) 
            {
                R = (byte)((buffer.get(position) & 0xFF) + R) & 0xFF;
                G = (byte)((buffer.get(position + 1) & 0xFF) + G) & 0xFF;
                B = (byte)((buffer.get(position + 2) & 0xFF) + B) & 0xFF;
                A = (byte)((buffer.get(position + 3) & 0xFF) + A) & 0xFF;
                // Example: a fourth running byte of 255 gives black, 0xFF000000; a fourth byte of
                // 0 gives 255 minus each of the first three bytes.
                final int result = (0xFF << 24) | (255 - R) * (255 - A) / 255 << 16 | (255 - G) * (255 - A) / 255 << 8 | (255 - B) * (255 - A) / 255;
                pixels[index[0]++] = result;
                position += this.bytesPerPixel;
            }
        }
        // Saved so a later call in the same row continues from the last pixel.
        this.accumulatedR = (byte)R;
        this.accumulatedG = (byte)G;
        this.accumulatedB = (byte)B;
        this.accumulatedA = (byte)A;
    }
    
    @Override
    protected void skipPixels(ByteStore bytes, int position, int unused, int length) 
    {
        int R = this.accumulatedR & 0xFF;
        int G = this.accumulatedG & 0xFF;
        int B = this.accumulatedB & 0xFF;
        int A = this.accumulatedA & 0xFF;
        // Walks skipped pixels only to keep the running bytes in step; nothing is written to the
        // output.
        for (int i = 0; i < length; ++i) {
            R = (byte)((bytes.get(position) & 0xFF) + (int)R) & 0xFF;
            G = (byte)((bytes.get(position + 1) & 0xFF) + (int)G) & 0xFF;
            B = (byte)((bytes.get(position + 2) & 0xFF) + (int)B) & 0xFF;
            A = (byte)((bytes.get(position + 3) & 0xFF) + (int)A) & 0xFF;
            position += this.bytesPerPixel;
        }
        this.accumulatedR = (byte)R;
        this.accumulatedG = (byte)G;
        this.accumulatedB = (byte)B;
        this.accumulatedA = (byte)A;
    }
	
    @Override
    protected void startRow() {
        // Zeroed per row so the first pixel's deltas are absolute.
        accumulatedR = (accumulatedG = (accumulatedB = (accumulatedA = 0)));
    }
}
