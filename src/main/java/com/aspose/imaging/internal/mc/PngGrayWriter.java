/*
 * Builds a bKGD background chunk for grayscale images: six bytes holding the big-endian type code
 * and a two-byte gray sample, with the length and CRC added by writeTo.
 */
package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;

/// <summary>
/// grayscale
/// </summary>
public class PngGrayWriter extends BackgroundChunk {

    private int gray;

    public int getGray() {
        return this.gray;
    }

    public void setGray(int value) {
        this.gray = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// 2                   Gray.
    /// 4                   Checksum.
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        final byte[] buffer = new byte[6];

        EndianConverter.writeBigEndian3(ChunkType.BACKGROUND, buffer, 0);

        // The sample fills bytes 4 and 5, so writeTo records a data length of 2.
        EndianConverter.writeBigEndian2(this.gray, buffer, 4);

        return buffer;
    }
}
