/*
 * Turns a span of floating-point samples into gray pixels by stretching them to the span's own
 * range. A first pass finds the smallest and largest sample, and a second maps each sample
 * linearly onto 0-255. Samples are four-byte or eight-byte floats read through a shared scratch
 * buffer, which is reversed first when the byte-order flag is set. The range comes from each
 * call's count alone, so a row split over calls can be scaled differently in each part.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.byteutils.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class MinMaxGrayscaleDecoder extends PixelRowConverter {
    private final int bytesPerSample;
    /**
     * Scratch space reused by every readSample call; each read overwrites the previous sample's
     * bytes.
     */
    private final byte[] buffer;
    private final boolean littleEndian;
    private final boolean invert;

    public MinMaxGrayscaleDecoder(int bitsPerPixel, int width, int height, Rectangle rectangle, int byteOrder, boolean invert) {
        super(bitsPerPixel, width, height, rectangle);
        this.bytesPerSample = bitsPerPixel / 8;
        this.buffer = new byte[this.bytesPerSample];
        this.littleEndian = isLittleEndian(byteOrder);
        this.invert = invert;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        // These start values let the first sample replace both bounds.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            double sample = readSample(input, offset + (i * this.bytesPerSample));
            min = MathUtils.min(min, sample);
            max = MathUtils.max(max, sample);
        }
        for (int i = 0; i < count; i++) {
            // Example: samples 2, 4 and 6 give 0, 127.5 and 255 before conversion.
            int gray = ValueConverter.toInt((255.0d * (readSample(input, offset + (i * this.bytesPerSample)) - min)) / (max - min));
            // With invert false the scale is flipped, so the smallest sample becomes 255 and the
            // largest becomes 0.
            if (!this.invert) {
                gray = 255 - gray;
            }
            int index = destinationIndex[0];
            destinationIndex[0] = index + 1;
            check[index] = (255 << 24) | (gray << 16) | (gray << 8) | gray;
        }
    }

    private double readSample(ByteStore input, int offset) {
        readBytes(input, offset, this.buffer);
        if (this.littleEndian) {
            ByteArrayConverter.reverse(this.buffer);
        }
        // A four-byte sample is read as a single; any other size is read as a double.
        return this.bytesPerSample == 4 ? ByteConverter.readSingle(this.buffer, 0) : ByteConverter.readDouble(this.buffer, 0);
    }

    private static void readBytes(ByteStore input, int offset, byte[] destination) {
        ByteBuffer2.copy(input, offset, destination, 0L, destination.length);
    }

    // 18761 == 0x4949, the "II" byte-order mark
    private static boolean isLittleEndian(int byteOrder) {
        return byteOrder == 18761;
    }
}
