/*
 * Assembles the tag list of one TIFF image file directory and writes it, with the file header,
 * through a TiffStreamWriter. The constructor merges the base tags with optional EXIF, GPS and
 * extra tags. It wraps the EXIF and GPS arrays into nested sub-directory entries and sorts the
 * result. write emits the entry count, the 12-byte entries and the next-directory offset, then
 * seeks to a 4-byte-aligned offset to write out-of-line data, padding each block to four bytes.
 * getDataLength gives the size of the entry table, and writeHeader emits an 8-byte header whose
 * first-directory offset points just past itself.
 */
package com.aspose.imaging.internal.tiffrawloader;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffBigEndianStreamWriter;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUnknownType;
import com.aspose.imaging.imageoptions.TiffOptionsUtils;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

public class TiffIfd
{
    public static final int EXIF_IFD_POINTER = 34665;
    public static final int GPS_IFD_POINTER = 34853;
    public static final int XMP_TAG = 700;
    /**
     * Tags in write order; sorted by the constructor and afterwards changed only by replaceTags,
     * which keeps positions.
     */
    private final List<TiffDataType> tags;

    public TiffIfd(TiffDataType[] baseTags, TiffDataType[] exifTags, TiffDataType[] gpsTags, TiffDataType[] extraTags)
    {
        // Removals below act on this list while the loop walks the original array.
        tags = new List<TiffDataType>(ArrayFactory.<TiffDataType>asList(baseTags));
        //remove existing GPS, EXIF, XMP tags
        for (TiffDataType baseTag : baseTags)
        {
            // Ids are masked to 16 bits before comparing. EXIF and GPS entries are rebuilt from
            // the arrays below, and an XMP tag survives only if it is passed in extraTags.
            if ((baseTag.getId() & 65535) == EXIF_IFD_POINTER || (baseTag.getId() & 65535) == GPS_IFD_POINTER || (baseTag.getId() & 65535) == XMP_TAG)
            {
                tags.removeItem(baseTag);
            }
        }
        // A null or empty array adds no pointer, so the directory then has no EXIF entry, since
        // the base one was removed.
        if ((exifTags != null) && (exifTags.length > 0))
        {
            tags.addItem(new SubIfdTagType(exifTags, EXIF_IFD_POINTER));
        }
        if ((gpsTags != null) && (gpsTags.length > 0))
        {
            tags.addItem(new SubIfdTagType(gpsTags, GPS_IFD_POINTER));
        }
        if ((extraTags != null) && (extraTags.length > 0))
        {
            for (TiffDataType extraTag : extraTags)
            {
                tags.addItem(extraTag);
            }
        }
        // TIFF requires directory entries in ascending tag order, so the merged list is sorted
        // before any write.
        tags.sort();
    }

    public static void writeHeader(TiffStreamWriter streamWriter)
    {
        // "II" byte order mark (little-endian)
        int byteOrder = 18761;
        if (ValueConverter.isInstance2(streamWriter, TiffBigEndianStreamWriter.class))
        {
            // "MM" byte order mark (big-endian)
            byteOrder = 19789;
        }
        streamWriter.writeSShort((short)byteOrder);
        // 42 is the TIFF magic number.
        streamWriter.writeSShort((short) 42);
        // The offset points just past this 4-byte field, so the first directory follows the 8-byte
        // header directly; the mask keeps it unsigned 32-bit.
        streamWriter.writeULong((streamWriter.getPosition() + 4L) & 0xffffffffL);
    }

    /**
     * Writes the 12-byte entry of each writable tag and returns the offset after all their data.
     * Each tag gets the running offset, which then advances by its aligned size: starting at 100
     * with a first aligned size of 8, the second tag gets 108. Null, invalid and unknown-type tags
     * are skipped.
     */
    private static long writeTagValues(TiffStreamWriter streamWriter, TiffDataType[] tagArr, long offset)
    {
        for (TiffDataType tiffDataType : tagArr)
        {
            if ((tiffDataType != null) && tiffDataType.isValid() && (!(ValueConverter.isInstance2(tiffDataType, TiffUnknownType.class))))
            {
                tiffDataType.writeTag(streamWriter, offset);
                //multiple of four(32)
                offset += tiffDataType.getAlignedDataSize() & 0xffffffffL;
            }
        }
        return offset;
    }

    /**
     * Writes data in the same order and with the same filter as writeTagValues, padding with zeros
     * to a multiple of four. For example, 6 bytes written gives 4 - 2 = 2 padding bytes, while 8
     * bytes gives 4, which means no padding.
     */
    private static void writeAdditionalData2(TiffStreamWriter streamWriter, TiffDataType[] tagArr)
    {
        for (TiffDataType tiffDataType : tagArr)
        {
            if ((tiffDataType != null) && tiffDataType.isValid() && (!(ValueConverter.isInstance2(tiffDataType, TiffUnknownType.class))))
            {
                //multiple of four(32)
                long dataSizeLong = 4 - tiffDataType.writeAdditionalData(streamWriter) % 4;
                if (dataSizeLong != 4)
                {
                    streamWriter.write(new byte[(int) dataSizeLong]);
                }
            }
        }
    }

    /**
     * Returns TiffOptionsUtils.getValidTagsCount over the current tags; write uses it as the entry
     * count and getDataLength as the entry total.
     */
    public int isPrivateTag()
    {
        return TiffOptionsUtils.getValidTagsCount(tags.toArray(new TiffDataType[0]));
    }

    /**
     * Each new tag replaces the first existing tag with the same 16-bit id, in place. A new tag
     * with no match is ignored rather than added, so the sort order holds.
     */
    public void replaceTags(TiffDataType[] newTags)
    {
        for (TiffDataType newTag : newTags)
        {
            int length = tags.size();
            for (int i = 0; i < length; i++)
            {
                if ((tags.get_Item(i).getId() & 65535) == (newTag.getId() & 65535))
                {
                    tags.set_Item(i, newTag);
                    break;
                }
            }
        }
    }

    public long getDataLength()
    {
        // Size of the entry table alone: a 2-byte count, 12 bytes per entry and a 4-byte next
        // offset. For example, 10 tags give 2 + 120 + 4 = 126; out-of-line data is not included.
        long dataLength = 2L + isPrivateTag() * 12L + 4L;
        return dataLength;
    }

    public void write(TiffStreamWriter streamWriter, long additionalOffset, boolean isLastIfd)
    {
        //multiple of four(32)
        long mod = additionalOffset % 4;
        mod = 4 - mod;
        if (mod != 4)
        {
            additionalOffset += mod;
        }

        //write count
        streamWriter.writeUShort(isPrivateTag() & 65535);

        TiffDataType[] tagArr = tags.toArray(new TiffDataType[0]);
        long currentAdditionalOffset = writeTagValues(streamWriter, tagArr, additionalOffset);
        // The next directory is expected where this directory's data ends; the last directory
        // writes 0 to end the chain.
        long ulongCurrentAdditionalOffset = isLastIfd ? 0 : currentAdditionalOffset & 0xffffffffL;
        streamWriter.writeULong(ulongCurrentAdditionalOffset);
        // Data is written at the aligned offset, so additionalOffset must lie at or past the end
        // of the entry table written from the current position.
        streamWriter.setPosition(additionalOffset);
        writeAdditionalData2(streamWriter, tagArr);
    }
    //region class SubIFDTagType
    private static class SubIfdTagType extends TiffDataType
    {
        /**
         * Tags of the nested directory; null, invalid and unknown-type entries are skipped both in
         * counting and in writing.
         */
        private final TiffDataType[] subTags;
        private final long subDataSize;
        /**
         * Number of writable sub-tags, counted once in the constructor and written as the nested
         * entry count.
         */
        private long entryCount;

        public SubIfdTagType(TiffDataType[] subTags, int id)
        {
            super(id);

            this.subTags = subTags;
            long localSubDataSize = 0;
            for (TiffDataType tag : this.subTags)
            {
                if ((tag != null) && tag.isValid() && (!ValueConverter.isInstance2(tag, TiffUnknownType.class)))
                {
                    localSubDataSize = (localSubDataSize & 0xffffffffL) + (tag.getAlignedDataSize() & 0xffffffffL) & 0xffffffffL;
                    entryCount++;
                }
            }

            // Nested size is the sub-tags' data plus 12 bytes per entry; 3 entries with 16 bytes
            // of data give 16 + 36 = 52.
            long tagValueOffsetLong = (localSubDataSize & 0xffffffffL) + (12L * (entryCount & 0xffffffffL) & 0xffffffffL) & 0xffffffffL;

            if ((tagValueOffsetLong & 0xffffffffL) > 0)
            {
                // Adds 4 when non-empty, so the example gives 56. This matches what
                // writeAdditionalData emits: a 2-byte count and a 2-byte end short around the
                // entries and data.
                tagValueOffsetLong = (tagValueOffsetLong & 0xffffffffL) + 4L & 0xffffffffL;
            }

            this.subDataSize = tagValueOffsetLong;
        }

        /**
         * A sub-directory pointer is one LONG value holding the offset of the nested directory.
         */
        @Override
        public long getCount()
        {
            return 1L;
        }

        @Override
        public int getTagType()
        {
            // LONG
            return 4;
        }

        /**
         * Reports the whole nested directory as this tag's data, so the parent reserves room for
         * it among the out-of-line data.
         */
        @Override
        public long getDataSize()
        {
            return this.subDataSize;
        }

        /**
         * This entry is only written: getting or setting the value, reading and instance creation
         * all throw NotImplementedException.
         */
        @Override
        public Object getValue()
        {
            throw new NotImplementedException();
        }

        @Override
        public void setValue(Object values)
        {
            throw new NotImplementedException();
        }

        @Override
        protected void readData(TiffStreamReader streamReader, long ifdOffset, long bigTiffOffsetDiff)
        {
            throw new NotImplementedException();
        }

        @Override
        protected void writeTagValueOrOffset(TiffStreamWriter streamWriter, long additionalOffset)
        {
            // Stores the offset the parent assigned to this tag's data, which is where the nested
            // directory is written.
            long additionalOffsetLong = additionalOffset & 0xffffffffL;
            streamWriter.writeULong(additionalOffsetLong);
        }

        @Override
        public long writeAdditionalData(TiffStreamWriter streamWriter)
        {
            streamWriter.writeUShort((int) (this.entryCount & 0xffffffffL));
            // The count is already written, so sub-tag data starts after the 12-byte entries and
            // the 2-byte end short written below.
            long tagValueOffset = streamWriter.getPosition() + (12L * (this.entryCount & 0xffffffffL) & 0xffffffffL) + 2L;
            writeTagValues(streamWriter, this.subTags, tagValueOffset);
            //end of tags
            streamWriter.writeSShort((short)0);
            // Data follows in the order that writeTagValues handed out offsets, each block padded
            // to four bytes.
            writeAdditionalData2(streamWriter, this.subTags);
            // Pads from the computed size up to the aligned size and returns that size, so the
            // parent's running offset, which advanced by the aligned size, stays in step.
            long dataSizeLong = getAlignedDataSize() & 0xffffffffL;
            long writtenCount = dataSizeLong - (this.subDataSize & 0xffffffffL);
            if (writtenCount > 0)
            {
                byte[] ba = new byte[(int) writtenCount];
                streamWriter.write(ba);
            }

            return dataSizeLong;
        }

        @Override
        protected TiffDataType createInstance()
        {
            throw new NotImplementedException();
        }
    }
    //endregion
}
