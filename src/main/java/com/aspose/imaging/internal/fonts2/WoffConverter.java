/*
 * Converts a WOFF font stream into a plain sfnt font. convert reads the WOFF header and table
 * directory and orders the entries by tag. It lays the tables out 4-byte aligned after a new sfnt
 * header and directory, and writes the header and directory. It then copies each table's data,
 * inflated when compressed, padding with zeros up to the table's offset.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.compression.BlockStreamWriter;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BitOperations;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.util.LongComparer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Comparator;

public final class WoffConverter
{
    private WoffConverter()
    {
    }

    /**
     * Rounds up to a multiple of 4: 13 becomes 16, and 16 stays 16.
     */
    private static int align4(int value)
    {
        return value + 3 & -4;
    }

    /**
     * Counts up through powers of two until one exceeds value. For 5, 8 is the first above it, so
     * 2 is returned.
     */
    private static int floorLog2(int value)
    {
        int ret;
        for (ret = 0; MathUtils.pow(2.0D, (double) ret) <= (double) value; ++ret)
        {
        }

        return ret - 1;
    }

    public static void convert(Stream input, Stream output)
    {
        BinaryReader reader = new BinaryReader(input);
        BinaryStreamWriter writer = new BinaryStreamWriter(output);
        WoffHeader header = new WoffHeader();
        header.read(reader);
        TableEntry[] tables = new TableEntry[header.tableCount & 0xffff];

        int i;
        TableEntry entry;
        for (i = 0; i < tables.length; ++i)
        {
            entry = new TableEntry();
            entry.read(reader);
            tables[i] = entry;
        }

        // Entries are compared by their numeric tag values.
        ArrayFactory.sort(ArrayFactory.fromObject((Object) tables), new TableEntryComparator());

        // Table data starts after the 12-byte sfnt header and the 16-byte table records
        int offset = 12 + (header.tableCount & 0xffff) * 16;

        // Each table starts at the running end rounded up to 4. With 3 tables, data begins at 60,
        // and a 13-byte table there pushes the next one to 76. Lengths that would overflow an int
        // are rejected.
        for (TableEntry table : tables)
        {
            int aligned = align4(offset);
            if (aligned < 0 || table.origLength < 0 || table.origLength > (long) Integer.MAX_VALUE - aligned)
            {
                throw new IllegalArgumentException("Invalid woff table length.");
            }
            table.newOffset = aligned;
            offset = aligned + (int) table.origLength;
        }

        writer.write(BitOperations.getBytesUInt32(header.flavor));
        int tableCount = header.tableCount;
        writer.write(BitOperations.getBytesUInt16(tableCount));
        // These are the sfnt search fields: for 10 tables, entrySelector is 3, searchRange is 128
        // and rangeShift is 160 - 128 = 32.
        int entrySelector = floorLog2(tableCount & 0xffff);
        int searchRange = (1 << entrySelector) * 16;
        writer.write(BitOperations.getBytesUInt16(searchRange));
        writer.write(BitOperations.getBytesUInt16(entrySelector));
        writer.write(BitOperations.getBytesUInt16((tableCount & 0xffff) * 16 - (searchRange & 0xffff)));

        for (i = 0; i < tables.length; ++i)
        {
            entry = tables[i];
            writer.write(BitOperations.getBytesUInt32(entry.tag));
            writer.write(BitOperations.getBytesUInt32(entry.checksum));
            writer.write(BitOperations.getBytesUInt32(entry.newOffset));
            writer.write(BitOperations.getBytesUInt32(entry.origLength));
        }

        for (i = 0; i < tables.length; ++i)
        {
            entry = tables[i];
            // Zero padding fills the gap between the output position and the table's computed
            // offset. This requires writing to have begun at output position 0.
            int paddingLen = (int) (entry.newOffset - writer.getStream().getPosition());
            if (paddingLen > 0)
            {
                writer.write(new byte[paddingLen]);
            }

            writer.write(readEntryData(reader, entry));
        }

        output.flush();
    }

    /**
     * Checks that the compressed range lies within the input and that the original length fits an
     * int, then reads compLength bytes from the absolute offset. A larger origLength marks the
     * data as compressed, so it is inflated into an origLength buffer. Otherwise the bytes are
     * returned as read.
     */
    private static byte[] readEntryData(BinaryReader reader, TableEntry entry)
    {
        long streamLength = reader.getBaseStream().getLength();
        if (entry.offset < 0 || entry.offset > streamLength
                || entry.compLength < 0 || entry.compLength > streamLength - entry.offset
                || entry.origLength < 0 || entry.origLength > Integer.MAX_VALUE)
        {
            throw new IllegalArgumentException("Invalid woff table entry.");
        }

        reader.getBaseStream().seek(entry.offset, 0);
        byte[] data = reader.readBytes((int) entry.compLength);
        if (entry.origLength > entry.compLength)
        {
            BlockStreamWriter inflater = new BlockStreamWriter(new MemoryStream(data), 1);
            data = new byte[(int) entry.origLength];
            inflater.read(data, 0, data.length);
        }

        return data;
    }

    private static class WoffHeader
    {
        private long signature;
        private long flavor;
        private int tableCount;

        /**
         * A signature mismatch throws UnsupportedOperationException. Only flavor and table count
         * are kept; the remaining header fields are read and discarded to move past the header.
         */
        private void read(BinaryReader reader)
        {
            this.signature = reader.readInt64();
            // 'wOFF'
            if (this.signature != 2001684038L)
            {
                throw new UnsupportedOperationException("Unsupported woff signature version.");
            }

            this.flavor = reader.readInt64();
            reader.readInt64();
            this.tableCount = reader.readUInt32();
            reader.readUInt32();
            reader.readInt64();
            reader.readUInt32();
            reader.readUInt32();
            reader.readInt64();
            reader.readInt64();
            reader.readInt64();
            reader.readInt64();
            reader.readInt64();
        }
    }

    /**
     * One WOFF directory entry. convert fills in newOffset with the table's position in the
     * output.
     */
    private static class TableEntry
    {
        private long tag;
        private long offset;
        private long compLength;
        private long origLength;
        private long checksum;
        private long newOffset;

        private void read(BinaryReader reader)
        {
            this.tag = reader.readInt64();
            this.offset = reader.readInt64();
            this.compLength = reader.readInt64();
            this.origLength = reader.readInt64();
            this.checksum = reader.readInt64();
        }
    }

    /**
     * Orders entries by ascending tag value.
     */
    private static class TableEntryComparator implements Comparator
    {
        public int compareEntries(TableEntry x, TableEntry y)
        {
            return LongComparer.compare(x.tag, y.tag);
        }

        @Override
        public int compare(Object x, Object y)
        {
            return this.compareEntries((TableEntry) x, (TableEntry) y);
        }
    }
}
