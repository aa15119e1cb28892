/*
 * Reads a cmap subtable whose characters are one or two bytes, and maps characters to glyph ids.
 * readTable must run before mapChar or buildCharMap. It fills the 256-entry highByteTable, creates
 * one RangeEntry per distinct highByteTable value, and loads the glyph runs of all groups into one
 * glyphIdArray whose stream start is kept in minOffset. mapChar picks a group from the character's
 * first byte and turns that group's stream offset into an index into glyphIdArray. buildCharMap
 * runs mapChar over every 16-bit code and records each positive id together with its metrics from
 * the mesh.
 */
package com.aspose.slides.internal.cmap;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.bytes2.BinaryReader;
import com.aspose.slides.internal.font2.CharMap;
import com.aspose.slides.internal.font2.CharMapping;
import com.aspose.slides.internal.font2.CmapTable;
import com.aspose.slides.internal.font2.FontSource;
import com.aspose.slides.internal.font2.MetricsPair;
import com.aspose.slides.internal.font2.TriangleMesh;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.ObjectFactory;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.ObjectHelper;

/**
 * Provides a mapping to a heterogeneous character code
 */
public class HighByteCmap extends CmapSubtable {
	/**
	 * Range of character code groups
     */
    private RangeEntry[] groups;
    /**
     * High byte values
     */
    private int[] highByteTable = new int[256];
    /**
     * Value of glyphIdArray
     */
    private int[] glyphIdArray;

    /**
     * Stream position of the first entry of glyphIdArray
     */
    private long minOffset;

    static {
        // Registers a RangeEntry factory with TypeChecks; readTable builds its group array from
        // TypeChecks.getArrayType(RangeEntry.class).
        TypeChecks.registerFactory(RangeEntry.class, new ObjectFactory() {
            public RangeEntry createEntry() {
                return new RangeEntry();
            }

            @Override
            public Object create() {
                return createEntry();
            }
        });
    }

    /**
     * Represents subHeaders class for HighByteCmap 
     */
    private static class RangeEntry extends CloneableValue {
        public int startChar;
        public int glyphCount;
        public short idDelta;
        public int idRangeOffset;
        /**
         * Stream position just after this entry's four fields; idRangeOffset counts bytes from
         * here.
         */
        public long dataPos;

        public RangeEntry()
        {
        }

        public void copyTo(RangeEntry pValue)
        {
            RangeEntry p = pValue == null?new RangeEntry():pValue;
            p.startChar = startChar;
            p.glyphCount = glyphCount;
            p.idDelta = idDelta;
            p.idRangeOffset = idRangeOffset;
            p.dataPos = dataPos;
        }

        public RangeEntry copy()
        {
            RangeEntry pValue = new RangeEntry();
            this.copyTo(pValue);
            return pValue;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(RangeEntry pOther)
        {
            return
                    pOther.startChar == startChar &&
                    pOther.glyphCount == glyphCount &&
                    pOther.idDelta == idDelta &&
                    pOther.idRangeOffset == idRangeOffset &&
                    pOther.dataPos == dataPos;
        }

        @Override
        public boolean equals(Object obj)
        {
            
            // equals compares all five fields once the argument is known to be a non-null
            // RangeEntry.
            if (ObjectHelper.referenceEquals((null), obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof RangeEntry)) return false;
            return sameAs((RangeEntry)obj);
        }


        @Override
        public Object Clone()
        {
            return copy();
        }


        @Override
        public void CloneTo(Object ptr)
        {
            copyTo((RangeEntry)ptr);
        }
    }

    /**
     * Constructor
     * 
     * @param pPlatformId
     *            Platform Id
     * @param pEncodingId
     *            Encoding Id
     * @param pSource
     *            Sources of data to parse
     */
    public HighByteCmap(int pPlatformId, int pEncodingId, FontSource pSource) {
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
        // Skips two 16-bit header fields that come before the 256-entry high-byte table.
        reader.readUnsignedShort();
        reader.readUnsignedShort();

        // The Hashtable serves as a set, so groups.length is the number of distinct high-byte
        // values. For example, 255 entries of 0 and one entry of 8 give 2 groups.
        Hashtable groupsSet = new Hashtable();
        for (int i = 0; i < 256; i++) {
            highByteTable[i] = reader.readUnsignedShort() & 0xFFFF;
            groupsSet.set_Item(highByteTable[i],null);
        }

        this.groups = (RangeEntry[])(RangeEntry[])ArrayHolder.toArray(ArrayHolder.createArray(TypeChecks.getArrayType(RangeEntry.class),groupsSet.size()));

        // The minimum starts at the last byte of the source and the maximum at 0, so the first
        // group narrows both.
        long minDataPos = reader.getSource().getLength() - 1;
        long maxDataPos = 0;
        for ( int i = 0; i < this.groups.length; i++)
        {
            this.groups[i] = new RangeEntry();
            groups[i].startChar = reader.readUnsignedShort();
            groups[i].glyphCount = reader.readUnsignedShort();
            groups[i].idDelta = (short) reader.readShort();
            groups[i].idRangeOffset = (int) reader.readUnsignedShort();

            groups[i].dataPos = reader.getSource().getPosition();

            long startOffset = (reader.getSource().getPosition() + (this.groups[i].idRangeOffset & 0xFFFF));
            // A group's glyph run spans glyphCount 16-bit values. For example, position 1000,
            // idRangeOffset 6 and glyphCount 3 give offsets 1006 to 1012.
            long endOffset = (reader.getSource().getPosition() + (this.groups[i].idRangeOffset & 0xFFFF) + ((this.groups[i].glyphCount & 0xFFFF)*2));
            if (startOffset < minDataPos)
                minDataPos = startOffset;
            if (endOffset > maxDataPos)
                maxDataPos = endOffset;
        }

        // One array covers the runs of all groups. With the example above, (1012 - 1006) / 2 gives
        // 3 entries.
        glyphIdArray = new int[(int) ((maxDataPos - minDataPos)/2)];

        reader.getSource().seek(minDataPos, 0);

        for ( long j = 0 ; j < glyphIdArray.length; j++)
        {
            this.glyphIdArray[(int)j] = (int) reader.readUnsignedShort();
        }

        // mapChar subtracts minOffset to turn a group's absolute offset into an index into
        // glyphIdArray.
        this.minOffset = minDataPos;
        super.readTable(reader);
    }

    /**
     * Maps the character with corresponding value from format2 table.
     * 
     * @param character
     *            Character to be selected from table.
     * @return Mapped character.
     */
    @Override
    public int mapChar(char character) {
        // For a BIG5 subtable (platform 3, encoding 4), the BIG5-encoded bytes replace the raw
        // bytes of the char, and these may be a single byte.
        byte[] bytes = BitConverter.getBytes((short) character);
        if (!isNotBig5())
            bytes = encodeChar(character);
        byte nextByte = bytes[0];
        byte lowerByte = nextByte;
        int currentGroup = 0;
        if (bytes.length > 1) {
            // highByteTable values are multiples of the 8-byte entry size, so dividing by 8 gives
            // the group index. A value of 0 selects group 0 and keeps the first byte as the code.
            // A value of 16 selects group 2 and uses the second byte.
            int lowerBytePos = highByteTable[(int) (nextByte & 0xFF)]/8;
            if (lowerBytePos == 0)
                lowerByte = nextByte;
            else
                lowerByte = bytes[1];
            currentGroup = lowerBytePos;
        } else
            lowerByte = nextByte;

        RangeEntry group = groups[currentGroup].copy();

        // The code must fall within [startChar, startChar + glyphCount); otherwise the result is
        // 0.
        if ((group.startChar &0xFFFF) <= (lowerByte &0xFF)
                && (lowerByte &0xFF) < ((group.startChar &0xFFFF) + (group.glyphCount &0xFFFF))) {
            // Example: dataPos 1000, idRangeOffset 6, minOffset 1006, startChar 0x40 and code 0x42
            // give (1006 - 1006) / 2 + 2 = index 2.
            int p = (int) ((group.dataPos + (group.idRangeOffset &0xFFFF) - minOffset)/2 + ((lowerByte & 0xFF) - (group.startChar & 0xFFFF)));
            int res = (glyphIdArray[p] &0xFFFF);
            // A zero entry means no glyph and is returned unchanged; any other id gets idDelta
            // added, reduced modulo 65536.
            if (res != 0)
                res = (res + group.idDelta) % 65536;
            return res;
        } else
            return 0;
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
        // The source must be a CmapTable, because the symbol flag of the map is taken from it.
        CharMap pCharmap = new CharMap(((CmapTable) this.getSource()).hasSymbolSubtable());

        // ch is a char, so the condition never fails; the break after 0xFFFF ends the loop before
        // ++ wraps ch to 0.
        for (char ch = 0; ch <= 0xFFFF; ++ch)
        {
            int id = this.mapChar(ch);
            // Only positive ids are recorded, so unmapped codes add nothing to the map.
            if (id > 0)
            {
                MetricsPair pMetrics = mesh.getMetrics(id).copy();
                // The metrics value is masked to 16 bits before it is stored in the mapping.
                CharMapping mapping = new CharMapping(ch, id, pMetrics.value & 0xFFFF, pMetrics.flags);
                pCharmap.add(mapping);
                if (mapping.getGlyphIndex() == 0)
                    pCharmap.setFallback(mapping);
            }
            if (ch >= 0xFFFF)
                break;
        }
        return pCharmap;
    }

}
