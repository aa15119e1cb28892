package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// PLTE
/// </summary>
public class PngPaletteChunkWriter extends PngChunkWriter
{

    /**
     * The palette is not checked here; serializeData dereferences it, so it must be non-null by
     * then.
     */
    public PngPaletteChunkWriter(ColorPaletteAccess palette)
    {
        this.palette = palette;
    }

    /// <summary>
    /// Gets or sets the palette.
    /// </summary>
    /// <value>
    /// The palette.
    /// </value>
    private ColorPaletteAccess palette;

    public ColorPaletteAccess getPalette() {
        return this.palette;
    }

    public void setPalette(ColorPaletteAccess value) {
        this.palette = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// r, g and b any number of times.
    /// 4                   Checksum
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        int len = palette.getPaletteSize();
        // 3 bytes per entry, so 16 entries give 52 bytes and a data length of 48.
        byte[] buffer = new byte[4 + len * 3];
        int offset = 0;

        // Write Chunk type.
        EndianConverter.writeBigEndian3(ChunkType.TRANSPARENCY, buffer, offset);
        offset += 4;

        for (int i = 0; i < len; i++) {
            // Entries are packed as 0xRRGGBB, and any bits above bit 23 are dropped. The returned
            // array must hold at least getPaletteSize() entries.
            int color = palette.getPaletteIndices()[i];
            byte r = ValueConverter.toUnsignedByte(Integer.valueOf((color >> 16) & 0xff), 9);
            byte g = ValueConverter.toUnsignedByte(Integer.valueOf((color >> 8) & 0xff), 9);
            byte b = ValueConverter.toUnsignedByte(Integer.valueOf(color & 0xff), 9);
            buffer[offset++] = r;
            buffer[offset++] = g;
            buffer[offset++] = b;
        }

        return buffer;
    }
}
