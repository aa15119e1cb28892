/*
 * Builds a TIFF image file directory from tag entries and writes it out, with Exif and GPS entries
 * nested as child directories. writeTo writes the entry count and every record, passing each the
 * offset of its value data, then the next-directory offset, then the value data padded to 4 bytes.
 * writeEntryValues and padValues skip the same entries (null, without count, or UnknownTypeEntry),
 * which keeps first-pass offsets in line with second-pass data.
 */
package com.aspose.slides.internal.tiff;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.binarydata.ArrayDataWriter;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.jpeg4.EntryArrays;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.tiff3.UnknownTypeEntry;
import com.aspose.slides.ms.System.ArrayHolder;

/**
 * Represents Image File Directory.
 */
public class TiffIfdDirectory
{
    private final List<TiffDataType2> entries;

    /**
     * Initializes a new instance of the {@link TiffIfdDirectory} class.
     * 
     * @param entries
     *            The entries.
     * @param exifEntries
     *            The Exif entries.
     * @param gpsEntries
     *            The Gps entries.
     * @param extraEntries
     *            The extra entries.
     */
    public TiffIfdDirectory(
        TiffDataType2[] entries, TiffDataType2[] exifEntries, TiffDataType2[] gpsEntries, TiffDataType2[] extraEntries)
    {
        // The loop below walks the input array rather than this list, so removing from the list
        // does not disturb the iteration.
        this.entries = new List<TiffDataType2>(ArrayHolder.toEnumerable(entries));

        for (TiffDataType2 tiffDataType : entries)
        {
            // Tags 34665, 34853 and 700 are removed. The first two come back as SubIfdEntry only
            // if exifEntries or gpsEntries is non-empty, so an empty or null array drops that
            // pointer.
            if ((tiffDataType.getTag() & 0xffff) == 34665 || (tiffDataType.getTag() & 0xffff) == 34853 || (tiffDataType.getTag() & 0xffff) == 700)
                this.entries.removeItem(tiffDataType);
        }

        if (exifEntries != null && exifEntries.length > 0)
            this.entries.addItem(new SubIfdEntry(exifEntries, 34665));

        if (gpsEntries != null && gpsEntries.length > 0)
            this.entries.addItem(new SubIfdEntry(gpsEntries, 34853));

        if (extraEntries != null && extraEntries.length > 0)
        {
            for (TiffDataType2 extraEntry : extraEntries)
                this.entries.addItem(extraEntry);
        }

        // Sorting runs after every addition, so appended child-directory and extra entries take
        // their ordered place too.
        this.entries.sort();
    }

    public final int getCount()
    {
        return EntryArrays.totalCount(entries.toArray(new TiffDataType2[0]));
    }

    public static void writeHeader(DataWriter writer)
    {
        // 0x4949 is the TIFF little-endian mark and 0x4d4d the big-endian one; ArrayDataWriter
        // instances get the big-endian mark.
        int byteOrder = 0x4949;

        if (TypeChecks.isInstanceOf(writer, ArrayDataWriter.class))
        {
            byteOrder = 0x4d4d;
        }

        writer.writeShort((short)byteOrder);
        writer.writeShort((short)42);
        // 42 is the TIFF version number. The first-directory offset points just past its own 4
        // bytes, so a header started at position 0 gives 4 + 4 = 8.
        writer.writeLong((writer.getPosition() + 4) & 0xffffffffL);
    }

    public final void updateEntries(TiffDataType2[] dataTypes)
    {
        for (TiffDataType2 source : dataTypes)
        {
            for (int i = 0; i < entries.size(); i++)
            {
                if (entries.get_Item(i).getTag() == source.getTag())
                {
                    entries.set_Item(i, source);
                    break;
                }
            }
        }
    }

    public final long getSize()
    {
        // Counts only the table: 12 bytes per entry plus the 2-byte count and 4-byte next offset,
        // so 10 entries take 126 bytes.
        return (long)this.getCount() * 12 + 2 + 4;
    }

    public final void writeTo(DataWriter writer, final long start, boolean isLast)
    {
        long valuesPos = start;
        // Rounds start up to a multiple of 4: 127 becomes 128, while 128 stays because alignTo is
        // then 4.
        long alignTo = 4 - (start % 4);
        if (alignTo != 4)
            valuesPos += alignTo;

        writer.writeUnsignedShort(getCount() & 0xFFFF);
        TiffDataType2[] entryArray = entries.toArray(new TiffDataType2[0]);
        long headerPos = writeEntryValues(writer, entryArray, valuesPos);

        // The end of the value area returned above becomes the next directory's offset, and the
        // last directory writes 0 to end the chain.
        long IFDOffset = !isLast ? headerPos & 0xffffffffL : 0;
        writer.writeLong(IFDOffset);

        // Seeks to the value area so data produced through getDataSize lands where the recorded
        // offsets point.
        writer.setPosition(valuesPos);
        padValues(writer, entryArray);
    }

    private static long writeEntryValues(DataWriter writer, TiffDataType2[] entryArray, long valuesPos)
    {
        for (TiffDataType2 element : entryArray)
        {
            if (element != null && element.hasCount() && !TypeChecks.isInstanceOf(element, UnknownTypeEntry.class)/** not UnknownTypeEntry */)
            {
                element.write(writer, valuesPos);
                valuesPos += element.getByteSizeUnsigned() & 0xffffffffL;
            }
        }
        return valuesPos;
    }

    private static void padValues(DataWriter writer, TiffDataType2[] entryArray)
    {
        for (TiffDataType2 element : entryArray)
        {
            if (element != null && element.hasCount() && !(TypeChecks.isInstanceOf(element, UnknownTypeEntry.class) /** not UnknownTypeEntry */))
            {
                long dataSize = element.getDataSize(writer);
                // A data size of 6 gives 2 zero bytes. A size of 8 gives 4, which means already
                // aligned, and nothing is written.
                long padBytes = 4 - (dataSize % 4);
                if (padBytes != 4)
                {
                    writer.writeBytes(new byte[(int)padBytes]);
                }
            }
        }
    }

    /**
     * Represents a child Image File Directory.
     */
    private static class SubIfdEntry extends TiffDataType2
    {
        /**
         * Child entries written as a nested directory in the parent's value area; the parent
         * record holds a single type-4 value, the child directory's offset.
         */
        private final TiffDataType2[] subEntries;
        /**
         * Bytes the child directory needs, reported as this entry's byte size so the parent
         * reserves that much value space.
         */
        private final long valueSize;

        private long entryCount;

        public SubIfdEntry(TiffDataType2[] data, int subIfdTag)
        {
            super(subIfdTag);
            subEntries = data;
            long size = 0;

            for (TiffDataType2 element : subEntries)
            {
                if (element != null && element.hasCount() && !TypeChecks.isInstanceOf(element, UnknownTypeEntry.class) /** is not UnknownTypeEntry */)
                {
                    size = (size & 0xffffffffL) + (element.getByteSizeUnsigned() & 0xffffffffL) & 0xffffffffL;
                    entryCount++;
                }
            }

            // 12 bytes per child entry plus a 2-byte count and a 4-byte terminator when non-empty:
            // two entries holding 6 bytes give 6+24+6=36.
            size = (size & 0xffffffffL) + ((12 * (entryCount & 0xffffffffL)) & 0xffffffffL) & 0xffffffffL;

            if ((size & 0xffffffffL) > 0)
                size = (size & 0xffffffffL) + 6 & 0xffffffffL;

            valueSize = size;
        }

        @Override
        public long getCount()
        {
            return 1;
        }

        @Override
        public int getType()
        {
            return 4;
        }

        @Override
        public long getByteSize()
        {
            return valueSize;
        }

        @Override
        public Object getValue()
        {
            throw new NotImplementedException();
        }

        @Override
        public void setValue(Object value)
        {
            throw new NotImplementedException();
        }

        @Override
        public long getDataSize(DataWriter writer)
        {
            // Writes the child directory where the writer stands: count, records, zero terminator,
            // then padded child values.
            writer.writeUnsignedShort((int)(entryCount & 0xffffL));

            // Child values begin after the records and the 4-byte terminator.
            long valuesPos = writer.getPosition() + ((12 * (entryCount & 0xffffffffL)) & 0xffffffffL) + 4;
            writeEntryValues(writer, subEntries, valuesPos);

            // Writes four zero bytes as the child's next-IFD terminator.
            writer.writeLong(0);

            padValues(writer, subEntries);

            long size = getByteSizeUnsigned() & 0xffffffffL;

            // The parent advanced its offsets by getByteSizeUnsigned, so any excess over valueSize
            // is filled with zeros; a zero or negative difference writes nothing.
            long padBes = size - (valueSize & 0xffffffffL);

            if (padBes > 0)
                writer.writeBytes(new byte[(int)padBes]);

            return size;
        }

        @Override
        protected void readValue(DataReader reader, long valuesPos, long headersPos)
        {
            throw new NotImplementedException();
        }

        @Override
        protected void writeValue(DataWriter writer, long valuesPos)
        {
            writer.writeLong(valuesPos & 0xffffffffL);
        }

        @Override
        protected TiffDataType2 createEmpty()
        {
            throw new NotImplementedException();
        }
    }
}
