package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.cmap.CmapFormat10Subtable;
import com.aspose.imaging.internal.cmap.CmapFormat2Subtable;
import com.aspose.imaging.internal.cmap.CmapFormat4Subtable;
import com.aspose.imaging.internal.cmap.CmapFormat6Subtable;
import com.aspose.imaging.internal.cmap.CmapSubtable;
import com.aspose.imaging.internal.collections.AttributeEntry;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.common.BinaryStreamWriter;
import com.aspose.imaging.internal.fontio.IntMap;
import com.aspose.imaging.internal.runtime.TypeUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Represents the character to glyph index mapping table.
 */
public class CmapTable extends FontTable {
    /**
     * Unicode platform identifier
     */
    public static final int PLATFORM_UNICODE = 0;

    /**
     * Macintosh platform identifier
     */
    public static final int PLATFORM_MACINTOSH = 1;

    /**
     * Windows platform identifier
     */
    public static final int PLATFORM_WINDOWS = 3;

    /**
     * Unicode 1.0 semantics encoding (platformId = 0).
     */
    public static final int ENCODING_UNICODE_1_0 = 0;

    /**
     * Unicode 1.1 semantics encoding (platformId = 0).
     */
    public static final int ENCODING_UNICODE_1_1 = 1;

    /**
     * Full Unicode coverage encoding (platformId = 3 or 0).
     */
    public static final int ENCODING_UNICODE_FULL = 10;

    /**
     * Roman script encoding (platformId = 1).
     */
    public static final int MAC_ENCODING_ROMAN = 0;

    /**
     * Japanese script encoding (platformId = 1).
     */
    public static final int MAC_ENCODING_JAPANESE = 1;

    /**
     * Traditional Chinese script encoding (platformId = 1).
     */
    public static final int MAC_ENCODING_CHINESE_TRAD = 2;

    /**
     * Korean script encoding (platformId = 1).
     */
    public static final int MAC_ENCODING_KOREAN = 3;

    /**
     * Traditional Chinese language identifier (platformId = 1)
     */
    public static final int MAC_LANGUAGE_CHINESE = 25;

    /**
     * English US language identifier (platformId = 3).
     */
    public static final int LANGUAGE_ENGLISH_US = 1033;

    /**
     * Macintosh English language identifier (platformId = 1).
     */
    public static final int LANGUAGE_MAC_ENGLISH = 0;

    /**
     * Table tag
     */
    public static final String TAG = "cmap";

    /**
     * Key format: platformId_encodingId
     */
    private final String keyFormat = "{0}_{1}";

    /**
     * Table of subtables attached by platform and encoding identifiers.
     */
    private final AttributeMap subtablesByKey = new AttributeMap();


    /**
     * Initializes a new instance of the {@link CmapTable} class.
     *
     * @param binaryReader The reader.
     */

    public CmapTable(BinaryStreamReader binaryReader) {
        int tablePos = (int) binaryReader.getStream().getPosition();
        // Fields are read through readInt32Raw and masked to 16 bits; the same masking is applied
        // to platform, encoding and format below.
        int version = binaryReader.readInt32Raw() & 0xFFFF;
        if (version != 0)
            throw new InvalidOperationException("Unexpected cmap table version.");
        int numTables = binaryReader.readInt32Raw() & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            int platformId = binaryReader.readInt32Raw();
            int encodingId = binaryReader.readInt32Raw();
            int offset = binaryReader.readInt32();
            int savedPos = (int) binaryReader.getStream().getPosition();
            // Subtable offsets are relative to the start of the cmap table; the position is
            // restored afterwards so the next encoding record is read in order.
            binaryReader.getStream().setPosition(tablePos + offset);
            int format = binaryReader.readInt32Raw();
            // Formats above 6 have a 32-bit header, so a further length field is skipped here.
            if ((format & 0xFFFF) > 6) {
                binaryReader.readInt32Raw();
                // length
            }

            CmapSubtable subtable = null;
            switch (format) {
                case 2:
                    subtable = new CmapFormat2Subtable(platformId, encodingId, this);
                    break;
                case 4:
                    // Format 4 is kept only for the Unicode platform or Windows encodings 0 and 1;
                    // other format 4 subtables are ignored.
                    if ((platformId & 0xFFFF) == PLATFORM_UNICODE
                            || ((platformId & 0xFFFF) == PLATFORM_WINDOWS
                            && ((encodingId & 0xFFFF) == ENCODING_UNICODE_1_1
                            || (encodingId & 0xFFFF) == ENCODING_UNICODE_1_0))) {
                        subtable = new CmapFormat4Subtable(platformId, encodingId, this);
                    }
                    break;
                case 6:
                    subtable = new CmapFormat6Subtable(platformId, encodingId, this);
                    break;
                case 10:
                    subtable = new CmapFormat10Subtable(platformId, encodingId, this);
                    break;
            }

            if (subtable != null) {
                subtable.read(binaryReader);
                // Each record creates a default format 4 subtable that is replaced by the parsed
                // one on the next line.
                SubtableRecord record = new SubtableRecord(platformId, encodingId, format & 0xFFFF, this);
                record.subtable = subtable;
                String key = makeKey(platformId, encodingId);
                if (!subtablesByKey.containsKey(key))
                    subtablesByKey.putItem(key, new List<SubtableRecord>());
                ((List<CmapTable.SubtableRecord>) subtablesByKey.getItem(key)).addItem(record);
            }
            binaryReader.getStream().setPosition(savedPos);
        }
        // A cmap without any supported subtable is rejected, so later lookups have at least one
        // entry.
        if (subtablesByKey.size() == 0) {
            throw new InvalidOperationException("Cannot find a required cmap table.");
        }
    }

    /**
     * Gets content of subtables by platform and encoding identifiers.
     *
     * @param platformId The platform id.
     * @param encodingId The encoding id.
     * @return A lot of subtable with specified platform and encoding ids.
     */
    public final CmapSubtable[] getSubtables(int platformId, int encodingId) {
        SubtableRecord[] records = null;
        String key = makeKey(platformId, encodingId);
        if (!subtablesByKey.containsKey(key)) {
            return new CmapSubtable[0];
        } else {
            // Several subtables can share one platform and encoding key; all of them are returned
            // in read order.
            records = (SubtableRecord[]) ((List<CmapTable.SubtableRecord>) subtablesByKey.getItem(key)).toArray(new SubtableRecord[0]);
        }
        List<CmapSubtable> subtables = new List<CmapSubtable>();
        for (SubtableRecord record : records) {
            subtables.addItem(record.subtable);
        }
        return subtables.toArray(new CmapSubtable[0]);
    }

    /**
     * Gets mapping of character to glyph id.
     *
     * @param horizontalTable Horizontal metrics
     * @return The character to glyph id mapping.
     */
    public final GlyphMetrics2 getGlyphMap(HorizontalMetricsTable horizontalTable) {
        CmapSubtable subTable = findBestSubtable();

        if (subTable != null) {
            return subTable.createGlyphMap(horizontalTable);
        } else {
            subTable = findAnySubtable();
            if (subTable != null)
                return subTable.createGlyphMap(horizontalTable);
        }

        // This is reached only when no subtable of any kind exists.
        boolean enableSymbolFallback = hasUnicodeSubtable();
        return new GlyphMetrics2(enableSymbolFallback);
    }

    /**
     * Sets the character to glyph index mapping.
     *
     * @param translate The translate.
     */
    public final void setGlyphMapping(IntMap translate) {
        CmapSubtable subTable = findBestSubtable();

        if (subTable instanceof CmapFormat4Subtable) {
            // The best subtable is format 4, so its mapping is replaced in place.
            CmapFormat4Subtable e2Table = (CmapFormat4Subtable) subTable;
            e2Table.setMapping(translate);
        } else {
            // Without a usable format 4 subtable a new Windows/Unicode 1.1 format 4 subtable is
            // added, so later searches find it.
            CmapFormat4Subtable e2z = new CmapFormat4Subtable(PLATFORM_WINDOWS, ENCODING_UNICODE_1_1, this);
            e2z.setMapping(translate);
            SubtableRecord record = new SubtableRecord(
                    PLATFORM_WINDOWS,
                    ENCODING_UNICODE_1_1,
                    4,
                    this);
            record.subtable = e2z;

            String key = makeKey(PLATFORM_WINDOWS, ENCODING_UNICODE_1_1);
            if (!subtablesByKey.containsKey(key))
                subtablesByKey.putItem(key, new List<SubtableRecord>());
            ((List<CmapTable.SubtableRecord>) subtablesByKey.getItem(key)).addItem(record);
        }
    }

    /**
     * Finds suitable subtable to get a glyph.
     *
     * @return The best subtable.
     */
    public final CmapSubtable findBestSubtable() {
        List<CmapSubtable> subtables = new List<CmapSubtable>();
        boolean found = false;
        Iterator keys = subtablesByKey.getKeys().iterator();
        try {
            while (keys.hasNext()) {
                String key = (String) keys.next();
                IGenericEnumerator<SubtableRecord> records = ((List<SubtableRecord>) subtablesByKey.getItem(key)).iterator();
                try {
                    while (records.hasNext()) {
                        SubtableRecord record = records.next();
                        CmapSubtable subtable = record.subtable;
                        // Windows encodings 0 and 1 go to the front and stop the search at once;
                        // Unicode, platform 2 and Windows encodings 10 and 4 are appended in key
                        // order, and the first of them wins only if no Windows 0/1 is found.
                        switch (subtable.getPlatformId()) {
                            case PLATFORM_UNICODE:
                                subtables.addItem(subtable);
                                break;
                            case 2:
                                subtables.addItem(subtable);
                                break;
                            case PLATFORM_WINDOWS:
                                if (((subtable.getEncodingId()) & 0xFFFF) == 0) {
                                    subtables.insertItem(0, subtable);
                                    found = true;
                                } else if ((subtable.getEncodingId() & 0xFFFF) == 1) {
                                    subtables.insertItem(0, subtable);
                                    found = true;
                                } else if ((subtable.getEncodingId() & 0xFFFF) == 10) {
                                    subtables.addItem(subtable);
                                } else if ((subtable.getEncodingId() & 0xFFFF) == 4) {
                                    subtables.addItem(subtable);
                                }
                                break;
                        }
                        if (found) {
                            break;
                        }
                    }
                } finally {
                    if (TypeUtils.isInstance(records, IDisposable.class))
                        ((IDisposable) records).dispose();
                }
                if (found) {
                    break;
                }
            }
        } finally {
            if (TypeUtils.isInstance(keys, IDisposable.class))
                ((IDisposable) keys).dispose();
        }
        return (subtables.size() > 0) ? subtables.get_Item(0) : null;
    }

    /**
     * Finds any subtable in CMAP.
     *
     * @return The first founded subtable.
     */
    public final CmapSubtable findAnySubtable() {
        Iterator keys = subtablesByKey.iterator();

        try {
            while (keys.hasNext()) {
                AttributeEntry attributeEntry = (AttributeEntry) keys.next();
                List<SubtableRecord> records = (List<SubtableRecord>) attributeEntry.getValue();
                if (records.size() == 0)
                    continue;
                return records.get_Item(0).subtable;
            }
        } finally {
            if (TypeUtils.isInstance(keys, IDisposable.class))
                ((IDisposable) keys).dispose();
        }
        return null;
    }

    @Override
    public void writeData(BinaryStreamWriter writer) {
        //finding best subtable
        CmapSubtable subtable = findBestSubtable();

        if (subtable == null) {
            return;
        }

        // Only the best subtable is written, so the output cmap always holds a single subtable
        // record.
        SubtableRecord[] records = new SubtableRecord[]{findRecordFor(subtable)};

        writer.writeInt16(0);
        //version
        writer.writeInt16(records.length & 0xFFFF);
        //count of subtables

        int offset = 0;
        for (int i = 0; i < records.length; i++) {
            // Encoding must run before the offset sum, since dataLength is set by encode.
            records[i].encode();

            writer.writeInt16(records[i].platformId & 0xFFFF);
            writer.writeInt16(records[i].encodingId & 0xFFFF);

            // The offset is counted from the cmap start: a 4-byte header plus 8 bytes per record,
            // e.g. 12 for one record.
            writer.writeInt32(
                    4
                            //cmapVersion(short) + subtable count(short)
                            + records.length * 8
                            //(platformId + encodingId + 4byte table offset) * subTables.Count
                            + offset);
            offset += (int) records[i].dataLength;
        }

//write encoding tables, in same order as above

        for (int i = 0; i < records.length; i++) {
            writer.writeBytes(records[i].data, 0, records[i].data.length);

        }
    }

    /**
     * Finds record for subtable.
     *
     * @param subtable The subtable.
     * @return A record for subtable.
     */
    private SubtableRecord findRecordFor(CmapSubtable subtable) {
        Iterator keys = subtablesByKey.getKeys().iterator();
        try {
            while (keys.hasNext()) {
                String key = (String) keys.next();
                IGenericEnumerator<SubtableRecord> records = ((List<SubtableRecord>) subtablesByKey.getItem(key)).iterator();
                try {
                    while (records.hasNext()) {
                        SubtableRecord record = records.next();
                        // The match is on the subtable object, so only a subtable held by a record
                        // here is found; any other gives null.
                        if (ObjectUtils.areEqual(record.subtable, subtable)) {
                            return record;
                        }
                    }
                } finally {
                    if (TypeUtils.isInstance(records, IDisposable.class))
                        ((IDisposable) records).dispose();
                }
            }
        } finally {
            if (TypeUtils.isInstance(keys, IDisposable.class))
                ((IDisposable) keys).dispose();
        }

        return null;
    }

    /**
     * Checks for unicode subtables availability.
     *
     * @return If there is at least one unicode subtable return true.
     */
    public final boolean hasUnicodeSubtable() {
        // Only Windows platform with encoding 0 counts here; a Unicode-platform subtable does not.
        return getSubtables(PLATFORM_WINDOWS, ENCODING_UNICODE_1_0).length > 0;
    }

    /**
     * Maks a key to platformId and encodingId.
     *
     * @param platformId The platform id.
     * @param encodingId The encoding id.
     * @return A key in format platformId_encodingId.
     */
    private String makeKey(int platformId, int encodingId) {
        // Keys keep the unmasked ids, so the same ids must be passed when looking subtables up.
        return StringUtils2.format(keyFormat, new Object[]{Integer.valueOf(platformId), Integer.valueOf(encodingId)});
    }

    private static class SubtableRecord {
        /**
         * The platform identifier.
         */
        public int platformId;

        /**
         * The encoding identifier.
         */
        public int encodingId;

        /**
         * The format identifier.
         */
        public int formatId;

        /**
         * The data of subtable.
         */
        public byte[] data;

        /**
         * The subtable length.
         */
        public long dataLength;

        /**
         * The subtable.
         */
        public CmapSubtable subtable;


        /**
         * Initializes a new instance of the {@link CmapTable.SubtableRecord} class.
         *
         * @param platformId The platform.
         * @param encodingId The encoding.
         * @param formatId   The format.
         * @param font       The parent table.
         */
        public SubtableRecord(int platformId, int encodingId, int formatId, FontTable font) //FontTable is parent table
        {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.formatId = formatId;

            subtable = new CmapFormat4Subtable(platformId, encodingId, font);
        }

//get data from subtable

        public final void encode() {
            MemoryStream subtableStream = new MemoryStream();

            try {
                BinaryStreamWriter writer = new BinaryStreamWriter(subtableStream);

                subtable.write(writer);

                subtableStream.flush();

                // The rewind has no effect on toArray, which returns the whole buffer.
                subtableStream.setPosition(0);

                data = subtableStream.toArray();
                // The mask keeps the length non-negative when it is stored in the long field.
                dataLength = ((long) data.length & 0xffffffffL);
            } finally {
                subtableStream.dispose();
            }
        }
    }
}
