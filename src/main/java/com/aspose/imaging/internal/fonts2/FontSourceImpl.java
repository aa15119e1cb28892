/*
 * Reads a font's cmap table into character-map subtables grouped by platform and encoding, picks a
 * preferred one to build a GlyphTable, and writes that one back out as a single-record cmap. The
 * constructor walks the encoding records, jumps to each subtable, reads the recognized formats and
 * files them under a platform_encoding key, then returns the stream to the next record.
 * findBestSubtable drives getCharMap, addFormat4Subtable and write, and findFirstSubtable is the
 * fallback when it finds nothing.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.cmap.CmapFormat4;
import com.aspose.imaging.internal.cmap.CmapSubtable;
import com.aspose.imaging.internal.cmap.HighByteCmapSubtable;
import com.aspose.imaging.internal.cmap.SegmentCmapSubtable;
import com.aspose.imaging.internal.cmap.TrimmedCmapSubtable;
import com.aspose.imaging.internal.collections.AttributeEntry;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;
import com.aspose.imaging.internal.io.SortedIntObjectList;
import com.aspose.imaging.internal.runtime.TypeUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class FontSourceImpl extends FontSource
{
    /// Subtable platforms
    public static final int PLATFORM_UNICODE = 0;
    public static final int PLATFORM_MACINTOSH = 1;
    public static final int PLATFORM_WINDOWS = 3;

    /// Subtable encodings
    public static final int ENCODING_UNICODE_DEFAULT = 0;
    public static final int ENCODING_UNICODE_11 = 1;
    /**
     * Used as an encoding id value in findBestSubtable.
     */
    public static final int FORMAT_TRIMMED_32 = 10;
    public static final int ENCODING_SYMBOL = 0;
    public static final int ENCODING_UNICODE_BMP = 1;
    public static final int ENCODING_SHIFT_JIS = 2;
    public static final int ENCODING_UNICODE_FULL = 3;

    /// Default values
    public static final int GLYPH_LIMIT = 25;
    public static final int LANGUAGE_ENGLISH_US = 1033;

    /**
     * makeKey fills this with the platform and encoding; for example, platform 3 and encoding 1
     * give "3_1".
     */
    private static final String KEY_FORMAT = "{0}_{1}";
    /**
     * Maps each key to a List of CmapEntry, so several subtables with the same platform and
     * encoding are all kept in read order.
     */
    private final AttributeMap subtablesByKey = new AttributeMap();

    public FontSourceImpl(BinaryReader reader)
    {
        Stream stream = reader.getBaseStream();

        // Record offsets are relative to the table start, so the reader must be positioned there
        // on entry and that position is kept.
        long offset = stream.getPosition();
        if (reader.readUInt32() != 0)
        {
            throw new InvalidOperationException("Unexpected cmap table version.");
        }

        int tableCount = reader.readUInt32();
        for (int i = 0; i < tableCount; i++)
        {
            int platformId = reader.readUInt32();
            int platformSpecificId = reader.readUInt32();
            long tableOffset = reader.readInt32();

            // Saved so the loop can return to the next encoding record after jumping to the
            // subtable.
            int savedPosition = (int) stream.getPosition();
            stream.setPosition(offset + tableOffset);

            int format = reader.readUInt32();

            // Formats above 6 carry an extra field after the format number
            if (format > 6)
            {
                reader.readUInt32();
            }

            CmapSubtable subtable = null;
            switch (format)
            {
                case 2: subtable = new HighByteCmapSubtable(platformId, platformSpecificId, this); break; // High-byte mapping
                // Format 4 is accepted only for the Unicode platform, for Windows Unicode BMP, or
                // for any platform with encoding id 0; other format 4 subtables are skipped.
                case 4:
                    if (platformId == PLATFORM_UNICODE
                        || platformId == PLATFORM_WINDOWS && platformSpecificId == ENCODING_UNICODE_BMP
                        || platformSpecificId == ENCODING_SYMBOL)
                    {
                        subtable = new SegmentCmapSubtable(platformId, platformSpecificId, this);
                    }
                    break; // Segment mapping to delta values
                case 6: subtable = new CmapFormat4(platformId, platformSpecificId, this); break; // Trimmed table mapping
                case 10: subtable = new TrimmedCmapSubtable(platformId, platformSpecificId, this); break; // TrimmedArray
                default: break;
            }

            if (subtable != null)
            {
                // Only the recognized formats are read; anything else is passed over by restoring
                // the position below.
                subtable.read(reader);

                CmapEntry entry = new CmapEntry(platformId, platformSpecificId, format, this);
                entry.subtable = subtable;

                String key = makeKey(platformId, platformSpecificId);
                // The first subtable for a key creates its list, and later ones with the same key
                // are appended.
                if (!subtablesByKey.containsKey(key))
                {
                    subtablesByKey.addItem(key, new List<CmapEntry>());
                }

                ((List<CmapEntry>) subtablesByKey.getItem(key)).addItem(entry);
            }

            stream.setPosition(savedPosition);
        }

        // A table with zero records, or with no recognized subtable, is rejected.
        if (subtablesByKey.isEmpty())
        {
            throw new InvalidOperationException("Cannot find a required cmap table.");
        }
    }

    /**
     * Returns the subtables for one platform and encoding in read order, or an empty array when
     * none is stored.
     */
    public CmapSubtable[] findSubtables(int platformId, int platformSpecificId)
    {
        String key = makeKey(platformId, platformSpecificId);
        if (!subtablesByKey.containsKey(key))
        {
            return new CmapSubtable[0];
        }

        CmapEntry[] entries = ((List<CmapEntry>) subtablesByKey.getItem(key)).toArray(new CmapEntry[0]);

        List<CmapSubtable> list = new List<CmapSubtable>();
        for (CmapEntry entry : entries)
        {
            list.addItem(entry.subtable);
        }

        return list.toArray(new CmapSubtable[0]);
    }

    /**
     * Builds the glyph mapping from the preferred subtable, otherwise from the first stored one.
     * With neither, it returns an empty GlyphTable flagged by whether a Windows symbol subtable
     * exists.
     */
    GlyphTable getCharMap(GlyphProvider glyphProvider)
    {
        CmapSubtable bestSubtable = findBestSubtable();
        if (bestSubtable != null)
        {
            return bestSubtable.buildTable(glyphProvider);
        }

        CmapSubtable firstSubtable = findFirstSubtable();
        if (firstSubtable != null)
        {
            return firstSubtable.buildTable(glyphProvider);
        }

        return new GlyphTable(this.hasSymbolSubtable());
    }

    /**
     * The cast expects the preferred subtable to be a SegmentCmapSubtable. Without a preferred
     * subtable, a new Windows Unicode BMP format 4 entry is filed under its key, and it becomes
     * the only candidate findBestSubtable can return.
     */
    void addFormat4Subtable(SortedIntObjectList gids)
    {
        CmapSubtable bestSubtable = this.findBestSubtable();
        if (bestSubtable != null)
        {
            SegmentCmapSubtable seg = (SegmentCmapSubtable) bestSubtable;
            seg.initFromTable(gids);
        }
        else
        {
            SegmentCmapSubtable seg = new SegmentCmapSubtable(PLATFORM_WINDOWS, ENCODING_UNICODE_BMP, this);
            seg.initFromTable(gids);

            CmapEntry entry = new CmapEntry(PLATFORM_WINDOWS, ENCODING_UNICODE_BMP, 4, this);
            entry.subtable = seg;

            String key = makeKey(PLATFORM_WINDOWS, ENCODING_UNICODE_BMP);
            if (!subtablesByKey.containsKey(key))
            {
                subtablesByKey.addItem(key, new List<CmapEntry>());
            }

            ((List<CmapEntry>) subtablesByKey.getItem(key)).addItem(entry);
        }
    }

    /**
     * Unicode platform subtables, Windows encodings 10 and 4, and platform 2 are appended in
     * iteration order. A Windows symbol or Unicode BMP subtable goes to the front and ends the
     * search at once. The first element is returned, or null when nothing qualifies. For example,
     * if key "0_3" is visited before "3_1", the Unicode subtable is added first, then the BMP one
     * is inserted ahead of it and returned.
     */
    public CmapSubtable findBestSubtable()
    {
        List<CmapSubtable> list = new List<CmapSubtable>();
        boolean flag = false;

        for (Object key : subtablesByKey.getKeys())
        {
            Iterator iterator = ((List<CmapEntry>) subtablesByKey.getItem(key)).iterator();
            try
            {
                while (iterator.hasNext())
                {
                    CmapSubtable subtable = ((CmapEntry) iterator.next()).subtable;
                    switch (subtable.getPlatformId())
                    {
                        case PLATFORM_UNICODE:
                            list.addItem(subtable);
                            break;

                        case PLATFORM_WINDOWS:
                        {
                            // Masked so the id is compared as an unsigned 16-bit value.
                            int encodingId = subtable.getEncodingId() & 0xFFFF;
                            if (encodingId == ENCODING_SYMBOL)
                            {
                                list.insertItem(0, subtable);
                                flag = true;
                            }
                            else if (encodingId == ENCODING_UNICODE_BMP)
                            {
                                list.insertItem(0, subtable);
                                flag = true;
                            }
                            else if (encodingId == FORMAT_TRIMMED_32)
                            {
                                list.addItem(subtable);
                            }
                            else if (encodingId == 4)
                            {
                                list.addItem(subtable);
                            }
                            break;
                        }

                        case 2:
                        {
                            list.addItem(subtable);
                            break;
                        }

                        default: break;
                    }

                    // Stops the inner loop; the same check after the finally block stops the outer
                    // one.
                    if (flag)
                    {
                        break;
                    }
                }
            }
            finally
            {
                // Disposable iterators are released even when the loop exits early.
                if (TypeUtils.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }

            if (flag)
            {
                break;
            }
        }

        return !list.isEmpty() ? list.get_Item(0) : null;
    }

    /**
     * Returns the first subtable of the first non-empty list in the map's iteration order, or
     * null.
     */
    public CmapSubtable findFirstSubtable()
    {
        Iterator iterator = subtablesByKey.iterator();
        try
        {
            while (iterator.hasNext())
            {
                List<CmapEntry> list = (List<CmapEntry>) ((AttributeEntry) iterator.next()).getValue();
                if (!list.isEmpty())
                {
                    return list.get_Item(0).subtable;
                }
            }

            return null;
        }
        finally
        {
            if (TypeUtils.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    void write(BinaryWriter writer)
    {
        // Without a preferred subtable nothing is written, not even the header.
        CmapSubtable best = this.findBestSubtable();
        if (best == null)
        {
            return;
        }

        // Only the entry holding the preferred subtable is written; findEntry matches it with
        // ObjectUtils.areEqual.
        CmapEntry[] entries = new CmapEntry[]
        {
				findEntry(best)
        };

        // The header is version 0 and the record count, each written as 16 bits.
        writer.writeInt16(0);
        writer.writeInt16(entries.length);

        int offset = 0;
        for (CmapEntry entry : entries)
        {
            if (entry != null)
            {
                entry.encode();

                writer.writeInt16(entry.platformId);
                writer.writeInt16(entry.encodingId);
                // Offsets count from the table start: a 4-byte header plus 8 bytes per record,
                // plus the sizes of the earlier subtables. With one entry, its subtable starts at
                // 12.
                writer.writeInt32(4 + entries.length * 8 + offset);

                offset += entry.length;
            }
        }

        // Subtable bytes follow all records in the same order, matching the offsets above. encode
        // must already have run in the first loop for data to be set.
        for (CmapEntry entry : entries)
        {
            if (entry != null)
            {
                writer.writeBytes(entry.data, 0, entry.data.length);
            }
        }
    }

    /**
     * Searches every list for the entry holding the given subtable and returns null when none
     * does.
     */
    private CmapEntry findEntry(CmapSubtable subtable)
    {
        for (Object key : subtablesByKey.getKeys())
        {
            Iterator iterator = ((List<CmapEntry>) subtablesByKey.getItem(key)).iterator();
            try
            {
                while (iterator.hasNext())
                {
                    CmapEntry entry = (CmapEntry) iterator.next();
                    if (ObjectUtils.areEqual(entry.subtable, subtable))
                    {
                       return entry;
                    }
                }
            }
            finally
            {
                if (TypeUtils.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return null;
    }

    /**
     * Platform 3 with encoding 0 is PLATFORM_WINDOWS with ENCODING_SYMBOL.
     */
    public boolean hasSymbolSubtable()
    {
        return this.findSubtables(3, 0).length > 0;
    }

    private static String makeKey(int platformId, int platformSpecificId)
    {
        return StringUtils2.format(KEY_FORMAT, new Object[] {platformId, platformSpecificId});
    }

    /**
     * Pairs a stored subtable with its record ids and, after encode, with its serialized bytes and
     * their length for write.
     */
    private static class CmapEntry
    {
        private final int platformId;
        private final int encodingId;
        private byte[] data;
        private long length;
        private CmapSubtable subtable;

        public CmapEntry(int platformId, int encodingId, int format, FontSource font)
        {
            this.platformId = platformId;
            this.encodingId = encodingId;
            // Both callers in this class replace this with the subtable they read or built.
            this.subtable = new SegmentCmapSubtable(platformId, encodingId, font);
        }

        /**
         * Serializes the subtable through accept into memory. data and length are valid only after
         * this runs, so write calls it before using them.
         */
        public void encode()
        {
            MemoryStream stream = new MemoryStream();

            try
            {
                BinaryWriter writer = new BinaryWriter(stream);
                this.subtable.accept(writer);
                stream.flush();

                stream.setPosition(0);

                data = stream.toArray();
                length = data.length;
            }
            finally
            {
                // Disposed even if accept throws.
                stream.dispose();
            }
        }
    }
}
