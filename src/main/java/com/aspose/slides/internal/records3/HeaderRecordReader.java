/*
 * Parses the metafile header record into a MetafileHeaderRecord, upgrading it to ByteDataRecord
 * and then ExtendedByteRecord when the fixed part is long enough to hold their extra fields. The
 * fixed part's length starts as the record size and is cut to the description offset when a
 * description fits inside the record. After the fields, the two-byte-per-character description is
 * read by seeking from the record start, and the stream is moved to the record's end. Success and
 * an undersized record both return false.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.diagnostics.Log;
import com.aspose.slides.internal.drawing3.ByteDataRecord;
import com.aspose.slides.internal.drawing3.ExtendedByteRecord;
import com.aspose.slides.internal.drawing3.MetafileHeaderRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.errors.WriterException;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.StringExtensions;

public class HeaderRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        try {
            // 0x58 is 88 bytes: the 8-byte header plus 80 bytes of fixed fields read below. Those
            // are two 16-byte rectangles, 32 bytes of counts and offsets, and two 8-byte sizes.
            if (baseRecord[0].getRecordSize() < 0x58) {
                return false;
            }

            StreamReader2 streamReader = new StreamReader2(stream);

            // Holds the length of the fixed header part, starting at the masked record size.
            long signature = baseRecord[0].getRecordSize() & 0xffffffffL;

            // the record header (type and size) has already been read
            long startPosition = stream.getPosition() - 8;
            MetafileHeaderRecord hdrRec = new MetafileHeaderRecord(baseRecord[0]);

            hdrRec.getHeader().getBounds().setLeft(streamReader.readInt32());
            hdrRec.getHeader().getBounds().setTop(streamReader.readInt32());
            hdrRec.getHeader().getBounds().setRight(streamReader.readInt32());
            hdrRec.getHeader().getBounds().setBottom(streamReader.readInt32());

            hdrRec.getHeader().getFrame().setLeft(streamReader.readInt32());
            hdrRec.getHeader().getFrame().setTop(streamReader.readInt32());
            hdrRec.getHeader().getFrame().setRight(streamReader.readInt32());
            hdrRec.getHeader().getFrame().setBottom(streamReader.readInt32());

            hdrRec.getHeader().setSignature(streamReader.readInt32());
            hdrRec.getHeader().setVersion(streamReader.readUInt32());
            hdrRec.getHeader().setBytes(streamReader.readUInt32());
            hdrRec.getHeader().setRecordCount(streamReader.readUInt32());
            hdrRec.getHeader().setHandleCount(streamReader.readInt16());
            hdrRec.getHeader().setReserved(streamReader.readInt16());
            hdrRec.getHeader().setDescriptionLength(streamReader.readUInt32());
            hdrRec.getHeader().setDescriptionOffset(streamReader.readUInt32());
            hdrRec.getHeader().setPaletteEntryCount(streamReader.readUInt32());

            hdrRec.getHeader().getDeviceSize().setWidth(streamReader.readUInt32());
            hdrRec.getHeader().getDeviceSize().setHeight(streamReader.readUInt32());
            hdrRec.getHeader().getMillimeterSize().setWidth(streamReader.readUInt32());
            hdrRec.getHeader().getMillimeterSize().setHeight(streamReader.readUInt32());

            // a description that lies inside the record limits the size of the fixed header part
            if ((hdrRec.getHeader().getDescriptionOffset() & 0xffffffffL) >= 0x58 &&
                    ((hdrRec.getHeader().getDescriptionOffset() & 0xffffffffL) +
                            ((hdrRec.getHeader().getDescriptionLength() & 0xffffffffL) * 2) & 0xffffffffL) <=
                            baseRecord[0].getRecordSize()) {
                // Example: offset 108 and length 10 in a 200-byte record give 108 + 20 = 128,
                // which is no more than 200, so the fixed part is taken as 108 bytes and both
                // extensions are read.
                signature = hdrRec.getHeader().getDescriptionOffset();
            }

            // At 100 bytes or more, three unsigned 32-bit fields follow the 88-byte base (88 + 12
            // = 100).
            if ((signature & 0xffffffffL) >= 0x64) {
                hdrRec = new ByteDataRecord(hdrRec);

                TypeChecks.cast(hdrRec, ByteDataRecord.class).getHeaderExtension().setPixelFormatSize(streamReader.readUInt32());
                TypeChecks.cast(hdrRec, ByteDataRecord.class).getHeaderExtension().setPixelFormatOffset(streamReader.readUInt32());
                TypeChecks.cast(hdrRec, ByteDataRecord.class).getHeaderExtension().setOpenGl(streamReader.readUInt32());

                // At 108 bytes or more, two more fields follow (100 + 8 = 108).
                if ((signature & 0xffffffffL) >= 108) {
                    hdrRec = new ExtendedByteRecord((ByteDataRecord) hdrRec);

                    TypeChecks.cast(hdrRec, ExtendedByteRecord.class).getExtra().setMicrometersX(streamReader.readUInt32());
                    TypeChecks.cast(hdrRec, ExtendedByteRecord.class).getExtra().setMicrometersY(streamReader.readUInt32());
                }
            }

            if ((hdrRec.getHeader().getDescriptionOffset() & 0xffffffffL) > 0) {
                // Seek origin 0 makes this absolute, so the description offset is counted from the
                // record's first header byte, not from the current position.
                stream.seek(startPosition + (hdrRec.getHeader().getDescriptionOffset() & 0xffffffffL), 0);
                // Each character takes two bytes, so a length of 10 reads 20 bytes, and those
                // bytes must still fit before the record end.
                byte[] charArray = streamReader.readBytes(checkedCount((hdrRec.getHeader().getDescriptionLength() & 0xffffffffL) * 2,
                        startPosition + baseRecord[0].getRecordSize(), stream));

                hdrRec.setDescription(Encoding.getUnicode().getString(charArray));

            } else {
                hdrRec.setDescription("");
            }

            // skip whatever remains of the record, relative to the current position
            int offset = (int) (startPosition + baseRecord[0].getRecordSize() - stream.getPosition());
            if (offset > 0) {
                stream.seek(offset, 1);
            } else if (offset < 0) {
                throw new WriterException("Readed more bytes than the record size.");
            }

            baseRecord[0] = hdrRec;

            return false;

        }
        catch (RuntimeException e) {
            // Runtime failures from any step above are logged with their message and replaced by
            // one generic exception, so the original exception type does not reach the caller.
            Log.write(StringExtensions.concat("Exception at EmfHeaderReader ", e.getMessage()));
            throw new com.aspose.slides.exceptions.Exception("EmfHeaderReaderException");
        }

    }

    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
