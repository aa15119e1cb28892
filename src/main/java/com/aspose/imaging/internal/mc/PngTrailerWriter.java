package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;

/// <summary>
/// tRNS chunk writer.
/// </summary>
public class PngTrailerWriter extends PngChunkWriter {

    /// <summary>
    /// Gets or sets the transparency.
    /// </summary>
    /// <value>
    /// The transparency.
    /// </value>
    private byte[] transparency;

    public byte[] getTransparency() {
        return this.transparency;
    }

    public void setTransparency(byte[] value) {
        this.transparency = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// Array of 1 byte entries with alpha value for the corresponding palette entry.
    /// 4                   Checksum
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        // One alpha byte per palette entry, starting at the first entry. The array may be shorter
        // than the palette, and entries past its end count as opaque. A null array fails here, and
        // an empty one yields the type alone.
        byte[] buffer = new byte[4 + this.transparency.length];
        int offset = 0;

        // Write Chunk type.
        EndianConverter.writeBigEndian3(ChunkType.TRANSPARENCY_DUMMY, buffer, offset);
        offset += 4;

        // The setter stores the caller's array without copying it, so any changes the caller makes
        // before writeTo are serialized.
        System.arraycopy(this.transparency, 0, buffer, offset, transparency.length);

        return buffer;
    }
}
