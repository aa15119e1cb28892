/*
 * Holds a segment-mapped cmap subtable as parallel arrays of end codes, start codes, deltas and
 * range offsets plus a glyph id array. The arrays are filled either by read from a font stream or
 * by initFromTable from a code-to-glyph list. getGlyphIndex finds a character's segment by a
 * linear scan and then either adds the segment's delta or reads the glyph id array; buildTable
 * runs every code of every segment through it. accept writes the arrays back in the order read
 * consumes them, so a table read or built here can be written out again.
 */
package com.aspose.imaging.internal.cmap;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.LookupTable;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontSource;
import com.aspose.imaging.internal.fonts2.FontSourceImpl;
import com.aspose.imaging.internal.fonts2.GlyphMapping;
import com.aspose.imaging.internal.fonts2.GlyphProvider;
import com.aspose.imaging.internal.fonts2.GlyphRecord;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;
import com.aspose.imaging.internal.io.SortedIntObjectList;

public class SegmentCmapSubtable extends CmapSubtable
{
    private int segmentCount;
    private int[] endCodes;
    private int[] startCodes;
    private int[] idDeltas;
    private int[] idRangeOffsets;
    private int[] glyphIdArray;
    /**
     * These binary search values are only carried through to accept; the lookups here do not use
     * them.
     */
    int searchRange;
    int entrySelector;
    int rangeShift;
    private final LookupTable charCache = new LookupTable();
    private int language;

    public SegmentCmapSubtable(int platformId, int encodingId, FontSource source) 
    {
        super(platformId, encodingId, source);
    }

    public SegmentCmapSubtable(FontSource source) {
    	 this(3,1,source); //windows unicode cmap table
    }

	public int getSegmentCount()
    {
        return this.segmentCount;
    }

    public int[] getEndCodes()
    {
        return this.endCodes;
    }
    
    public int[] getStartCodes() {
    	return this.startCodes;
    }

	@Override
	public void read(BinaryReader reader)
    {
        int len = reader.readUInt32();
        this.language = reader.readUInt32();
        // The stream stores twice the segment count.
        this.segmentCount = reader.readUInt32() / 2;
        this.searchRange = reader.readUInt32();
        this.entrySelector = reader.readUInt32();
        this.rangeShift = reader.readUInt32();

        this.endCodes = new int[this.segmentCount];
        for (int i = 0; i < this.endCodes.length; ++i)
        {
            this.endCodes[i] = reader.readUInt32();
        }

        int reservedPad = reader.readUInt32();
        this.startCodes = new int[this.segmentCount];
        this.idDeltas = new int[this.segmentCount];
        this.idRangeOffsets = new int[this.segmentCount];

        for (int i = 0; i < this.startCodes.length; ++i)
        {
            this.startCodes[i] = reader.readUInt32();
        }

        for (int i = 0; i < this.idDeltas.length; ++i)
        {
            this.idDeltas[i] = reader.readUInt32();
        }

        for (int i = 0; i < this.idRangeOffsets.length; ++i)
        {
            this.idRangeOffsets[i] = reader.readUInt32();
        }

        // The glyph id array gets whatever the declared length leaves after 16 for the header and
        // 8 per segment, halved; for example, length 64 with 4 segments leaves 16, so 8 entries,
        // and a length that is too small gives 0 entries.
        int count = Math.max(0, (len - (8 * this.segmentCount + 16)) / 2);
        this.glyphIdArray = new int[count];
        for (int i = 0; i < count; ++i)
        {
            this.glyphIdArray[i] = reader.readUInt32();
        }

        super.read(reader);
    }
    /**
     * Records a minimum-to-maximum pair; a minimum already present keeps its first maximum, and
     * later calls for it are ignored.
     */
    @Override
    void setLimits(int minimum, int maximum){
    	if (!this.charCache.containsKey(Integer.valueOf(minimum)))
        this.charCache.addItem(Integer.valueOf(minimum),Integer.valueOf(maximum));}

    @Override
    public GlyphTable buildTable(GlyphProvider glyphProvider)
    {
        GlyphTable map = new GlyphTable(((FontSourceImpl)getSource()).hasSymbolSubtable());

        for (int i = 0; i < this.segmentCount; ++i)
        {
            for (int j = this.startCodes[i]; j <= this.endCodes[i]; ++j)
            {
                int id;
                // Code 0xFFFF is not looked up and always maps to glyph 0.
                if (j < 0xffff)
                {
                    id = getGlyphIndex((char)j);
                }
                else
                {
                    id = 0;
                }

                GlyphRecord record = glyphProvider.getMetric(id);
                GlyphMapping glyphMapping = new GlyphMapping((char)j, id, record.getAdvanceWidth(), record.getLeftSideBearing());
                map.add(glyphMapping);
                // Every code in every segment is added, including those with glyph 0, and each of
                // those is also passed to setMissingGlyph.
                if (glyphMapping.getGlyphIndex() == 0)
                {
                    map.setMissingGlyph(glyphMapping);
                }
            }
        }

        return map;
    }


    @Override
    public void accept(BinaryWriter writer)
    {
        writer.writeInt16(4); // type
        // The length uses the same formula, 16 plus 8 per segment plus 2 per glyph id, that read
        // uses to size the glyph id array.
        writer.writeInt16(16 + (this.segmentCount * 8) + (this.glyphIdArray.length * 2)); // length
        writer.writeInt16(this.language); // language

        writer.writeInt16(this.segmentCount * 2); // segCountX2
        writer.writeInt16(this.searchRange); // search range
        writer.writeInt16(this.entrySelector); // entry selector
        writer.writeInt16(this.rangeShift); // range shift

        writeArray(this.endCodes, writer);
        writer.writeInt16(0); // reserved pad

        writeArray(this.startCodes, writer);
        writeArray(this.idDeltas, writer);
        writeArray(this.idRangeOffsets, writer);
        writeArray(this.glyphIdArray, writer);
    }

    private static void writeArray(int[] values, BinaryWriter writer)
    {
        for (int value : values)
        {
            writer.writeInt16(value);
        }
    }

    @Override
    public int getGlyphIndex(char ch)
    {
        // linear scan over the segments
        for (int i = 0; i < this.segmentCount; ++i)
        {
            // Segments are expected in ascending end-code order: a character below this segment's
            // start but not above its end falls in a gap, so the scan stops with glyph 0.
            if (ch <= this.endCodes[i] && this.startCodes[i] <= ch)
            {
                // With no range offset the glyph is the code plus the delta, modulo 0x10000; for
                // example, 'A' (65) with delta -29 gives 36.
                if (this.idRangeOffsets[i] <= 0)
                {
                    return (this.idDeltas[i] + (ch)) % 0x10000;
                }

                int n = i;
                // The range offset counts from this segment's own slot in the range offset array,
                // so halving it and subtracting the segmentCount - n slots left in that array
                // turns it into an index into glyphIdArray; for example, 4 segments, n 2, offset 8
                // and ch one past the start give 4 + 1 - 2 = 3.
                int idx = (this.idRangeOffsets[n] / 2) + (ch - this.startCodes[i]) - (this.segmentCount - n);
                // An index outside the array does not return here; the scan moves on to the next
                // segment.
                if (idx >= 0 && idx < this.glyphIdArray.length)
                {
                    int id = this.glyphIdArray[idx];
                    return id;
                }
            }
            else if (ch <= this.endCodes[i])
            {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Requires a non-empty table whose last entry maps 0xFFFF to glyph 0, with keys ascending as
     * the scan in getGlyphIndex expects.
     */
    public void initFromTable(SortedIntObjectList table)
    {
        int n = table.getCount();

        if (table.getKeyAt(n - 1) != 0xFFFF)
        {
            throw new InvalidOperationException("Last character is supposed to be the 0xffff (the missing character).");
        }

        if (ValueConverter.requireNonNull(table.getValueAt(n - 1), int.class).intValue() != 0)
        {
            throw new InvalidOperationException("Glyph index for the missing character is expected to be zero.");
        }

        this.segmentCount = (int)n & (int)0xFFFF;
        // searchRange is 2 shifted left by floor(log2(segmentCount)), entrySelector is log2 of
        // half of that, and rangeShift is the remainder of twice the count; for example, 5
        // segments give 8, 2 and 2.
        this.searchRange = 2 << ValueConverter.toInt(MathUtils.floor(MathUtils.log(this.segmentCount) / MathUtils.log(2.0)));
        this.entrySelector = ValueConverter.toInt(MathUtils.log(this.searchRange / 2.0) / MathUtils.log(2.0 ));
        this.rangeShift = 2 * this.segmentCount - this.searchRange;
        this.endCodes = new int[this.segmentCount];
        this.startCodes = new int[this.segmentCount];
        this.idDeltas = new int[this.segmentCount];
        this.idRangeOffsets = new int[this.segmentCount];
        this.glyphIdArray = new int[0];

        // Each entry becomes its own one-code segment with a range offset of 0, so lookups take
        // the delta path; code 65 mapped to glyph 36 stores delta -29.
        for (int i = 0; i < n; ++i)
        {
            int ch = table.getKeyAt(i);
            int idx = ValueConverter.requireNonNull(table.getValueAt(i), int.class).intValue();

            this.endCodes[i] = ch;
            this.startCodes[i] = ch;
            this.idDeltas[i] = idx - ch;
        }
    }
}
