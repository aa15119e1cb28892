package com.aspose.slides.internal.cmap;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.bytes2.BinaryReader;
import com.aspose.slides.internal.font2.CharMap;
import com.aspose.slides.internal.font2.CharMapping;
import com.aspose.slides.internal.font2.CmapTable;
import com.aspose.slides.internal.font2.FontSource;
import com.aspose.slides.internal.font2.MetricsPair;
import com.aspose.slides.internal.font2.TriangleMesh;

/**
 * Represents format 4 cmap subtable with segment mapping table.
 * This formats set is described in TrueType Font Files technical document.
 */
public class SegmentCmap extends CmapSubtable {
    /**
     * Number Of Sub Ranges.
     */
    private int segmentCount;
    /**
     * Maximum End Code Per SubRange.
     */
    private int[] endCodes;
    /**
     * Array of First Character Codes of Each Sub Range.
     */
    private int[] startCodes;
    /**
     * Array of Sub Range Additive Values.
     */
    private int[] idDeltas;
    /**
     * Array of glyph indices addressed through the range offsets.
     */
    private int[] glyphIdArray;
    /**
     * Array of Per Sub Range Character To Glyph Lookup Offsets.
     */
    private int[] idRangeOffsets;
    /**
     * Language Identifier.
     */
    private int language;

    /**
     * Binary searching parameters from the subtable header
     */
    public int searchRange;
    public int entrySelector;
    public int rangeShift;
    private SortedList sortedMappings = new SortedList();

    public SegmentCmap(int pPlatformId, int pEncodingId,
                       FontSource pSource) {
        super(pPlatformId, pEncodingId, pSource);
    }

    /**
     * Reads the structure of the subtable.
     *
     * @param reader
     *            CmapTable data source.
     */
    @Override
    public void readTable(BinaryReader reader) {
        // The subtable length is kept to size glyphIdArray once all the segment arrays are read.
        int len = reader.readUnsignedShort();// length

        this.language = reader.readUnsignedShort();
        this.language &= 0xFFFF;
        this.segmentCount = reader.readUnsignedShort() & 0xFFFF;
        // The header stores segCountX2, so halving it gives the number of segments.
        this.segmentCount =this.segmentCount/2&0xFFFF;

        this.searchRange =  reader.readUnsignedShort() & 0xFFFF;
        this.entrySelector =  reader.readUnsignedShort() & 0xFFFF;
        this.rangeShift =  reader.readUnsignedShort() & 0xFFFF;

        this.endCodes = new int[this.segmentCount];
        for (int i = 0; i < this.endCodes.length; i++)
            this.endCodes[i] = reader.readUnsignedShort() & 0xFFFF;

        // Skips the reserved pad word between endCodes and startCodes.
        reader.readUnsignedShort();

        this.startCodes = new int[this.segmentCount];
        this.idDeltas = new int[this.segmentCount];
        this.idRangeOffsets = new int[this.segmentCount];

        for (int i = 0; i < this.startCodes.length; i++)
            this.startCodes[i] = reader.readUnsignedShort() & 0xFFFF;
        for (int i = 0; i < this.idDeltas.length; i++)
            this.idDeltas[i] = reader.readUnsignedShort() & 0xFFFF;
        for (int i = 0; i < this.idRangeOffsets.length; i++)
            this.idRangeOffsets[i] = reader.readUnsignedShort() & 0xFFFF;

        // Whatever is left after the 16 fixed header bytes and the four 2-byte-per-segment arrays
        // is glyph ids. Example: len 100 with 4 segments leaves 100 - 48 = 52 bytes, which is 26
        // entries. Math.max keeps a short length from giving a negative size.
        int idsLen = Math.max(0, (len & 0xFFFF) - (8 * this.segmentCount + 16));
        idsLen /= 2;
        this.glyphIdArray = new int[idsLen];
        for (int i = 0; i < this.glyphIdArray.length; i++)
            this.glyphIdArray[i] = reader.readUnsignedShort() & 0xFFFF;
        super.readTable(reader);
    }

    /**
     * Builds character map from subtable.
     *
     * @param mesh
     *            Triangle mesh to get the metrics of the glyphs.
     * @return Character map object
     */
    @Override
    public CharMap buildCharMap(TriangleMesh mesh) {
        CharMap pCharmap = new CharMap(((CmapTable) this.getSource()).hasSymbolSubtable());

        // Every code of every segment is added, including codes that map to glyph 0.
        for (int i = 0; i < segmentCount; ++i)
            for (int c = startCodes[i]; c <= endCodes[i]; ++c) {
                int id;
                // Code 0xFFFF is given glyph 0 without a lookup.
                if (c < 0xFFFF) {
                    id = this.mapChar((char) c);
                } else {
                    id = 0;
                }

                MetricsPair pMetrics = mesh.getMetrics(id).copy();
                CharMapping mapping = new CharMapping((char) c, id,
                        pMetrics.value & 0xFFFF, pMetrics.flags);
                pCharmap.add(mapping);
                if (mapping.getGlyphIndex() == 0)
                    pCharmap.setFallback(mapping);
            }
        return pCharmap;
    }

    /**
     * Maps the character with corresponding value from Format4 table.
     *
     * @param character
     *            Character to be selected from table.
     * @return Mapped character.
     */
    @Override
    public int mapChar(char character) {
        // Linear scan in table order. The else-branch stops at the first segment whose end code
        // covers the character, so it relies on endCodes being ascending.
        for (int i = 0; i < this.segmentCount; i++)
            if ((character <= endCodes[i])
                    && (startCodes[i] <= character)) {
                // A zero offset maps by delta alone. Example: delta 65500 and char 65 give (65500
                // + 65) % 65536 = 29.
                if (idRangeOffsets[i] <= 0)  
                    return (idDeltas[i] + character) % 65536;
                // The offset counts from this segment's own idRangeOffsets entry. glyphIdArray
                // starts after the last entry, so (segmentCount - i) words are subtracted.
                // Example: 4 segments, i = 1, offset 10, char = start + 2 gives 5 + 2 - 3 = 4.
                int index = idRangeOffsets[i] / 2 + (character - startCodes[i])
                        - (this.segmentCount - i);
                // An index past the array does not return here; the scan moves on to the next
                // segments.
                if (index < this.glyphIdArray.length)
                    return this.glyphIdArray[index] == 0 ? 0 : (this.glyphIdArray[index] + idDeltas[i]) % 65536;
            } else if (character <= endCodes[i]) 
                // the character lies before this segment's start code, so it is not mapped
                return 0;
        return  0;
    }

}
