/*
 * Reads a subtable in which a 256-entry key table chooses a subheader for each high byte, each
 * subheader describes a window of low bytes, and a shared glyph id array holds the ids. read loads
 * the keys and subheaders, then only the span of the glyph id array that the subheaders reach, and
 * records baseOffset so lookups can index into that span. getGlyphIndex splits a code into bytes,
 * picks a subheader and applies its idDelta, and buildGlyphTable calls it for every 16-bit code.
 * read must run first, because lookups depend on segments, glyphIdArray and baseOffset.
 */
package com.aspose.slides.internal.cmap2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fonts2.CmapTable;
import com.aspose.slides.internal.fonts2.CmapTableBase;
import com.aspose.slides.internal.fonts2.GlyphTable;
import com.aspose.slides.internal.fonts2.Glyph;
import com.aspose.slides.internal.fonts2.HorizontalMetricsTable;
import com.aspose.slides.internal.fonts2.ValueRecord;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.ObjectFactory;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.ObjectHelper;

// Cmap subtable mapping one- and two-byte codes through high-byte subheaders.
public class SegmentedCmap extends CmapSubtable {
    static {
        // The registered factory lets the runtime's typed array creation produce Segment
        // instances.
        TypeChecks.registerFactory(Segment.class, new ObjectFactory() {
            public Segment create() {
                return new Segment();
            }

            @Override
            public Object createObject() {
                return create();
            }

        });
    }

    private Segment[] segments;
    /**
     * Holds each high byte's key, and the key divided by 8 is the subheader index used in lookups.
     */
    private int[] segmentIndexByByte = new int[256];
    private int[] glyphIdArray;
    private long baseOffset;

    public SegmentedCmap(int platformId, int encodingId, CmapTableBase cmapTable
) {
        super(platformId, encodingId, cmapTable);
    }

    @Override
    public void read(DataReader reader) {
        reader.readInt32();
        reader.readInt32();

        // The dictionary is used only as a set: each distinct key is stored once, and its size
        // becomes the subheader count. With keys 0, 8 and 16 present, three subheaders are read.
        Dictionary<Integer, Object> glyphIds = new Dictionary<Integer, Object>();

        // Read subHeaderKeys
        for (int j = 0; j < 256; j++) {
            segmentIndexByByte[j] = reader.readInt32() & 0xFFFF;
            glyphIds.set_Item(segmentIndexByByte[j], null);
        }

        segments = (Segment[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(Segment.class), glyphIds.size()));

        // Starting at the last byte position means any real range start replaces it, so it ends as
        // the smallest start reached by any subheader.
        baseOffset = reader.getSource().getLength() - 1;  //start out too big
        long maxLength = 0;

        // Read cmap subheaders
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new Segment();
            segments[i].endCode = reader.readInt32();
            segments[i].startCode = reader.readInt32();

            segments[i].idDelta = reader.readShort();

            segments[i].idRangeOffset = reader.readInt32();
            // Records the position just after idRangeOffset, which is the point that offset is
            // measured from.
            segments[i].glyphOffset = reader.getSource().getPosition();

            // Adjust baseOffsets in order to create a glyphIdArray
            // as small as possible.
            long baseOffset = reader.getSource().getPosition() + (segments[i].idRangeOffset & 0xFFFF);
            // Estimates where this subheader's entries end, with startCode taken as the entry
            // count at two bytes each; position 100, idRangeOffset 20 and count 5 give 100 + 20 +
            // 10 = 130.
            long endOffset = reader.getSource().getPosition() + (segments[i].idRangeOffset & 0xFFFF) + (segments[i].startCode & 0xffff) * 2;

            if (baseOffset < this.baseOffset)
                this.baseOffset = baseOffset;

            if (endOffset > maxLength)
                maxLength = endOffset;
        }

        // The array spans from the lowest start to the farthest end at two bytes per entry; a
        // baseOffset of 120 and a maxLength of 170 give 25 entries.
        glyphIdArray = new int[(int)((maxLength - baseOffset) / 2)];

        // Seeking to the lowest start makes entry 0 match the bytes at baseOffset, and it moves
        // the reader past the subheaders before super.read.
        reader.getSource().seek(baseOffset, 0);

        for (long i = 0; i < glyphIdArray.length; i++) {
            glyphIdArray[(int)i] = reader.readInt32();
        }

        super.read(reader);
    }

    @Override
    public int getGlyphIndex(int index)
    {
        // The code first becomes the bytes of a 16-bit value, and for encodings that are not wide,
        // encodeCode supplies the bytes instead and may return a single byte.
        byte[] codeBytes = BitConverter.getBytes((short)index);
        if (!isWideEncoding())
            codeBytes = encodeCode(index);

        byte hi = codeBytes[0];
        byte lo;

        Segment segment;
        int segLoc;

        if (codeBytes.length > 1) {
            // With two bytes the first byte selects the key, and key 0 means subheader 0, where
            // that first byte is itself taken as the low byte.
            segLoc = segmentIndexByByte[hi & 0xFF] / 8;

            if (segLoc == 0)
                lo = hi;
            else
                lo = codeBytes[1];
        } else {
            // A single-byte code always uses subheader 0.
            segLoc = 0;
            lo = hi;
        }

        segment = segments[segLoc].copy();
        // The low byte must fall in [endCode, endCode + startCode), with endCode acting as the
        // first low byte and startCode as the entry count; endCode 0x40 and startCode 0x20 accept
        // 0x40..0x5F.
        if ((segment.endCode & 0xFFFF) <= (lo & 0xff) && (lo & 0xff) < (segment.endCode & 0xFFFF) + (segment.startCode & 0xFFFF)) {
            // The index is half the byte distance from baseOffset to this subheader's range, plus
            // the low byte's place in the window; a range at 130 with baseOffset 120 and low byte
            // 0x42 against a first byte of 0x40 gives 5 + 2 = 7.
            int p = glyphIdArray[(int)((segment.glyphOffset + (segment.idRangeOffset & 0xFFFF) - baseOffset) / 2 + ((lo & 0xff) - (segment.endCode & 0xFFFF)))];
            p &= 0xFFFF;
            if (p != 0) {
                // A raw id of 0 stays 0 and means no glyph, while any other id is shifted by the
                // signed idDelta and reduced modulo 65536.
                p = (p + (segment.idDelta)) % 65536;
            }
            return p;
        }

        return 0;
    }

    @Override
    public GlyphTable buildGlyphTable(HorizontalMetricsTable metricsTable) {
        GlyphTable table = new GlyphTable(((CmapTable)getCmapTable()).hasSymbolSubtable());

        // A char never exceeds 0xFFFF, so this condition always holds, and the break below stops
        // the loop after 0xFFFF before the increment wraps to 0.
        for (char character = (char)0; character <= 0xFFFF; character++) {
            int glyphIndex = getGlyphIndex(character);
            // Only codes with a nonzero glyph id are added to the table.
            if (glyphIndex > 0) {
                ValueRecord metric = metricsTable.getMetric(glyphIndex).copy();

                Glyph glyph = new Glyph(character, glyphIndex
                        , metric.value & 0xFFFF, metric.flags);
                table.addGlyph(glyph);

                // The last zero-advance glyph found becomes the fallback.
                if (glyph.getAdvance() == 0)
                    table.setFallbackGlyph(glyph);
            }

            if (character >= 0xFFFF)
                break;
        }

        return table;
    }

    /**
     * A value-style subheader record whose copy, clone and CloneTo methods all copy it field by
     * field, so getGlyphIndex works on a copy rather than the stored instance.
     */
    private static class Segment extends CloneableValue {
        public int endCode;
        public int startCode;
        public short idDelta;
        public int idRangeOffset;
        public long glyphOffset;

        public Segment() {
        }

        public void copyTo(Segment dest) {
            dest.endCode = this.endCode;
            dest.startCode = this.startCode;
            dest.idDelta = this.idDelta;
            dest.idRangeOffset = this.idRangeOffset;
            dest.glyphOffset = this.glyphOffset;
        }

        public Segment copy() {
            Segment copy = new Segment();
            this.copyTo(copy);
            return copy;
        }

        public Object clone() {
            return this.copy();
        }

        /**
         * Two segments are equal when all five fields match.
         */
        private boolean hasSameValues(Segment other) {
            return other.endCode == endCode && other.startCode == startCode && other.idDelta == idDelta && other.idRangeOffset == idRangeOffset && other.glyphOffset == glyphOffset;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            else if (ObjectHelper.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof Segment))
                return false;

            return this.hasSameValues((Segment)obj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object arg0) {
            this.copyTo((Segment)arg0);
        }

    }
}
