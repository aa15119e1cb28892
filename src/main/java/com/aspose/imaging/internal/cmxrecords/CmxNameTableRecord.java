/*
 * Reads a name table of id and name pairs and adds a NameEntry for each pair to the active sink.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.settings.NameEntry;
import com.aspose.imaging.system.io.Stream;

public class CmxNameTableRecord extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        Stream stream = context.getActiveStream();
        // Backs up over the flag byte, because the length int begins there; the data size is that
        // int plus 8.
        stream.seek(-1, 1);
        PrecisionReader reader = context.getActiveReader();
        setDataSize(reader.readInt() + 8L);
        // Used as read, so a zero or negative count reads no entries.
        int entriesCount = reader.readInt();
        for (int i = 0; i < entriesCount; i++)
        {
            stream.seek(4, 1);
            reader.readInt();
            short id = reader.readShort();
            stream.seek(2, 1);
            String name = reader.decodeString(reader.readInt());
            stream.seek(1, 1);
            NameEntry entry = new NameEntry();
            entry.setId(id);
            entry.setName(name);
            context.getActiveSink().add(entry);
        }
    }
}
