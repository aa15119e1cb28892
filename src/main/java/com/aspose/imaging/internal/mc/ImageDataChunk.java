/*
 * Builds the payload of a PNG image-data chunk: serializeData returns the big-endian IDAT type
 * code followed by the bytes given to setData, and the base writeTo adds the length and CRC.
 * serializeData reads none of offset, size or source; their accessors only store and return them.
 */
package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// The IDAT chunk contains the image data.
/// </summary>
public class ImageDataChunk extends PngChunkWriter {

    /**
     * Must be set before writeTo, because serializeData reads data.length.
     */
    private byte[] data;

    public void setData(byte[] value) {
        this.data = value;
    }

    private int offset;

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    private long size;

    public long getSize() {
        return this.size;
    }

    public void setSize(long value) {
        this.size = value;
    }

    private Stream source;

    public Stream getSource() {
        return this.source;
    }

    public void setSource(Stream value) {
        this.source = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// Size after filter.
    /// 4                   Checksum.
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        byte[] buffer = new byte[4];
        EndianConverter.writeBigEndian3(ChunkType.IMAGE_DATA, buffer, 0);

        MemoryStream memStream = new MemoryStream();
        memStream.write(buffer, 0, buffer.length);
        // Placed after the 4-byte type, so 100 data bytes give a 104-byte array and writeTo
        // records a length of 100.
        memStream.write(this.data, 0, data.length);
        return memStream.toArray();
    }
}
