/*
 * Reads a cmap subtable that covers one contiguous run of codes starting at firstCode, with one
 * glyph index per code, and answers lookups by indexing into that run. read must run before
 * getGlyphIndex or buildTable, since both use the array it fills. buildTable walks the run and
 * keeps every code whose glyph index is not zero.
 */
package com.aspose.imaging.internal.cmap;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontSource;
import com.aspose.imaging.internal.fonts2.FontSourceImpl;
import com.aspose.imaging.internal.fonts2.GlyphMapping;
import com.aspose.imaging.internal.fonts2.GlyphProvider;
import com.aspose.imaging.internal.fonts2.GlyphRecord;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.io.BinaryReader;

public class TrimmedCmapSubtable extends CmapSubtable
{
    private long firstCode;
    private long entryCount;
    private int[] glyphIndices;

    public TrimmedCmapSubtable(int platformId, int encodingId, FontSource source) 
    {
        super(platformId, encodingId,source);
    }

    @Override
    public void read(BinaryReader reader)
    {
        long format = reader.readInt64();
        long length = reader.readInt64();
        this.firstCode = reader.readInt64();
        this.entryCount = reader.readInt64();

        // The entry count is checked before allocation, so a negative count, or one larger than
        // the bytes left in the stream, fails instead of allocating an array of that size.
        long count = ValueConverter.toUnsignedInt(Long.valueOf(this.entryCount), 10);
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        if (count < 0 || count > remaining)
        {
            throw new InvalidOperationException("Invalid cmap subtable entry count.");
        }

        this.glyphIndices = new int[(int)count];
        for (int i = 0; i < count; ++i)
        {
            this.glyphIndices[i] = reader.readUInt32();
        }

        super.read(reader);
    }

    @Override
    public int getGlyphIndex(char ch)
    {
        int index;
        // Codes below firstCode, or at or past firstCode + entryCount, give 0; for example,
        // firstCode 32 and entryCount 3 cover codes 32 to 34.
        if (ch < this.firstCode || ch >= ((this.firstCode + this.entryCount) & 0xFFFFFFFFL))
        {
            index = 0;
        }
        else
        {
            long offset = (long)ch - this.firstCode;
            // The second check covers a run that the array does not fully hold, and the stored
            // value is cut to 16 bits.
            index = offset < this.glyphIndices.length ? this.glyphIndices[(int)offset] & 0xFFFF : 0;
        }

        return index;
    }

    @Override
    public GlyphTable buildTable(GlyphProvider glyphProvider)
    {
        GlyphTable map = new GlyphTable(((FontSourceImpl)getSource()).hasSymbolSubtable());
        // The upper bound is inclusive, so the loop visits one code past the run; getGlyphIndex
        // maps that code to 0 and the id check skips it.
        for (long code = (char)this.firstCode; code <= ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(this.firstCode), 10)
                + ValueConverter.toUnsignedInt(Long.valueOf(this.entryCount), 10)), 10); ++code)
        {
            char ch = (char) code;
            int id = getGlyphIndex(ch);
            if (id != 0)
            {
                GlyphRecord record = glyphProvider.getMetric(id);
                GlyphMapping glyphMapping = new GlyphMapping(ch, id, record.getAdvanceWidth(), record.getLeftSideBearing());
                map.add(glyphMapping);
                if (glyphMapping.getGlyphIndex() == 0)
                {
                    map.setMissingGlyph(glyphMapping);
                }
            }
        }

        return map;
    }
}
