/*
 * RasterPacker counterpart of the pass-through case. The ByteStore overload returns its argument
 * unchanged, and the byte[] overload only wraps the array in a ByteArrayStore. Sizes are counted
 * per pixel, as 1 + extraSampleCount + 2 bytes times width*height, with no block grouping.
 */
package com.aspose.imaging.internal.tiffsubsampling;

import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.arraystores.ByteArrayStore;
import com.aspose.imaging.internal.binaryio.ByteStore;

class PassthroughRasterPacker extends SubsampledLayout implements RasterPacker {
    public PassthroughRasterPacker(TiffOptions options) {
        super(options);
    }

    @Override
    public int getBlockSize() {
        return 1 + extraSampleCount + 2;
    }

    @Override
    public long getDataSize() {
        return (long) width * height * getBlockSize();
    }

    /**
     * Lays out the specified data.
     *
     * @param data The data.
     * @return Layout source data buffer
     */
    @Override
    public final ByteStore pack(byte[] data) {
        return pack(new ByteArrayStore(data));
    }

    @Override
    public final ByteStore pack(ByteStore data) {
        return data;
    }
}
