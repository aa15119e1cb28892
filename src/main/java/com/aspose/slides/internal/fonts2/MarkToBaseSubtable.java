/*
 * Parses one mark-to-base attachment subtable from an OpenType layout table. For each covered
 * glyph it builds a map from mark class to anchor point. parse reads the subtable header, resolves
 * the mark and base coverage tables, then walks the mark array and the base array. Every read
 * seeks to a position relative to the subtable start and restores the previous position
 * afterwards. The results are handed to a GlyphCache as its primary (mark) and secondary (base)
 * maps.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.util.DataReader;

public class MarkToBaseSubtable {
    private long offset;
    private DataReader buffer2;
    private List<Long> offsets;
    private long baseOffset;

    /**
     * The subtable starts at offset plus cc, kept as the single entry of offsets. A fresh
     * GlyphCache is created for parse to fill.
     */
    public MarkToBaseSubtable(DataReader aBuffer, long offset, long cc) {
        this.buffer2 = aBuffer;
        this.baseOffset = this.buffer2.getSource().getPosition();
        this.offset = offset;
        List<Long> tmp = new List<Long>();
        tmp.addItem(cc);
        this.offsets = tmp;
        setBuffer(new GlyphCache());
    }

    /**
     * Keyed by mark glyph from the mark coverage table; each value maps that mark's class to its
     * anchor.
     */
    private Dictionary<Long, Dictionary<Integer, IntPoint2>> markRecords = new Dictionary<Long, Dictionary<Integer, IntPoint2>>();
    /**
     * Keyed by base glyph; each value maps every mark class with a readable anchor to the point
     * where a mark of that class attaches.
     */
    private Dictionary<Long, Dictionary<Integer, IntPoint2>> baseRecords = new Dictionary<Long, Dictionary<Integer, IntPoint2>>();

    private GlyphCache buffer;

    public final GlyphCache getBuffer() {
        return buffer;
    }

    public final void setBuffer(GlyphCache value) {
        buffer = value;
    }

    public final void parse() {
        buffer2.getSource().setPosition(this.offset + this.offsets.get_Item(0));
        // Skips the format field, then reads the two coverage offsets, the mark class count, and
        // the mark and base array offsets. All are 16-bit unsigned values relative to the subtable
        // start.
        buffer2.readShort();
        long tableOffset = buffer2.readUInt16() & 0xffff;
        long tableOffset2 = buffer2.readUInt16() & 0xffff;
        int classCount = buffer2.readUInt16() & 0xffff;
        long marksOffset = buffer2.readUInt16() & 0xffff;
        long baseOffset = buffer2.readUInt16() & 0xffff;

        // Coverage entries are indexed by coverage position, which is how the i-th mark and base
        // records are tied to glyphs below.
        CoverageTable markTbl = new CoverageTable(buffer2, this.offset + this.offsets.get_Item(0) + tableOffset);
        markTbl.parse();

        CoverageTable baseTbl = new CoverageTable(buffer2, this.offset + this.offsets.get_Item(0) + tableOffset2);
        baseTbl.parse();

        readMarkRecords(marksOffset, markTbl);
        readBaseRecords(baseOffset, baseTbl, classCount);

        // Both maps must be complete here, because the cache receives them only once parsing is
        // done.
        getBuffer().setPrimary(markRecords);
        getBuffer().setSecondary(baseRecords);
    }

    /**
     * Each mark record holds its class and an anchor offset that is relative to the mark array.
     * The mark array offset is therefore added to it before the anchor is read.
     */
    private void readMarkRecords(long offset, CoverageTable tbl) // mark tbl
    {
        long fp = buffer2.getSource().getPosition();
        buffer2.getSource().setPosition(this.offset + this.offsets.get_Item(0) + offset);

        int markCount = buffer2.readUInt16() & 0xffff;
        for (int i = 0; i < markCount; i++) {
            int markClass = buffer2.readUInt16() & 0xffff;
            long ancoroffset = buffer2.readUInt16() & 0xffff;
            Dictionary<Integer, IntPoint2> ancors = new Dictionary<Integer, IntPoint2>();

            // readAnchor restores the stream position, so the loop carries on reading the next
            // mark record in sequence.
            IntPoint2 acnchor = readAnchor(offset + ancoroffset).copy();
            if (acnchor.getX() != Integer.MIN_VALUE) {
                ancors.addItem(markClass, acnchor.copy());
                // A mark whose anchor format is unreadable gets no entry at all. Record i is keyed
                // by the i-th coverage entry.
                markRecords.addItem(tbl.getEntries().get_Item(Long.valueOf(i) & 4294967295L), ancors);
            }
        }

        buffer2.getSource().setPosition(fp);
    }

    /**
     * Each base record holds classCount anchor offsets relative to the base array, one per mark
     * class, read in class order.
     */
    private void readBaseRecords(long offset, CoverageTable tbl, int classCount) {
        long fp = buffer2.getSource().getPosition();
        buffer2.getSource().setPosition(this.offset + this.offsets.get_Item(0) + offset);

        int baseCount = buffer2.readUInt16() & 0xffff;
        for (int i = 0; i < baseCount; i++) {
            Dictionary<Integer, IntPoint2> ancors = new Dictionary<Integer, IntPoint2>();
            for (int markClassCount = 0; markClassCount < classCount; markClassCount++) {
                long offset2 = buffer2.readUInt16() & 0xffff;
                // A zero offset means no anchor for that class, so the class is left out of the
                // base glyph's map.
                if (offset2 == 0) {
                    continue;
                }
                IntPoint2 acnchor = readAnchor(offset + offset2).copy();
                if (acnchor.getX() != Integer.MIN_VALUE) {
                    ancors.addItem(markClassCount, acnchor.copy());
                }
            }

            // Unlike marks, every base record is added, even if its map ends up empty.
            baseRecords.addItem(tbl.getEntries().get_Item(Long.valueOf(i) & 4294967295L), ancors);
        }

        buffer2.getSource().setPosition(fp);
    }

    /**
     * Reads an anchor at an offset from the subtable start and puts the stream back where it was,
     * so callers can keep reading records sequentially.
     */
    private IntPoint2 readAnchor(long offset) {
        long fp = buffer2.getSource().getPosition();
        buffer2.getSource().setPosition(this.offset + this.offsets.get_Item(0) + offset);

        int format = buffer2.readUInt16() & 0xffff;
        short x = 0;
        short y = 0;

        // Formats 2 and 3 begin with the same x and y as format 1. Their extra fields are read but
        // not used in the point.
        if (format == 1) {
            x = buffer2.readShort();
            y = buffer2.readShort();
        } else if (format == 2) {
            x = buffer2.readShort();
            y = buffer2.readShort();
            buffer2.readShort();
        } else if (format == 3) {
            x = buffer2.readShort();
            y = buffer2.readShort();
            // device table offsets are read but not used
            long xDevice = buffer2.readUInt16() & 0xffff;
            if (xDevice != 0) {
            }

            long yDevice = buffer2.readUInt16() & 0xffff;
            if (yDevice != 0) {
            }
        } else {
            DebugLog.writeMessage("Ancor table in Mark-To-Base lookup has wrobg format!!!");
            // Integer.MIN_VALUE in both coordinates marks an unreadable anchor; callers test x for
            // it.
            buffer2.getSource().setPosition(fp);
            return new IntPoint2(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        IntPoint2 pt = new IntPoint2(x, y);
        buffer2.getSource().setPosition(fp);

        return pt;
    }
}
