package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.common.BinaryStreamWriter;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Represents an open type font table.
 */
public abstract class FontTable {
    /**
     * Write font table data into binary stream.
     *
     * @param writer The writer.
     */
    public abstract void writeData(BinaryStreamWriter writer);

    /**
     * Writes the table data to a new MemoryStream.
     *
     * @return The result MemoryStream.
     */
    public final MemoryStream toMemoryStream() {
        // The returned stream is positioned after the written data; callers must rewind it before
        // reading.
        MemoryStream memoryStream = new MemoryStream();

        BinaryStreamWriter writer = new BinaryStreamWriter(memoryStream);
        writeData(writer);

        return memoryStream;
    }
}
