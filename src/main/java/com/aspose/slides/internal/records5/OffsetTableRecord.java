/*
 * Reads, rebuilds and writes a table that maps record keys to 32-bit values. Stored entries with
 * consecutive keys are packed into runs, each run being one header word followed by its values.
 * readContent unpacks the runs into the entry list, and computeOffsets replaces that list from a
 * list of records. writeContent and getDataSize then walk the entries with the same grouping rule,
 * so both stay in step.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class OffsetTableRecord extends BaseRecord2 {
    public OffsetTableRecord() {
        getHeader().setType(0x1772);
    }

    @Override
    protected void readContent(StreamReader2 s) {
        int length = 0;
        while (length < getHeader().getLength()) {
            // Block header: low 20 bits hold the first key, the upper bits the entry count.
            long restData = s.readUInt32();
            // Example: a header word of 0x00300005 gives key 5 and count 3, so the next three
            // values get keys 5, 6 and 7.
            long key = (restData & 0xFFFFF) & 0xFFFFFFFFL;
            int count = (int) (restData >> 20);
            length += 4;
            // The header length also bounds the loop, so a count larger than the remaining payload
            // stops at the record's end.
            for (int i = 0; i < count && length < getHeader().getLength(); i++) {
                long value = s.readUInt32();
                m_Entries.addItem(new OffsetEntry(key, value));
                length += 4;
                key++;
            }
        }
    }

    /**
     * Clears the entries and adds one for each requested record except those of types 0x1772 and
     * 0xFF5. The key is the record's offset and the value is the running total of data size plus 8
     * header bytes. Example: sizes 100 then 50 give values 0 and 108. Each such record must be a
     * DocumentAccess, or the cast throws. The key of the last entry added is returned, or 0 when
     * none qualifies.
     */
    public final long computeOffsets(List<BaseRecord2> requestedRecords) {
        long value = 0;
        long maxFilePosition = 0;
        m_Entries.clear();

        for (int i = 0; i < requestedRecords.size(); i++) {
            if (((requestedRecords.get_Item(i).getRecordType()) & 0xFFFF) != 0x1772 && ((requestedRecords.get_Item(i).getRecordType()) & 0xFFFF) != 0xFF5) {
                maxFilePosition = ((DocumentAccess) requestedRecords.get_Item(i)).getOffset();
                m_Entries.addItem(new OffsetEntry(maxFilePosition, value));
                value += (requestedRecords.get_Item(i).getDataSize() + 8) & 0xFFFFFFFFL;
                value &= 0xFFFFFFFFL;
            }
        }
        return maxFilePosition;
    }

    private final List<OffsetEntry> m_Entries = new List<OffsetEntry>();

    public final List<OffsetEntry> getEntries() {
        return m_Entries;
    }

    /**
     * Linear search that returns the first entry with the key, or null.
     */
    public final OffsetEntry findEntry(long key) {
        for (OffsetEntry entry : m_Entries) {
            if (entry.getKey() == key) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Removes only the first entry with a matching key.
     */
    public final void removeEntry(long offset) {
        for (int i = 0; i < m_Entries.size(); i++) {
            if (m_Entries.get_Item(i).getKey() == offset) {
                m_Entries.removeAt(i);
                return;
            }
        }
    }

    @Override
    public void writeContent(EscherOutputStream s) {
        if (m_Entries.size() > 0) {
            // Starting one below the first key keeps the first entry from closing a run that has
            // not started.
            long lastId = ((m_Entries.get_Item(0)).getKey() & 0xFFFFFFFFL) - 1;
            lastId &= 0xFFFFFFFFL;
            long offset = 0;
            List<Long> offsets = new List<Long>();

            for (OffsetEntry e : m_Entries) {
                long id = e.getKey();
                // A gap in keys closes the current run. Grouping assumes ascending keys: a key at
                // or below the previous one is appended to the run, and the header then describes
                // a different key range.
                if ((id & 0xFFFFFFFFL) > (((lastId & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL)) {
                    if (offsets.size() > 0) {
                        long data = offsets.size() << 20 & 0xFFFFFFFFL;
                        // The run's first key is lastId - count + 1 and goes into the low 20 bits,
                        // so keys must fit there. Example: keys 5, 6, 7 then 10 write 0x00300005
                        // with three values, then 0x0010000A with one.
                        data |= (((lastId & 0xFFFFFFFFL) - offsets.size()) & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL;
                        data &= 0xFFFFFFFFL;

                        s.writeUInt32(data & 0xFFFFFFFFL);
                        for (int j = 0; j < offsets.size(); j++) {
                            s.writeUInt32(offsets.get_Item(j));
                        }
                        offsets.clear();
                    }
                }
                offsets.addItem(e.getValue());
                lastId = id;
            }

            // Flushes the last run, which the loop never closes itself.
            if (offsets.size() > 0) {
                long data = offsets.size() << 20 & 0xFFFFFFFFL;
                data |= (((lastId & 0xFFFFFFFFL) - offsets.size()) & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL;
                data &= 0xFFFFFFFFL;

                s.writeUInt32(data & 0xFFFFFFFFL);

                for (long off : offsets) {
                    s.writeUInt32(off);
                }
            }
        }
    }

    @Override
    public int getDataSize() {
        // Mirrors the grouping in writeContent: each run costs a 4-byte header plus 4 bytes per
        // entry. Example: keys 5, 6, 7 and 10 give 16 + 8 = 24. With no entries the size is 0.
        int len = 0;
        if (m_Entries.size() > 0) {
            long lastId = ((m_Entries.get_Item(0)).getKey() & 0xFFFFFFFFL) - 1;
            lastId &= 0xFFFFFFFFL;
            int count = 0;

            for (OffsetEntry e : m_Entries) {
                long id = e.getKey();
                if ((id & 0xFFFFFFFFL) > (((lastId & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL)) {
                    if (count > 0) {
                        len += (count + 1) * 4;
                        count = 0;
                    }
                }
                count++;
                lastId = id;
            }
            if (count > 0) {
                len += (count + 1) * 4;
            }
        }
        return len;
    }
}
