/*
 * Parses the start of a CFF font just far enough to reach its top dictionary, so callers can ask
 * whether a charset entry is present. The constructor skips four leading bytes, reads and drops
 * one INDEX, then decodes the data of the next INDEX with CffDict. write always throws
 * NotImplementedException.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;

class CffFontTable extends FontSource
{
    private CffReader reader;
    private final CffIndex header;
    private final CffTopDict topDict;

    CffFontTable(BinaryReader binaryReader)
    {
        this.reader = new CffReader(binaryReader);
        // This must run first so the reader sits on the first INDEX. The INDEX read right after it
        // is not kept.
        this.skipHeaderIndexes();
        this.reader.readIndex();
        this.header = this.reader.readIndex();

        CffDict dict = new CffDict(this.header.getData());
        this.topDict = new CffTopDict(dict.parse());
    }

    boolean hasTopDictEntry()
    {
        return this.topDict.getCharsetEntry() != null;
    }

    private void skipHeaderIndexes()
    {
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();

        this.reader.readOffSize();
    }

    @Override
    void write(BinaryWriter writer)
    {
        throw new NotImplementedException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }
}
