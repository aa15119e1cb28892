/*
 * Reads an extended name table and adds one NameEntry per entry to the active sink, carrying id,
 * name, type, size and a flag. Each entry has CmxNameTableRecord's layout plus a type short and an
 * 11-byte block.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.settings.NameEntry;
import com.aspose.imaging.system.io.Stream;

public class CmxNameTableExtRecord extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        Stream stream = context.getActiveStream();
        // Steps back over the byte CmxReader consumed as flags, because the length int starts
        // there; the data size is that int plus 8.
        stream.seek(-1, 1);
        PrecisionReader reader = context.getActiveReader();
        setDataSize(reader.readInt() + 8L);
        // The stored count is one more than the number of entries read: 4 gives 3 iterations, and
        // 0 or less gives none.
        int entriesCount = reader.readShort() - 1;
        stream.seek(2, 1);
        for (int i = 0; i < entriesCount; i++)
        {
            stream.seek(4, 1);
            reader.readInt();
            short id = reader.readShort();
            stream.seek(2, 1);
            String name = reader.decodeString(reader.readInt());
            stream.seek(1, 1);
            short type = reader.readShort();
            stream.seek(3, 1);
            byte[] entryBytesForSize = reader.readBytes(11);
            // Byte 3 of the block times 100 gives the size, so 12 becomes 1200. The flag is set
            // when byte 8 equals 9.
            int size = ((byte)entryBytesForSize[3] & (int)0xff) * 100;
            boolean flagged = ((byte)entryBytesForSize[8] & (int)0xff) == 9;

            NameEntry entry = new NameEntry();
            entry.setId(id);
            entry.setName(name);
            entry.setType(type);
            entry.setSize(size);
            entry.setFlagged(flagged);
            context.getActiveSink().add(entry);
        }
    }
}
