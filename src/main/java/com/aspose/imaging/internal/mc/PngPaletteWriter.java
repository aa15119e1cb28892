package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// Palette Index.
/// </summary>
public class PngPaletteWriter extends BackgroundChunk {

    private int paletteIndex;

    public int getPaletteIndex() {
        return this.paletteIndex;
    }

    public void setPaletteIndex(int value) {
        this.paletteIndex = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// 1                   Palette Index.
    /// 4                   Checksum.
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        // 5 bytes are the 4 type bytes plus the single index byte used by bKGD for palette images,
        // giving a data length of 1.
        byte[] buffer = new byte[5];
        int offset = 0;

        // Write Chunk type.
        EndianConverter.writeBigEndian3(ChunkType.BACKGROUND, buffer, offset);
        offset += 4;

        // The index must lie in 0..255 and refer to an existing palette entry.
        buffer[offset] = ValueConverter.toUnsignedByte(Integer.valueOf(this.paletteIndex), 9);

        return buffer;
    }
}
