package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// PNG Chunk
/// </summary>
public class GammaChunk extends PngChunkWriter {

    /// <summary>
    /// Gets or sets the gamma.
    /// </summary>
    /// <value>
    /// The gamma.
    /// </value>
    private int gamma;

    /// <summary>
    /// Gets the gamma.
    /// </summary>
    /// <returns></returns>
    public int getGamma() {
        return this.gamma;
    }

    /// <summary>
    /// Sets the gamma.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setGamma(int value) {
        this.gamma = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// 4                   Gamma.
    /// 4                   CRC of chunk type and data
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        // 8 bytes are the 4 type bytes plus one 4-byte value, giving a data length of 4.
        final byte[] buffer = new byte[8];
        int offset = 0;

        EndianConverter.writeBigEndian3(ChunkType.GAMMA, buffer, offset);
        offset += 4;

        // Written unscaled. The caller supplies the integer the format stores, which PNG defines
        // as gamma times 100000, for example 45455 for 1/2.2.
        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(this.gamma), 9), buffer, offset);

        return buffer;
    }
}
