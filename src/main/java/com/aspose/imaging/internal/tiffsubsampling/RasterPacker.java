/*
 * Contract for expanding block-laid-out bytes into a pixel raster, from either arrays or byte
 * stores.
 */
package com.aspose.imaging.internal.tiffsubsampling;

import com.aspose.imaging.internal.binaryio.ByteStore;

public interface RasterPacker {
    ByteStore pack(ByteStore data);

    ByteStore pack(byte[] data);

    int getBlockSize();

    long getDataSize();
}
