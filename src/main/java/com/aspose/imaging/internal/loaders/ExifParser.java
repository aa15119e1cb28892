/*
 * Reads TIFF-structured tag data, both EXIF blocks held in byte arrays and whole TIFF streams.
 * readExifReader and createTiffReader validate the byte-order mark and the value 42 before
 * building a TiffStreamReader. readExifData reads the first directory, an optional second
 * directory holding a JPEG thumbnail, and the sub-directories found by readExifTagGroups, and
 * packs them into JpegExifData. readIfdEntries is the shared directory reader under all of these,
 * while readXmpPacket and readJpegTables pick single tags out of arrays that have already been
 * read.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.StreamReadException;
import com.aspose.imaging.exif.JpegExifData;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamFactory;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffLongType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xmputils.XmpStreamHelper;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.xmpparsing.DomXmpPacket;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

public final class ExifParser {
    /**
     * Only static members, so instances are never needed.
     */
    private ExifParser(){
    }

    // TIFF compression scheme codes
    static final com.aspose.imaging.internal.collections.BitPlaneTable bitPlaneTable = new com.aspose.imaging.internal.collections.BitPlaneTable();

    static {
        bitPlaneTable.addValue(5);
        bitPlaneTable.addValue(3);
        bitPlaneTable.addValue(2);
        bitPlaneTable.addValue(4);
        bitPlaneTable.addValue(7);
        bitPlaneTable.addValue(1);
        bitPlaneTable.addValue(32946);
        bitPlaneTable.addValue(8);
        bitPlaneTable.addValue(6);
        bitPlaneTable.addValue(32773);
        bitPlaneTable.makeReadOnly();
    }

    /**
     *
     * Exif用TiffReaderを読み込む
     *
     * @param ms exifStream
     * @return TiffStreamReader
     */
    public static TiffStreamReader readExifReader(byte[] ms, int offset) {
        TiffStreamReader exifReader = null;
        // Returns null without reading when fewer than 4 bytes remain after offset.
        if (ms.length - offset >= 4) {

            // The low 16 bits of the 4-byte read form the mark tested by parseByteOrder.
            short byteOrderTag = (short)ByteConverter.readInt32(ms, offset);
            offset += 2;
            int[] fromIntByteOrderToEndianBigValue = new int[]{0};
            // Passing true makes an unknown mark throw, so past this point the mark is one of the
            // two accepted values.
            parseByteOrder(byteOrderTag, true, fromIntByteOrderToEndianBigValue);
            int fromIntByteOrderToEndianLittleValue = fromIntByteOrderToEndianBigValue[0];
            // Under mark 19789 the value is read big-endian; otherwise it goes through
            // ByteConverter, the same reader used for the mark.
            short tiffMark = fromIntByteOrderToEndianLittleValue == 19789 ? BigEndianReader.readInt16(ms, offset) : (short)ByteConverter.readInt32(ms, offset);
            if (tiffMark == 42) {
                // The reader starts at the byte-order mark (offset − 2) and covers the rest of the
                // array, so directory offsets in the data are relative to the mark.
                exifReader = TiffStreamFactory.getTiffReader(ms, offset - 2, ms.length - (offset - 2), fromIntByteOrderToEndianLittleValue);
            } else {
                throw new ImageLoadException("The EXIF header is unknown. Probably it is not a EXIF data format.");
            }
        }
        return exifReader;
    }

    /**
     * Tiffファイルヘッダ読み込み
     *
     * @param byteOrderTag ファイル先頭2バイトイメージ
     * @param throwOnError throw invalid data
     * @param fromIntByteOrderToEndianBigValue Endian ByteOrderの結果を返す
     * @return Tiffとして有効ならtrue そうでないならfalseを返す
     */
    public static boolean parseByteOrder(short byteOrderTag, boolean throwOnError,
            int[] fromIntByteOrderToEndianBigValue) {

        // The result goes through a one-element array. It receives the recognised mark, or 0 when
        // the mark is unknown and no exception is thrown.
        boolean isValidEndian;
        if (byteOrderTag == 18761) { // LittleEndian
            isValidEndian = true;
            fromIntByteOrderToEndianBigValue[0] = 18761;
        } else if (byteOrderTag == 19789) { // BigEndian
            isValidEndian = true;
            fromIntByteOrderToEndianBigValue[0] = 19789;
        } else {
            isValidEndian = false;
            fromIntByteOrderToEndianBigValue[0] = 0;
            if (throwOnError) {
                throw new ImageLoadException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }

        return isValidEndian;
    }

    /**
     * Tiff用TiffReaderを読み込む
     *
     * @param container StreamContainer
     * @param throwOnError ByteOrderのエラー時に例外発行するならtrue
     * @return TiffReader
     */
    public static TiffStreamReader createTiffReader(StreamContainer container, boolean throwOnError) {
        TiffStreamReader tiffReader = null;

        // Both seek and read happen under the container's sync root, so other users of the same
        // container cannot move the position between them.
        byte[] buffer = new byte[4];
        synchronized (container.getSyncRoot()) {
            container.seek(0L, 0);
            container.read(buffer, 0, 4);
        }
        short byteOrderTag = (short)ByteConverter.readInt32(buffer, 0);
        int[] fromIntByteOrderToEndianBigValue = new int[]{0};
        boolean isValidEndian = parseByteOrder(byteOrderTag, throwOnError, fromIntByteOrderToEndianBigValue);
        int fromIntByteOrderToEndianLittleValue = fromIntByteOrderToEndianBigValue[0];

        if (isValidEndian) {
            // マジックナンバーのチェック
            short tiffMark = fromIntByteOrderToEndianLittleValue == 19789 ? BigEndianReader.readInt16(buffer, 2) : (short)ByteConverter.readInt32(buffer, 2);
            boolean isValidData = tiffMark == 42;
            if (!isValidData && throwOnError) {
                throw new ImageLoadException("The tiff header is unknown. Probably it is not a tiff file format.");
            }
            // With throwOnError false, a bad mark or bad magic value yields null instead of an
            // exception.
            if (isValidData) {
                // Rewinds again under the lock, because the header read left the position at 4.
                synchronized (container.getSyncRoot()) {
                    container.seek(0L, 0);
                    tiffReader = TiffStreamFactory.getTiffReader(container, fromIntByteOrderToEndianLittleValue);
                }
            }
        }

        return tiffReader;
    }

    /**
     *
     * IFDからTiffDataTypeの配列を取得する。
     *
     * @param tiffReader TiffStreamReader
     * @param startOffset 読み込み開始位置
     * @return TiffDataType[]
     */
    public static TiffDataType[] readIfdTags(TiffStreamReader tiffReader, long startOffset) {
    	return readIfdEntries(tiffReader, null, startOffset).tags;
    }

    /**
     * 画像からExif情報を読み出す
     *
     * @param tiffReader TiffStreamReader
     * @return nullもしくはExif情報をラップする JpegExifData
     */
    public static JpegExifData readExifData(TiffStreamReader tiffReader) {
        JpegExifData result = null;

        // The first directory's offset sits at byte 4. A value of 0 means no directory, and the
        // method then returns null.
        long firstTagsStartOffset = tiffReader.readULong(4) & 0xffffffffL;

        if (firstTagsStartOffset > 0) {
            TiffDataType[] tags = readIfdTags(tiffReader, firstTagsStartOffset);

            // サムネイルについて読み込む（JPEGフォーマットのみ対応)
            long nextIfdOffset = firstTagsStartOffset + (tags.length * 12 + 2);
            int secondTagsStartOffset = (int)(tiffReader.readULong(nextIfdOffset) & 0xffffffffL); // offset of the next IFD

            RasterImage thumbnail = null;
            if (secondTagsStartOffset != 0) {
                TiffDataType[] secondTags = readIfdTags(tiffReader, secondTagsStartOffset);
                boolean hasJpegThumbnail = false;
                long offset = 0;
                long length = 0;
                for (TiffDataType tiffDataType : secondTags) {
                    // The casts rely on tag 0x0103 being a short tag and tags 0x0201 and 0x0202
                    // being long tags. A later occurrence of a tag overwrites an earlier one.
                    if (((int)tiffDataType.getId() & 0xffff) == 0x0103 && (((TiffShortType)tiffDataType).getValues()[0] & 0xffff) == 6) {
                        hasJpegThumbnail = true;
                    }
                    if (((int)tiffDataType.getId() & 0xffff) == 0x0201) {
                        offset = ((TiffLongType)tiffDataType).getValues()[0] & 0xffffffffL;
                    }
                    if (((int)tiffDataType.getId() & 0xffff) == 0x0202) {
                        length = ((TiffLongType)tiffDataType).getValues()[0] & 0xffffffffL;
                    }
                }
                // The thumbnail is read only when the value 6 was seen and the offset and length
                // are positive and end inside the reader.
                if (hasJpegThumbnail && offset > 0 && length > 0 && offset + length <= tiffReader.getLength()) {
                    byte[] data = tiffReader.readBytes(offset, length);
                    thumbnail = (RasterImage)Image.loadStreamFromStart(new MemoryStream(data));
                }
            }

            // read tag groups
            ExifTagGroups groups = readExifTagGroups(tags, tiffReader, firstTagsStartOffset, null);
            // When any group was found, the first directory's tags become the common tags and the
            // sub-directory arrays are stored separately.
            if (groups.hasTags()) {
                List<TiffDataType> commonTags = new List<TiffDataType>();
                commonTags.addRange(ArrayFactory.toList(tags));

                if (groups.getMainTags() != null && !(groups.getMainTags() == tags)) {
                    commonTags.addRange(ArrayFactory.toList(groups.getMainTags()));
                }

                result = new JpegExifData();
                result.setCommonTags(commonTags.toArray(new TiffDataType[0]));
                result.setExifTags(groups.getExifTags());
                result.setGPSTags(groups.getGpsTags());
                result.setThumbnail(thumbnail);
            } else if (tags.length > 0) {
                result = new JpegExifData();
                result.setCommonTags(tags);
                result.setThumbnail(thumbnail);
            }
        }

        return result;
    }

    /**
     * 指定したExif独自のIFDタグのあるサブIfdからTiffDatatypeの配列を読み込む
     *
     * @param tags 読み込み済みのtag
     * @param tiffReader TiffStreamReader
     * @param baseIfdOffset BaseIFDの開始位置
     * @param tagId 検索したいTagのID
     * @param options LoadOptions
     * @return TiffDataTypeの配列
     */
    public static TiffDataType[] findSubIfdTags(TiffDataType[] tags, TiffStreamReader tiffReader, long baseIfdOffset, int tagId, LoadOptions options) {
        TiffDataType[] exifTags = null;

        // loop iterates backward, so the last occurrence of the tag in the list is used
        for (int i = tags.length - 1; i >= 0; i--) {
            if (((int)tags[i].getId() & 0xffff) == (tagId & 0xffff)) {
                TiffDataType tag = tags[i];
                // A matching tag is followed only when it has a count of 1 or is a long tag, and
                // only its first value is used as the offset.
                if ((tag.getCount() & 0xffffffffL) == 1 || ObjectUtils.getType(tag) == ValueConverter.getTypeInfo(TiffLongType.class)) {
                    long offset = ValueConverter.checkedCast(tags[i].getValue(), long[].class)[0] & 0xffffffffL;
                    if (offset <= tiffReader.getLength()) {
                        // A pointer back to the base directory returns the same array object,
                        // which readExifTagGroups detects by identity.
                        if (offset != baseIfdOffset) {
                            exifTags = readIfdEntries(tiffReader, options, offset).tags;
                        } else {
                            exifTags = tags;
                        }
                    }
                }
                // Stops at the first match from the end even when that tag was rejected, so
                // earlier duplicates are never tried.
                break;
            }
        }

        return exifTags;
    }

    /**
     * TiffDataType の配列からXMPの PacketWrapperを読み込む
     *
     * @param tags TiffDataType配列
     * @return nullかもしくはXMPを含むPacketWrapper
     */
    public static XmpPacketWrapper readXmpPacket(TiffDataType[] tags) {
        // Without a break the last matching tag wins. A missing tag or a value that is not a byte
        // array gives null.
        TiffDataType xmpTag = null;
        for (TiffDataType t : tags) {
            if (((int)t.getId() & 0xffff) == 0x02bc) {
                xmpTag = t;
            }
        }
        XmpPacketWrapper xmpPacket = null;
        if (xmpTag != null && xmpTag.getValue() != null && xmpTag.getValue() instanceof byte[]) {
            Stream byteStream = new MemoryStream(ValueConverter.checkedCast(xmpTag.getValue(), byte[].class));
            try {
                // Reads the tag's declared data size from the bytes as ASCII, then parses that
                // text into a DOM packet.
                String txt = new XmpStreamHelper(AsciiEncoding2.getInstance()).readString(byteStream, (int)(xmpTag.getDataSize() & 0xffffffffL));
                xmpPacket = new DomXmpPacket(txt).getPacket();
            } finally {
                byteStream.close();
            }
        }
        return xmpPacket;
    }

    /**
     * Exif独自TagGroupをロードする
     *
     * @param tags 読み込み済みのTiffDataType列
     * @param tiffReader TiffStreamReader
     * @param baseIfdOffset tiffヘッダからのbaseIfdOffset
     * @param options LoadOptions
     * @return ExifTagGroups
     */
    public static ExifTagGroups readExifTagGroups(TiffDataType[] tags, TiffStreamReader tiffReader, long baseIfdOffset,
            LoadOptions options) {

        ExifTagGroups groups = new ExifTagGroups();

        // Each pointer is resolved independently. A pointer to the base directory sets mainTags,
        // and any other found directory fills its own group.
        TiffDataType[] exifTags = findSubIfdTags(tags, tiffReader, baseIfdOffset, 34665, options);
        if(exifTags != null) {
        	if(exifTags == tags)
        		groups.setMainTags(exifTags);
        	else
        		groups.setExifTags(exifTags);
        }
        TiffDataType[] gpsTags = findSubIfdTags(tags, tiffReader, baseIfdOffset, 34853, options);
        if(gpsTags != null) {
        	if(gpsTags == tags)
        		groups.setMainTags(gpsTags);
        	else
        		groups.setGpsTags(gpsTags);
        }

        return groups;
    }

    /**
     * 指定したIFDの開始地点からIFD部分を読み込む
     *
     * @param tiffReader TiffStreamReader
     * @param options LoadOptions
     * @param dirStartOffset IFD開始地点オフセット
     * @return TagReadResult
     */
    public static TagReadResult readIfdEntries(TiffStreamReader tiffReader, LoadOptions options,  long dirStartOffset) {
        // Reads a 16-bit entry count and then entries 12 bytes apart starting just after the
        // count.
        long entryCountTag = tiffReader.readUShort(dirStartOffset);
        long entryCount =  entryCountTag & 0xffff;
        long offset = dirStartOffset + 2;
        TiffDataType[] tags = new TiffDataType[(int)(entryCount & 0xffffffffL)];

        for (int i = 0; i < (entryCount & 0xffffffffL); i++) {
            try {
                tags[i] = TiffDataType.readTag(tiffReader, offset);
            } catch (StreamReadException ex) {
                // In recovery mode the array is cut to the entries read so far, and entryCount
                // keeps the declared count, so tags.length can be smaller than entryCount. Without
                // options, or with recovery mode 0, the read error propagates.
                if (options != null && options.getDataRecoveryMode() != 0) {
                    TiffDataType[] newTags = new TiffDataType[i];
                    System.arraycopy(tags, 0, newTags, 0, i);
                    tags = newTags;
                    break;
                } else {
                    throw ex;
                }
            }
            offset += 12;
        }

        TagReadResult result = new TagReadResult();
        result.entryCount = entryCount & 0xffffffffL;
        result.tags = tags;
        return result;
    }

    /**
     * JPEG Tables を読み込む
     *
     * @param tags TiffDataTypeの列
     * @param tables byte[]の配列
     */
    public static void readJpegTables(TiffDataType[] tags, byte[][] tables) {
        // Stores the first matching tag's value in tables[0] and leaves the array untouched when
        // no tag matches.
        for (TiffDataType tag : tags) {
            if (((int)tag.getId() & 0xffff) == 0x015b) {
            	tables[0] = ValueConverter.checkedCast(tag.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Pairs a directory's tag array with its declared entry count.
     */
    static class TagReadResult extends CloneableBase {
        TiffDataType[] tags;
        // number of entries in the IFD
        long entryCount;

        /**
         * Copies the array reference, not its elements, so a copy shares tags with the original.
         */
        public void copyTo(TagReadResult retValue) {
         retValue.tags = tags;
         retValue.entryCount = entryCount;
        }

        public TagReadResult copy() {
         TagReadResult retValue = new TagReadResult();
         copyTo(retValue);
         return retValue;
        }

         private boolean isEqualTo(TagReadResult val) {
             if (!ObjectUtils.areEqual(val.tags, tags) || (val.entryCount != entryCount)) {
          return false;
         }
         return true;
        }

         @Override
         public boolean equals(Object obj) {
         if (obj == this) {
          return true;
         }
         if (!(obj instanceof TagReadResult)) {
          return false;
         }
         return isEqualTo((TagReadResult)obj);
        }

         @Override
         public int hashCode() {
         // Uses only entryCount, which equal instances always share, so equal instances get equal
         // hashes.
         return (int)(entryCount);
        }

         @Override
         public Object Clone() {
         return copy();
        }

         @Override
         public void CloneTo(Object t) {
         copyTo((TagReadResult)t);
        }
    }

    /**
     * Holds up to three tag arrays resolved from one directory, and any of them may be null.
     */
    static class ExifTagGroups {
        private TiffDataType[] mainTags;
        private TiffDataType[] exifTags;
        private TiffDataType[] gpsTags;

        TiffDataType[] getMainTags() {
            return mainTags;
        }

        void setMainTags(TiffDataType[] mainTags) {
            this.mainTags = mainTags;
        }

        TiffDataType[] getExifTags() {
            return exifTags;
        }

        void setExifTags(TiffDataType[] exifTags) {
            this.exifTags = exifTags;
        }

        TiffDataType[] getGpsTags() {
            return gpsTags;
        }

        void setGpsTags(TiffDataType[] gpsTags) {
            this.gpsTags = gpsTags;
        }

        /**
         * True when any one group was found.
         */
        boolean hasTags() {
            return getMainTags() != null || getExifTags() != null || getGpsTags() != null;
        }

    }

}
