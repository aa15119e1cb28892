/*
 * Leaves pixel data as it is: pack returns the given array itself, and the sizes count one first
 * byte, the extra samples and two more bytes per pixel.
 */
package com.aspose.imaging.internal.tiffsubsampling;

import com.aspose.imaging.imageoptions.TiffOptions;

class PassthroughPacker extends SubsampledLayout implements BlockPacker {
    public PassthroughPacker(TiffOptions options) {
        super(options);
    }

    @Override
    public byte[] pack(byte[] data) {
        return data;
    }

    @Override
    public int getBlockSize() {
        return 1 + extraSampleCount + 2;
    }

    @Override
    public long getDataSize() {
        return (long) width * height * getBlockSize();
    }
}
