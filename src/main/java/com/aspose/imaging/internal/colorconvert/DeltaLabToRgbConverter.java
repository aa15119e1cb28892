/*
 * Decodes Lab pixels whose three bytes are row deltas: it accumulates them and hands each absolute
 * value to LabToRgbConverter2.labToRgb. The accumulated fields are zeroed by startRow and advanced
 * by both convertPixels and skipPixels. Pixels before a converted span therefore have to be
 * skipped through skipPixels, not dropped.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

// Pixel channels are stored as differences to the previous pixel of the row.
public class DeltaLabToRgbConverter extends LabToRgbConverter2
{
	private byte accumulatedL;
    private byte accumulatedA;
    private byte accumulatedB;

    public DeltaLabToRgbConverter(int bitsPerPixel, int width, int height, Rectangle rectangle) 
    {
        super(bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
    }

    @Override
    protected void convertPixels(Object pixels1, int[] outIndex, ByteStore in, int inIdx, int unused, int length) 
    {
		final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        int L = accumulatedL & 0xFF;
        // a and b stay signed bytes, so after wrapping they reach labToRgb as -128..127, while L
        // is handled unsigned.
        byte a = this.accumulatedA;
        byte b = this.accumulatedB;
        for (int i = 0; i < length; ++i) 
        {
            L = (byte)((in.get(inIdx) & 0xFF) + L) & 0xFF;
            // Scales a copy of the running L from 0..255 to 0..100, leaving the running value on
            // its raw scale; 255 gives 100.5 before conversion.
            byte l1 = ValueConverter.toUnsignedByte(0.5 + (double)(100 * L) / 255.0);
            a = (byte)((in.get(inIdx + 1) & 0xFF) + (a & 0xFF));
            b = (byte)((in.get(inIdx + 2) & 0xFF) + (b & 0xFF));
            int result = super.labToRgb(l1, a, b);
            pixels[outIndex[0]++] = result;
            inIdx += this.bytesPerPixel;
        }
        // Saved so the next call in this row continues from the last pixel.
        this.accumulatedL = (byte)L;
        this.accumulatedA = a;
        this.accumulatedB = b;
    }
    
    @Override
    protected void startRow() {
        // Zeroed per row, so the first pixel's deltas are absolute values.
        accumulatedA = accumulatedB = (accumulatedL = 0);
    }
    
    @Override
    protected void skipPixels(ByteStore buffer, int position, int unused, int length) {
		int L = this.accumulatedL & 0xFF;
        // The unsigned view here and the byte casts at the end keep the same bits, so
        // convertPixels still sees a and b as signed.
        int a = this.accumulatedA & 0xFF;
        int b = this.accumulatedB & 0xFF;
        for (int i = 0; i < length; ++i) 
        {
            L = (byte)((buffer.get(position) & 0xFF) + L) & 0xFF;
            a = (byte)((buffer.get(position + 1) & 0xFF) + (a)) & 0xFF;
            b = (byte)((buffer.get(position + 2) & 0xFF) + (b)) & 0xFF;
            position += this.bytesPerPixel;
        }
        accumulatedL = (byte)L;
        accumulatedA = (byte)a;
        accumulatedB = (byte)b;
    }
}
