/*
 * Packs interleaved pixels of 3 + extraSampleCount bytes into blocks that also carry the extra
 * samples. For each block, a first pass averages the second and third bytes over its pixels. A
 * second pass copies each pixel's first byte and scatters its extra bytes into per-sample planes.
 * A block holds subsample-size first bytes, then the two averages, then one plane of
 * subsample-size bytes per extra sample, which is the layout ExtraSampleRasterPacker reads back.
 */
package com.aspose.imaging.internal.tiffsubsampling;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;

class ExtraSamplePacker extends SubsampledLayout implements BlockPacker {
    public ExtraSamplePacker(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public ExtraSamplePacker(TiffOptions options) {
        super(options);
    }

    @Override
    public byte[] pack(byte[] data) {
        long byteLim = (long) width * height * (3 + extraSampleCount);
        if (null == data) {
            throw new ArgumentNullException("data");
        }
        if (data.length < byteLim) {
            throw new TiffImageException(
                    StringUtils2.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{data.length, byteLim}));
        }

        int subsampleSize = subsampleHorizontal * subsampleVertical;
        final int pixelStep = 3 + extraSampleCount;
        int blockOffset = 0;
        byte[] dest = new byte[getBlockSize() * blocksPerRow * blocksPerColumn];
        for (int blockRow = 0; blockRow < blocksPerColumn; blockRow++) {
            for (int blockColumn = 0; blockColumn < blocksPerRow; blockColumn++) {
                // The short sums stay exact for blocks of up to 128 pixels, since 128*255 = 32640.
                short gSum = 0;
                short bSum = 0;
                short count = 0;

                // Average cb, cr samples
                for (int blockY = 0; blockY < subsampleVertical; blockY++) {
                    for (int blockX = 0; blockX < subsampleHorizontal; blockX++) {
                        int x = blockColumn * subsampleHorizontal + blockX;
                        int y = blockRow * subsampleVertical + blockY;
                        if (y < height && x < width) {
                            count++;
                            int offset = pixelStep * (y * width + x);
                            int argb = data[offset + 1];
                            gSum += (short) (argb & 255);
                            argb = data[offset + 2];
                            bSum += (short) (argb & 255);
                        }
                    }
                }

                if (count == 0) {
                    count = 1;
                }
                byte gAvg = (byte) (gSum / count);
                byte bAvg = (byte) (bSum / count);

                // Write y samples
                for (int blockY = 0; blockY < subsampleVertical; blockY++) {
                    for (int blockX = 0; blockX < subsampleHorizontal; blockX++) {
                        int x = blockColumn * subsampleHorizontal + blockX;
                        int y = blockRow * subsampleVertical + blockY;
                        // There is no bounds check here because the constructor's divisibility
                        // check keeps x and y inside the image.
                        int offset = pixelStep * (y * width + x);
                        dest[blockOffset] = data[offset];
                        for (int i = 0; i < extraSampleCount; i++) {
                            // Extra sample i of the k-th pixel lands at block start +
                            // subsample-size + 2 + i*subsample-size + k. With 2x2 subsampling and
                            // one extra sample, pixel 1 goes to byte 7 of a 10-byte block, after
                            // the first bytes at 0-3 and the averages at 4-5.
                            dest[blockOffset + (i + 1) * subsampleSize + 2] = data[offset + 3 + i];
                        }
                        blockOffset++;
                    }
                }

                dest[blockOffset++] = gAvg;
                dest[blockOffset++] = bAvg;
                // At this point blockOffset sits just after the averages; skipping the
                // extra-sample planes moves it to the start of the next block.
                blockOffset += subsampleSize * extraSampleCount;
            }
        }

        return dest;
    }

    @Override
    public int getBlockSize() {
        return subsampleHorizontal * subsampleVertical * (1 + extraSampleCount) + 2;
    }

    @Override
    public long getDataSize() {
        return (long) blocksPerRow * blocksPerColumn * getBlockSize();
    }
}
