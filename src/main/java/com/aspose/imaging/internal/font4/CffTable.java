/*
 * Reads the leading part of a CFF table: four header bytes are skipped, two consecutive indexes
 * are read, and the second index's bytes are decoded as a dictionary whose key 15 entry decides
 * hasCharset. Writing always throws.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.common.BinaryStreamWriter;

/**
 * Represents Compact Font Format table that contains PostScript charstrings.
 */
public class CffTable extends FontTable {
    private final CffReader reader;
    private final CffIndex nameIndex;
    private final CffCharsetHolder topDict;

    /**
     * Initializes a new instance of the {@link CffTable} class.
     *
     * @param reader The binary reader.
     */
    public CffTable(BinaryStreamReader reader) {
        this.reader = new CffReader(reader);

        skipHeaderFields();
        // The result is discarded: the call only advances the stream past the first index, so the
        // next read starts at the second.
        this.reader.readIndex();
        nameIndex = this.reader.readIndex();
        CffDictionary dictionary = new CffDictionary(nameIndex.getData());
        topDict = new CffCharsetHolder(dictionary.getEntries());
    }

    public final boolean hasCharset() {
        return topDict.getCharset() != null;
    }

    /**
     * Skip header fields.
     */
    private void skipHeaderFields() {
        // Four single-byte reads in fixed order consume the header before the first index is read.
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readOffSize();
    }

    @Override
    public void writeData(BinaryStreamWriter writer) {
        throw new NotImplementedException(
                "Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }
}
