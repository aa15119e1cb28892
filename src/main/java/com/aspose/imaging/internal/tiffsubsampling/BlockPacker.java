/*
 * Contract for turning interleaved pixel bytes into a block layout and reporting its sizes.
 */
package com.aspose.imaging.internal.tiffsubsampling;

public interface BlockPacker {
    byte[] pack(byte[] data);

    int getBlockSize();

    long getDataSize();
}
