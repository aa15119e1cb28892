/*
 * Parses a font's cmap table into subtables grouped by platform and encoding, ranks them to pick
 * one preferred character map, and can write a cmap holding only that one. The constructor reads
 * the version and the encoding records, jumps to each subtable at an offset counted from the table
 * start, builds a CmapSubtable for supported formats and files it in a SubtableEntry list under a
 * "platform_encoding" key. getGlyph, fillUnicodeSubtable and write all start from the choice made
 * by getBestSubtable. write serializes the chosen entry first, so its byte length is known before
 * the record offsets are computed.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.cmap2.CmapSubtable;
import com.aspose.slides.internal.cmap2.Format4Cmap;
import com.aspose.slides.internal.cmap2.Format6Cmap;
import com.aspose.slides.internal.cmap2.GroupCmap;
import com.aspose.slides.internal.cmap2.SegmentedCmap;
import com.aspose.slides.internal.cmap2.TrimmedCmap;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;
import com.aspose.slides.internal.util.SortedIntMap;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class CmapTable extends CmapTableBase
{
    /**
     * Keyed by makeKey(platform, encoding); the value is a list because a font may hold several
     * subtables for the same pair, and they are kept in reading order.
     */
    private final Dictionary<String, List<SubtableEntry>> subtables = new Dictionary<String, List<SubtableEntry>>();

    public CmapTable(DataReader reader)
    {
        // Subtable offsets in the encoding records are relative to this position, not to the start
        // of the stream.
        int beg = (int)reader.getSource().getPosition();

        if ((reader.readShort() & 0xFFFF) != 0)
            throw new InvalidOperationException("Unexpected cmap table version.");

        // Number of 8-byte encoding records (platform, encoding, 32-bit offset) that follow the
        // header.
        int count = (int)(reader.readShort() & 0xFFFF);

        for (int i = 0; i < count; i++)
        {
            int platform = reader.readShort();
            int encoding = reader.readShort();
            int off = reader.readInt();

            // Remembers where the next encoding record begins, because reading the subtable moves
            // the stream; the position is restored at the end of each pass.
            int tmp = (int)reader.getSource().getPosition();
            reader.getSource().setPosition(beg + off);

            CmapSubtable subtable = null;

            int tag = reader.readShort();
            // Formats above 6 carry a 16-bit reserved word after the format, consumed here so the
            // length field comes next for every format.
            if ((tag & 0xFFFF) > 6)
                reader.readShort();

            // Formats other than 2, 4, 6, 10 and 12 leave subtable null and are skipped without
            // error.
            switch (tag)
            {
                case 6:
                    subtable = new Format6Cmap(platform, encoding, this);
                    break;
                case 4:
                    // Format 4 is kept only for platform 0, or for platform 3 with encoding 0 or
                    // 1; a (1, 0) format 4 subtable, for example, is ignored.
                    if ((platform & 0xFFFF) == 0 || ((platform & 0xFFFF) == 3 && ((encoding & 0xFFFF) == 1 || (encoding & 0xFFFF) == 0)))
                        subtable = new Format4Cmap(platform, encoding, this);
                    break;
                case 2:
                    subtable = new SegmentedCmap(platform, encoding, this);
                    break;
                case 12:
                    subtable = new GroupCmap(platform, encoding, this);
                    break;
                case 10:
                    subtable = new TrimmedCmap(platform, encoding, this);
                    break;
            }

            if (subtable != null)
            {
                subtable.read(reader);

                // The entry's constructor creates a placeholder Format4Cmap, which is replaced
                // here by the subtable just read.
                SubtableEntry entry = new SubtableEntry(platform, encoding, this);
                entry.subtable = subtable;
                String key = makeKey(platform, encoding);
                if (!subtables.containsKey(key))
                    subtables.set_Item(key, new List<SubtableEntry>());
                // A repeated platform and encoding pair is appended to the existing list, not
                // overwritten.
                subtables.get_Item(key).addItem(entry);
            }

            reader.getSource().setPosition(tmp);
        }

        // A cmap that has only unsupported subtables is rejected, so every constructed table holds
        // at least one entry.
        if (subtables.size() == 0)
            throw new InvalidOperationException("Cannot find a required cmap table.");
    }

    /**
     * Returns every subtable stored for exactly this pair in reading order, or an empty array,
     * never null.
     */
    public final CmapSubtable[] getSubtables(int platformID, int encodingID)
    {
        String key = makeKey(platformID, encodingID);
        if (!subtables.containsKey(key))
            return new CmapSubtable[0];
        else
        {
            SubtableEntry[] entries = subtables.get_Item(key).toArray(new SubtableEntry[0]);
            List<CmapSubtable> res = new List<CmapSubtable>();
            for (SubtableEntry entry : entries)
                res.addItem(entry.subtable);
            return res.toArray(new CmapSubtable[0]);
        }
    }

    private static String makeKey(int platformID, int encodingID)
    {
        // For example (3, 1) becomes "3_1".
        return StringUtil.format("{0}_{1}", platformID, encodingID);
    }

    /**
     * Falls back from the preferred subtable to the first stored one; only when neither exists
     * does it build an empty GlyphTable, flagged by whether a (3, 0) subtable is present.
     */
    public final GlyphTable getGlyph(HorizontalMetricsTable htmx)
    {
        CmapSubtable best = getBestSubtable();
        if (best != null)
            return best.getGlyph(htmx);

        CmapSubtable any = getFirstSubtable();
        if (any != null)
            return any.getGlyph(htmx);

        return new GlyphTable(hasSymbolSubtable());
    }

    /**
     * The preferred subtable is filled when it is format 4. Otherwise, a new (3, 1) format 4
     * subtable is built from the map and registered.
     */
    public final void fillUnicodeSubtable(SortedIntMap map)
    {
        CmapSubtable best = getBestSubtable();
        if (best instanceof Format4Cmap)
            ((Format4Cmap)best).fill(map);
        else
        {
            Format4Cmap subtable = new Format4Cmap(3, 1, this);
            subtable.fill(map);

            SubtableEntry entry = new SubtableEntry(3, 1, this);
            entry.subtable = subtable;
            // The new entry is appended, so any (3, 1) entry of another format stays in the list
            // beside it.
            String key = makeKey(3, 1);
            if (!subtables.containsKey(key))
                subtables.set_Item(key, new List<SubtableEntry>());
            subtables.get_Item(key).addItem(entry);
        }
    }

    /**
     * Subtables (3, 0) and (3, 10) go to the front and end the search at once; (3, 1) goes to the
     * front but the search continues; (3, 4) and any platform 0 or 2 subtable go to the back; all
     * others are ignored. The result depends on key order: "3_1" then "0_3" gives [3_1, 0_3], so
     * (3, 1) wins, while "3_1" then "3_10" gives (3, 10). Returns null when nothing qualifies.
     */
    public final CmapSubtable getBestSubtable()
    {
        List<CmapSubtable> res = new List<CmapSubtable>();

        boolean found = false;
        for (String key : subtables.getKeys())
        {
            for (SubtableEntry entry : subtables.get_Item(key))
            {
                CmapSubtable subtable = entry.subtable;

                switch (subtable.getPlatformId())
                {
                    case 3:
                    {
                        if ((subtable.getEncodingId() & 0xFFFF) == 0)
                        {
                            res.insertItem(0, subtable);
                            found = true;
                        }
                        else if ((subtable.getEncodingId() & 0xFFFF) == 1)
                            res.insertItem(0, subtable);
                        else if ((subtable.getEncodingId() & 0xFFFF) == 10)
                        {
                            res.insertItem(0, subtable);
                            found = true;
                        }
                        else if ((subtable.getEncodingId() & 0xFFFF) == 4)
                            res.addItem(subtable);
                        break;
                    }
                    case 0:
                    {
                        res.addItem(subtable);
                        break;
                    }
                    case 2:
                        res.addItem(subtable);
                        break;
                }

                // Leaving both loops right after a stop case keeps the subtable just put at the
                // front as the result.
                if (found)
                    break;
            }
            if (found)
                break;
        }

        return res.size() > 0 ? res.get_Item(0) : null;
    }

    /**
     * Returns the first subtable of the first non-empty list in dictionary iteration order, or
     * null.
     */
    public final CmapSubtable getFirstSubtable()
    {
        for (KeyValuePair<String, List<SubtableEntry>> entry : subtables)
        {
            if (entry.getValue().size() == 0)
                continue;
            return entry.getValue().get_Item(0).subtable;
        }
        return null;
    }

    @Override
    public void write(DataWriter dw)
    {
        // Only the preferred subtable is written; when there is none, nothing is written at all,
        // not even the header.
        CmapSubtable best = getBestSubtable();
        if (best == null)
            return;
        SubtableEntry[] entries = new SubtableEntry[1];
        // Looks up the entry that owns the chosen subtable, so its bytes can be produced by
        // serialize.
        entries[0] = findEntry(best);

        dw.writeShort(0);
        dw.writeShort(entries.length & 0xFFFF);

        int newSlideOffset = 0;

        int i = 0;
        while (i < entries.length)
        {
            // Serializing before the record is written gives the entry's byte length, which shifts
            // the offset of any following entry.
            entries[i].serialize();
            dw.writeShort(entries[i].platformId & 0xFFFF);
            dw.writeShort(entries[i].encodingId & 0xFFFF);
            // Offsets count from the table start: 4 header bytes plus 8 per record, so the single
            // entry here sits at offset 12.
            dw.writeInt(4 + entries.length * 8 + newSlideOffset);
            newSlideOffset += (int)entries[i].length;
            i++;
        }

        i = 0;
        while (i < entries.length)
        {
            // Subtable bytes follow all records, in the same order as the records.
            dw.writeBytes(entries[i].data, 0, entries[i].data.length);
            i++;
        }
    }

    private SubtableEntry findEntry(CmapSubtable best)
    {
        for (String key : subtables.getKeys())
        {
            for (SubtableEntry entry : subtables.get_Item(key))
            {
                if (ObjectHelper.objectEquals(entry.subtable, best))
                    return entry;
            }
        }
        return null;
    }

    public final boolean hasSymbolSubtable()
    {
        return getSubtables(3, 0).length > 0;
    }

    /**
     * Pairs a subtable with its platform and encoding, and holds the serialized bytes once
     * serialize has run; data and length are unset before that.
     */
    private static class SubtableEntry
    {
        public int platformId;
        public int encodingId;
        public CmapSubtable subtable;
        public byte[] data;
        public long length;

        public SubtableEntry(int platformId, int encodingId, CmapTableBase table)
        {
            this.platformId = platformId;
            this.encodingId = encodingId;
            subtable = new Format4Cmap(platformId, encodingId, table);
        }

        public final void serialize()
        {
            MemoryStream2 ms = new MemoryStream2();
            try
            {
                DataWriter dw = new DataWriter(ms);
                this.subtable.write(dw);

                ms.flush();
                ms.setPosition(0);
                this.data = ms.toArray();
                // The byte count is kept as an unsigned 32-bit value inside a long.
                this.length = (this.data.length & 0xFFFFFFFFL);
            }
            finally
            {
                // Runs even if the subtable's write throws, so the stream is disposed either way.
                if (ms != null)
                    ms.dispose();
            }
        }
    }
}
