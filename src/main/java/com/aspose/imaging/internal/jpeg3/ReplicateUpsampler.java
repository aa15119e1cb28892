/*
 * Enlarges a plane by repeating each sample horizontally and each row vertically. The ratios come
 * from dividing the stored width and height by the component's sampling factors, and the width and
 * height passed to upsample are not read.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.internal.jpeg.FrameComponent;

public class ReplicateUpsampler implements Upsampler{
    private final FrameComponent component;
    private final int width;
    private final int height;

    public ReplicateUpsampler(FrameComponent component, int width, int height) {
        this.component = component;
        this.width = width;
        this.height = height;
    }

    @Override public byte[] upsample(byte[] data, int width, int height) {
        // A stored width of 2 with horizontal sampling 1 repeats each sample twice.
        int mcuSamplesXMultiple = this.width / ((int)this.component.getHorizontalSampling() & 0xFF);
        int mcuSamplesYMultiple = this.height / ((int)this.component.getVerticalSampling() & 0xFF);

        int index = this.component.index;
        // Source and output rows share one length, index*ratio*8, and only the first index*8
        // samples of each source row are read.
        int multipleSampledRowLength = (index * mcuSamplesXMultiple) * 8;
        int upscaledRowLength = (index * mcuSamplesXMultiple) * 8;
        // The output keeps the input's size.
        int upscaledColLength = data.length / upscaledRowLength;

        byte[] upscaled = new byte[upscaledRowLength * upscaledColLength];

        // i counts source rows, while row counts output rows and advances by the vertical ratio
        // for each source row.
        for (int row = 0, i = 0; row < upscaledColLength; ++i) {
            for (int column = 0, j = 0; j < index * 8; ++j) {
                byte sample = data[i * multipleSampledRowLength + j];
                for (int k = 0; k < mcuSamplesXMultiple; ++k) {
                    upscaled[row * multipleSampledRowLength + column++] = sample;
                }
            }

            if (mcuSamplesYMultiple > 1) {
                // The row is copied vertical ratio - 1 times, moving down one row per copy.
                for (int k = 1; k < mcuSamplesYMultiple; ++k) {

                    System.arraycopy(upscaled, row * multipleSampledRowLength, upscaled, (row + 1) * multipleSampledRowLength, multipleSampledRowLength);
                    ++row;
                }
            }

            ++row;
        }

        return upscaled;
    }
}
