/*
 * Expands blocks in the AveragingPacker layout, which is subsample-size first bytes followed by
 * two shared bytes, into interleaved three-byte pixels. The byte[] overload only checks the length
 * and wraps the array. The ByteStore overload walks the blocks in row-major order and writes each
 * block's pixels row by row into a store allocated from the holder's context.
 */
package com.aspose.imaging.internal.tiffsubsampling;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.arraystores.ByteArrayStore;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.StringUtils2;

class SubsampledRasterPacker extends SubsampledLayout implements RasterPacker {
    public SubsampledRasterPacker(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public SubsampledRasterPacker(TiffOptions options) {
        super(options);
    }

    /**
     * Lays out the specified data.
     *
     * @param data The data.
     * @return Layout source data buffer
     */
    @Override
    public final ByteStore pack(byte[] data) {
        if (data != null && data.length < getDataSize()) {
            throw new TiffImageException(
                    StringUtils2.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{data.length, getDataSize()}));
        }
        return pack(new ByteArrayStore(data));
    }

    @Override
    public final ByteStore pack(ByteStore data) {
        int subsampleSize = subsampleHorizontal * subsampleVertical;
        int blockOffset = 0;
        final int pixelStep = 3;
        final long imageLength = (long) width * height;
        // The full raster must stay under Integer.MAX_VALUE bytes so that it can be allocated and
        // indexed with int.
        if (pixelStep * imageLength > Integer.MAX_VALUE) {
            throw new TiffImageException(
                    StringUtils2.format("Invalid image size {0}x{1}.", new Object[]{width, height}));
        }
        int byteLim = (int) (pixelStep * imageLength);
        ByteStore dest = this.getContext().allocate(byteLim);
        int cbCrOffset = subsampleSize;
        for (int blockRow = 0; blockRow < blocksPerColumn; blockRow++) {
            for (int blockColumn = 0; blockColumn < blocksPerRow; blockColumn++) {
                // blockOffset is the block start here, so the shared bytes sit right after the
                // block's subsample-size first bytes.
                byte cb = data.get(blockOffset + cbCrOffset);
                byte cr = data.get(blockOffset + cbCrOffset + 1);
                for (int blockY = 0; blockY < subsampleVertical; blockY++) {
                    for (int blockX = 0; blockX < subsampleHorizontal; blockX++) {
                        int x = blockColumn * subsampleHorizontal + blockX;
                        int y = blockRow * subsampleVertical + blockY;
                        int offset = pixelStep * (y * width + x);
                        // For 2x1 subsampling, block bytes p0 p1 a b become the pixels p0 a b and
                        // p1 a b.
                        dest.set(offset, data.get(blockOffset++));
                        dest.set(offset + 1, cb);
                        dest.set(offset + 2, cr);
                    }
                }

                // Skips the two shared bytes to land on the start of the next block.
                blockOffset += 2;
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
