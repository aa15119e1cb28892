/*
 * Parses an sfnt table directory: the header fields, then one record per table with tag, checksum,
 * offset and length. DSIG records are dropped and numTables is rewritten to the kept count, e.g.
 * 12 records including one DSIG leave 11. searchRange, entrySelector and rangeShift keep the
 * values read from the header.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.ArrayList;

class TableDirectory
{
    public long sfntVersion;
    public int numTables;
    public int searchRange;
    public int entrySelector;
    public int rangeShift;
    public DirectoryEntry[] tables;

    public TableDirectory(byte[] data)
    {
        TableReader reader = new TableReader(data);
        sfntVersion = reader.readLong();
        numTables = reader.readUShort();
        searchRange = reader.readUShort();
        entrySelector = reader.readUShort();
        rangeShift = reader.readUShort();
        ArrayList buffer = new ArrayList(com.aspose.slides.internal.runtime.TypeChecks.toInt(numTables, 8));

        // The loop runs to the header's original count, so the data must hold that many records.
        for (int i = 0; i < com.aspose.slides.internal.runtime.TypeChecks.narrow(numTables, 8); i++)
        {
            DirectoryEntry entry = new DirectoryEntry();
            entry.tag = TableTag.fromInt(reader.readLong());
            entry.checksum = reader.readLong();
            entry.offset = reader.readLong();
            entry.length = reader.readLong();
            // the signature table is left out
            if (!com.aspose.slides.ms.System.StringUtil.equals(entry.tag, "DSIG"))
                buffer.addItem(entry);
        }

        numTables = com.aspose.slides.internal.runtime.TypeChecks.narrow(buffer.size(), 9);
        tables = com.aspose.slides.internal.runtime.TypeChecks.castArray(buffer.toArray(com.aspose.slides.internal.runtime.TypeChecks.newArrayOf(DirectoryEntry.class)), DirectoryEntry[].class);
    }
}
