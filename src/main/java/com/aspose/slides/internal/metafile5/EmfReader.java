/*
 * Parses an EMF stream into a ScaledObject. readImage reads and checks the header record, then
 * reads the remaining records one at a time. Each record goes to a type-specific reader from
 * EmfReaderFactory, and the stream position is checked against the record size after each one.
 * isSupportedStream looks at the first 64 bytes and then restores the position, so it can be
 * called before readImage on the same stream.
 */
package com.aspose.slides.internal.metafile5;

import com.aspose.slides.internal.drawing3.GenericRecordBase;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emf.ScaledObject;
import com.aspose.slides.internal.emfreaders.EmfReaderFactory;
import com.aspose.slides.internal.emfreaders.EmfRecordReader;
import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.records3.HeaderRecordReader;
import com.aspose.slides.internal.sources.DataSource;
import com.aspose.slides.ms.System.BitConverter;

public class EmfReader extends MetafileReader {
    public EmfReader(com.aspose.slides.internal.io.Stream2 stream) {
        super(stream);
    }

    public com.aspose.slides.internal.thumbnails.MetafileImage readImage() {
        ScaledObject start = new ScaledObject();

        // Starts from an empty record list so that the header record becomes the first entry.
        start.getRecords().clear();

        start.setPlaceableHeader(new DataSource());

        RecordContext res = new RecordContext(start);

        com.aspose.slides.internal.records3.HeaderRecordReader headerReader = new HeaderRecordReader();
        // The header is read in two steps: readRecordHeader fills the context from the record
        // header, then HeaderRecordReader reads the body through a one-element array, which lets
        // it hand back a replaced context that is copied out of tempVar2.
        EmfRecordReader.readRecordHeader(res, getStream());
        RecordContext[] tempVar2 = {res};
        headerReader.read(tempVar2, getStream());
        res = tempVar2[0];
        if (((GenericRecordBase) res).getHeaderInfo().isValid()) {
            start.getRecords().add(res);
            start.setHeader((GenericRecordBase) res);
            // the record count is an unsigned 32-bit value
            long numberOfRecords = ((start.getHeader().getHeaderInfo().getRecordCount() & 0xffffffffL) - 1L) & 0xffffffffL;

            // The header record counts itself, so a record count of 5 leaves 4 records to read in
            // this loop.
            for (int i = 0; (long) i < numberOfRecords; i++) {
                res = new RecordContext(start);

                // Taken before the record header is read, so the size check below counts header
                // and body bytes together.
                long position = getStream().getPosition();
                // When the header cannot be read, this iteration adds no record and skips nothing.
                if (EmfRecordReader.readRecordHeader(res, getStream())) {
                    EmfRecordReader handler = EmfReaderFactory.getReader(res.getType());

                    boolean[] handlerBool = {handler.read(tempVar2 = new RecordContext[]{res}, getStream())};
                    res = tempVar2[0];
                    // A record whose reader returns false is still consumed from the stream but is
                    // not kept.
                    if (handlerBool[0]) {
                        start.getRecords().add(res);
                    }

                    int delta = (int) (getStream().getPosition() - position);
                    // For example, a record size of 40 with 24 bytes consumed leaves 16, which are
                    // skipped; consuming more than the record size is an error.
                    int readDelta = res.getSize() - delta;
                    if (readDelta > 0) {
                        // skip the unread rest of the record, relative to the current position
                        getStream().seek(readDelta, 1);
                    } else if (readDelta < 0) {
                        throw new WriterException("Readed more bytes than the record size.");
                    }
                }
            }
        }

        return start;
    }

    public boolean isSupportedStream() {
        boolean isEmf = false;

        long position = getStream().getPosition();
        {
            // Only two fields are needed: the record type at offset 0 and the signature at offset
            // 40.
            byte[] data = new StreamReader2(getStream()).readBytes(64);
            // Seeking back to the absolute start leaves the stream where the caller had it.
            getStream().seek(position, 0);

            final long EMR_HEADER_TYPE = 1L;
            // " EMF" in little-endian byte order
            final long EMF_SIGNATURE = 0x464d4520L;

            long recordType = BitConverter.toUInt32(data, 0);
            long emfSig = BitConverter.toUInt32(data, 40);

            isEmf = (recordType == EMR_HEADER_TYPE && emfSig == EMF_SIGNATURE);
        }

        return isEmf;
    }
}
