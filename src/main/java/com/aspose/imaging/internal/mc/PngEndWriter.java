package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;

/// <summary>
/// The IEND chunk marks the end of the PNG datastream.
/// The chunk's data field is empty.
/// </summary>
public class PngEndWriter extends PngChunkWriter {
    /*
    Char                Chunk type.
    4                   Length (data length, zero).
    4                   CRC of the type, and data as one block.
    */
    @Override
    protected byte[] serializeData() {
        // Only the type is returned. writeTo then writes a length of 4 - 4 = 0 and a CRC over the
        // type bytes alone.
        final byte[] buffer = new byte[4];
        EndianConverter.writeBigEndian3(ChunkType.IMAGE_END, buffer, 0);
        return buffer;
    }
}
