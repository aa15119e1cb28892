/*
 * Packs interleaved three-byte pixels into subsampled blocks. Each block keeps the first byte of
 * every pixel it covers and replaces the second and third bytes with one averaged byte each. pack
 * walks the blocks in row-major order, and within a block walks the pixels row by row, so the
 * output is a run of getBlockSize() bytes per block. Sizes and subsampling factors come from
 * SubsampledLayout, whose constructor has already checked them.
 */
package com.aspose.imaging.internal.tiffsubsampling;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class AveragingPacker extends SubsampledLayout implements BlockPacker {
    public AveragingPacker(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public AveragingPacker(TiffOptions options) {
        super(options);
    }

    @Override
    public byte[] pack(byte[] data) {
        // Multiplying in long keeps width*height*3 from wrapping for large images; the buffer must
        // hold at least this many bytes.
        long byteLim = (long) width * height * 3;
        if (null == data) {
            throw new ArgumentNullException("data");
        }
        if (data.length < byteLim) {
            throw new TiffImageException(
                    StringUtils2.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{data.length, byteLim}));
        }

        final int pixelStep = 3;
        int blockOffset = 0;
        // For 2x2 subsampling on a 4x2 image there are two blocks of 4 + 2 bytes each, so the
        // output is 12 bytes.
        byte[] dest = new byte[getBlockSize() * blocksPerRow * blocksPerColumn];
        for (int blockRow = 0; blockRow < blocksPerColumn; blockRow++) {
            for (int blockColumn = 0; blockColumn < blocksPerRow; blockColumn++) {
                int gSum = 0;
                int bSum = 0;
                int count = 0;
                for (int blockY = 0; blockY < subsampleVertical; blockY++) {
                    int y = blockRow * subsampleVertical + blockY;
                    // The constructor requires width and height to be whole multiples of the
                    // factors, so blocks never run past the image and these edge breaks do not
                    // trigger.
                    if (y >= height) {
                        break;
                    }
                    for (int blockX = 0; blockX < subsampleHorizontal; blockX++) {
                        int x = blockColumn * subsampleHorizontal + blockX;
                        if (x >= width) {
                            break;
                        }
                        int offset = pixelStep * (y * width + x);
                        dest[blockOffset++] = data[offset];
                        // Masking with 255 reads the byte as an unsigned value from 0 to 255
                        // before it is summed.
                        int argb = data[offset + 1];
                        gSum += (int) (argb & 255);
                        argb = data[offset + 2];
                        bSum += (int) (argb & 255);
                        count++;
                    }
                }

                if (count != 0) {
                    dest[blockOffset++] = (byte) (gSum / count);
                    dest[blockOffset++] = (byte) (bSum / count);
                } else {
                    dest[blockOffset++] = (byte) gSum;
                    dest[blockOffset++] = (byte) bSum;
                }
            }
        }

        return dest;
    }

    @Override
    public int getBlockSize() {
        return subsampleHorizontal * subsampleVertical + 2;
    }

    @Override
    public long getDataSize() {
        return (long) blocksPerRow * blocksPerColumn * getBlockSize();
    }
}
