/*
 * Delta-decodes pixels row by row, each byte adding modulo 256 to the previous pixel's value. With
 * a stream, the four running bytes are packed directly, first byte highest. Without a stream, a
 * fifth running byte serves as both alpha and divisor: each colour is (255 - one running byte)
 * times (255 - the fourth) over it, clamped to 255. Running values persist across convertPixels
 * and skipPixels calls and are reset in startRow.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

// Pixel channels are stored as differences to the previous pixel of the row.
public class DeltaPremultipliedArgbConverter extends PremultipliedArgbConverter
{
	private byte accumulatedA;
    private byte accumulatedR;
    private byte accumulatedG;
    private byte accumulatedB;
    /**
     * Running fifth byte; only the no-stream branch and skipPixels advance it.
     */
    private byte accumulatedAlphaSource;
    /**
     * Kept here because the parent's stream field is private; null or not, it selects the branch
     * in convertPixels.
     */
    private MemoryStream stream2 = null;

    public DeltaPremultipliedArgbConverter(MemoryStream stream, int bitsPerPixel, int width, int height, Rectangle rectangle) {
        super(stream, bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
        stream2 = stream;
    }

    @Override
    protected void convertPixels(Object pixels1, int[] outIndex, ByteStore buffer, int position, int unused, int length) 
    {
		final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        int A = this.accumulatedA & 0xFF;
        int R = this.accumulatedR & 0xFF;
        int G = this.accumulatedG & 0xFF;
        int B = this.accumulatedB & 0xFF;
        if (this.stream2 != null) 
        {
            // In this branch the byte at offset 4 is never read, so accumulatedAlphaSource keeps
            // its value for this span.
            for (int i = 0; i < length; ++i) 
            {
                A = (byte)((buffer.get(position) & 0xFF) + A) & 0xFF;
                R = (byte)((buffer.get(position + 1) & 0xFF) + R) & 0xFF;
                G = (byte)((buffer.get(position + 2) & 0xFF) + G) & 0xFF;
                B = (byte)((buffer.get(position + 3) & 0xFF) + B) & 0xFF;
                int pValue = (A << 24) | (R << 16) | (G << 8) | B;
                pixels[outIndex[0]++] = pValue;
                position += this.bytesPerPixel;
            }
        }
        else 
        {
            int Alpha = this.accumulatedAlphaSource & 0xFF;
            for (int i = 0; i < length; ++i) 
            {
                A = (byte)((buffer.get(position) & 0xFF) + (int)A) & 0xFF;
                R = (byte)((buffer.get(position+1) & 0xFF) + (int)R) & 0xFF;
                G = (byte)((buffer.get(position+2) & 0xFF) + (int)G) & 0xFF;
                B = (byte)((buffer.get(position+3) & 0xFF) + (int)B) & 0xFF;
                Alpha = (byte)((buffer.get(position+4) & 0xFF) + Alpha) & 0xFF;
                int value;
                // A zero divisor would throw ArithmeticException, so such pixels become 0.
                if (Alpha == 0) 
                {
                    value = 0;
                }
                else 
                {
                    // Example: first and fourth running bytes of 0 with a divisor of 128 give
                    // 65025 / 128 = 508, clamped below to 255; a divisor of 255 gives exactly 255.
                    int r = (0xFF - A) * (0xFF - B) / Alpha;
                    int g = (0xFF - R) * (0xFF - B) / Alpha;
                    int b = (0xFF - G) * (0xFF - B) / Alpha;
                    if (r > 255) 
                    {
                        r = 255;
                    }
                    if (g > 255) 
                    {
                        g = 255;
                    }
                    if (b > 255) 
                    {
                        b = 255;
                    }
                    value = (Alpha << 24) | (r << 16) | (g << 8) | b;
                }
                pixels[outIndex[0]++] = value;
                position += this.bytesPerPixel;
            }
            this.accumulatedAlphaSource = (byte)Alpha;
        }
        // Saved so the next convertPixels or skipPixels call in the row continues from here.
        accumulatedA = (byte)A;
        accumulatedR = (byte)R;
        accumulatedG = (byte)G;
        accumulatedB = (byte)B;
    }
    
    @Override
    protected void skipPixels(ByteStore bytes, int pos, int unused, int length) 
    {
        int A = accumulatedA & 0xFF;
        int R = accumulatedR & 0xFF;
        int G = accumulatedG & 0xFF;
        int B = accumulatedB & 0xFF;
        int Alpha = accumulatedAlphaSource & 0xFF;
        // skipPixels has no stream branch, so it advances all five running values in every case.
        for (int i = 0; i < length; ++i) 
        {
            A = (byte)((bytes.get(pos) & 0xFF) + A) & 0xFF;
            R = (byte)((bytes.get(pos + 1) & 0xFF) + R) & 0xFF;
            G = (byte)((bytes.get(pos + 2) & 0xFF) + G) & 0xFF;
            B = (byte)((bytes.get(pos + 3) & 0xFF) + B) & 0xFF;
            Alpha = (byte)((bytes.get(pos + 4) & 0xFF) + Alpha) & 0xFF;
            pos += this.bytesPerPixel;
        }
        this.accumulatedA = (byte)A;
        this.accumulatedR = (byte)R;
        this.accumulatedG = (byte)G;
        this.accumulatedB = (byte)B;
        this.accumulatedAlphaSource = (byte)Alpha;
    }
    
    @Override
    protected void startRow() {
        // Reset on each row so the first pixel's deltas are absolute.
        accumulatedB = (accumulatedA = (accumulatedR = (accumulatedG = (accumulatedAlphaSource = 0))));
    }
}
