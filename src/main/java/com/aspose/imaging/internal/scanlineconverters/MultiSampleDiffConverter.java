/*
 * Undoes horizontal differencing for pixels made of 16-bit samples, replacing each sample in place
 * with the modulo-65536 sum of itself and the same sample of the previous pixel. The byte order of
 * each sample is chosen once from the byteOrder code. previous holds the running sums between
 * calls; onRowStart zeroes them and skipPixels advances them without writing, so differencing
 * stays correct when pixels before the clip are passed over.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;

import java.util.Arrays;

public class MultiSampleDiffConverter extends ScanlineConverter
{
    private final int bytesPerPixel;
    private final int samplesPerPixel;
    private final int[] previous;
    private final boolean littleEndian;

    public MultiSampleDiffConverter(int bitsPerPixel, int width, int height, Rectangle rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
        // 0x4949 ("II") marks little-endian byte order
        this.littleEndian = byteOrder == 18761;
        // Two bytes per sample, e.g. 48 bits per pixel gives 6 bytes and 3 samples.
        this.samplesPerPixel = this.bytesPerPixel / 2;
        this.previous = new int[this.samplesPerPixel];
    }

    @Override
    protected void decode(int[] pixelsOffset, ByteStore byteStore, int offset, int bitOffset, int count) {
        int[] sums = new int[this.samplesPerPixel];
        System.arraycopy(this.previous, 0, sums, 0, this.samplesPerPixel);
        if (this.littleEndian) {
            for (int pixel = 0; pixel < count; pixel++) {
                for (int sample = 0; sample < this.samplesPerPixel; sample++) {
                    // Little-endian: the low byte comes first, so bytes 0x34 0x12 read as 0x1234.
                    short s = (short) (((byteStore.get(offset + (2 * sample) + 1) & 255) << 8) | (byteStore.get(offset + (2 * sample)) & 255));
                    // Example: a running 0xFFFF plus 0x0002 wraps to 0x0001.
                    sums[sample] = (sums[sample] + (s & 65535)) & 65535;
                    // The sum is written back in the same byte order it was read in.
                    byteStore.set(offset + (2 * sample) + 1, (byte) (sums[sample] >> 8));
                    byteStore.set(offset + (2 * sample), (byte) (sums[sample] & 255));
                }
                offset += this.bytesPerPixel;
            }
        } else {
            for (int pixel = 0; pixel < count; pixel++) {
                for (int sample = 0; sample < this.samplesPerPixel; sample++) {
                    // Big-endian: the high byte comes first.
                    short s = (short) (((byteStore.get(offset + (2 * sample)) & 255) << 8) | (byteStore.get(offset + (2 * sample) + 1) & 255));
                    sums[sample] = (sums[sample] + (s & 65535)) & 65535;
                    byteStore.set(offset + (2 * sample), (byte) (sums[sample] >> 8));
                    byteStore.set(offset + (2 * sample) + 1, (byte) (sums[sample] & 255));
                }
                offset += this.bytesPerPixel;
            }
        }
        pixelsOffset[0] = pixelsOffset[0] + count;
        // Saved so the next call in the same row continues from the last pixel.
        System.arraycopy(sums, 0, this.previous, 0, this.samplesPerPixel);
    }

    @Override
    protected void onRowStart() {
        Arrays.fill(this.previous, 0);
    }

    /**
     * Reads the samples the same way as decode, but writes nothing and leaves pixelsOffset alone.
     */
    @Override
    protected void skipPixels(ByteStore byteStore, int offset, int bitOffset, int count) {
        int[] sums = new int[this.samplesPerPixel];
        System.arraycopy(this.previous, 0, sums, 0, this.samplesPerPixel);
        if (this.littleEndian) {
            for (int pixel = 0; pixel < count; pixel++) {
                for (int sample = 0; sample < this.samplesPerPixel; sample++) {
                    short s = (short) (((byteStore.get(offset + (2 * sample) + 1) & 255) << 8) | (byteStore.get(offset + (2 * sample)) & 255));
                    sums[sample] = (sums[sample] + (s & 65535)) & 65535;
                }
                offset += this.bytesPerPixel;
            }
        } else {
            for (int pixel = 0; pixel < count; pixel++) {
                for (int sample = 0; sample < this.samplesPerPixel; sample++) {
                    short s = (short) (((byteStore.get(offset + (2 * sample)) & 255) << 8) | (byteStore.get(offset + (2 * sample) + 1) & 255));
                    sums[sample] = (sums[sample] + (s & 65535)) & 65535;
                }
                offset += this.bytesPerPixel;
            }
        }
        System.arraycopy(sums, 0, this.previous, 0, this.samplesPerPixel);
    }
}
