package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.crc.CrcCalculator;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.system.io.MemoryStream;

/// <summary>
/// Base abstract <see cref="PngChunkWriter"/> implementation.
/// </summary>
public abstract class PngChunkWriter
{
    /// <summary>
    /// Writes to.
    /// </summary>
    /// <param name="writer">The writer.</param>
    public void writeTo(PngDataStream writer)
    {
        // serializeData must return the 4 type bytes followed by the data. The length and CRC are
        // added here.
        byte[] buffer = serializeData();
        MemoryStream stream = new MemoryStream(buffer);
        CrcCalculator crcCalculator = new CrcCalculator();

        // Length excludes the type bytes, so a 17-byte IHDR buffer gives 13.
        long length = (stream.getLength() - 4);
        // The CRC covers type and data together. The bytes written below come from buffer, not the
        // stream, so the stream's position after this call does not matter.
        int checksum = crcCalculator.calculate(stream);

        // Length of the data (exclude type and crc)
        writer.writeUInt32(length);

        writer.write(buffer, 0, (int)stream.getLength());

        // Write crc
        writer.writeUInt32(checksum & 0xFFFFFFFFL);
    }

    /*
   Char                Chunk type.
   4                   Length of data field.
   4                   CRC of the type, and data as one block.
    */

    /// <summary>
    /// Serializes the data.
    /// </summary>
    /// <returns></returns>
    protected abstract byte[] serializeData();
}
