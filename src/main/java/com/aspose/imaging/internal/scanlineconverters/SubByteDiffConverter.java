/*
 * Undoes horizontal differencing for pixels narrower than a byte, packed from the most significant
 * bit. Each sample is replaced in its bit field by the sum of itself and the previous sample,
 * masked to the pixel width. The running value in previous carries across calls within a row;
 * onRowStart clears it, and skipPixels advances it without writing.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;

public class SubByteDiffConverter extends ScanlineConverter
{
    private final byte mask;
    private byte previous;

    public SubByteDiffConverter(int bitsPerPixel, int width, int height, Rectangle rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // Example: 4 bits per pixel gives mask 0x0F.
        this.mask = (byte) ((1 << bitsPerPixel) - 1);
    }

    @Override
    protected void decode(int[] pixelsOffset, ByteStore byteStore, int offset, int bitOffset, int count) {
        accumulate(pixelsOffset, byteStore, offset, bitOffset, count, true);
    }

    @Override
    protected void onRowStart() {
        this.previous = (byte) 0;
    }

    @Override
    protected void skipPixels(ByteStore byteStore, int offset, int bitOffset, int count) {
        // A throwaway counter is passed because skipped pixels produce no output.
        accumulate(new int[]{0}, byteStore, offset, bitOffset, count, false);
    }

    private void accumulate(int[] pixelsOffset, ByteStore byteStore, int offset, int bitOffset, int count, boolean write) {
        int bitsPerPixel = getBitsPerPixel();
        byte sum = this.previous;
        int taken;
        for (; count > 0; count -= taken) {
            // Pixels that still fit in the current byte, e.g. 4 bits per pixel at bitOffset 4
            // gives 1.
            taken = MathUtils.min(count, (8 - bitOffset) / bitsPerPixel);
            byte current = byteStore.get(offset);
            for (int index = 1; index <= taken; index++) {
                // Example at 4 bits per pixel, byte 0x35 from bit 0 and previous 0: samples 3 and
                // 5 give sums 3 and 8, so the byte becomes 0x38.
                int sample = ((current & 255) >> (8 - bitOffset - index * bitsPerPixel)) & (this.mask & 255);
                sum = (byte) (((sum & 255) + sample) & (this.mask & 255));
                if (write) {
                    byte[] target = {current};
                    insertSample(target, sum, 8 - bitOffset - index * bitsPerPixel);
                    current = target[0];
                }
                pixelsOffset[0]++;
            }
            if (write) {
                byteStore.set(offset, current);
            }
            bitOffset += taken * bitsPerPixel;
            if (bitOffset == 8) {
                bitOffset = 0;
                offset++;
            }
        }
        this.previous = sum;
    }

    private void insertSample(byte[] target, byte value, int shift) {
        byte shifted = (byte) ((value & 255) << shift);
        int clearMask = (this.mask & 255) << shift;
        // Clears the field at shift, then ORs the new value into it.
        target[0] = (byte) (target[0] & 255 & ((byte) (clearMask ^ 255) & 255));
        target[0] = (byte) (target[0] & 255 | shifted & 255);
    }
}
