package com.aspose.imaging.internal.emfplus;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/**
 * Reads emf+ records from the stream.
 */
public class EmfPlusRecordReader {
    private final GraphicsObjectTable context;
    private final Stream stream;
    private final DataInput reader;

    /**
     * Initializes a new instance of the EmfPlusRecordReader class.
     */
    public EmfPlusRecordReader(GraphicsObjectTable context, DataInput reader) {
        this.context = context;
        this.stream = reader.getBaseStream();
        this.reader = reader;
    }

    /**
     * Reads all the records from the stream, limited by the size of the emf+ data contained in the emf comment.
     *
     * @param dataSize Size of the emf+ data in bytes.
     * @return All the records as single array, or null if the data is smaller than a record header.
     */
    public EmfPlusRecord[] readRecords(int dataSize) {
        // 12 is the record header size; less data than one header yields null rather than an empty
        // array.
        if (dataSize < 12) {
            return null;
        }
        List<EmfPlusRecord> records = new List<EmfPlusRecord>();
        int recordIndex = 0;
        int leftSize = dataSize;
        do {
            EmfPlusRecord record = new EmfPlusRecord();
            // Start of the record, used below to measure how many bytes the handler consumed.
            final long position = this.stream.getPosition();
            EmfPlusRecordHandler.readHeader(record, this.reader);
            // A size below the header length would make the leftover count meaningless, so it is
            // rejected here.
            if (record.getSize() < 12) {
                throw new EmfException("Invalid Emf+ record size.");
            }
            final EmfPlusRecordHandler handler = EmfPlusRecordHandlers.findHandler(record.getType());
            final EmfPlusRecord[] recordRef = new EmfPlusRecord[]{record};
            // The handler may replace the record through recordRef, so record is read back from it
            // before use.
            boolean result = handler.decode(recordRef, this.reader, this.context);
            record = recordRef[0];
            // Records whose decode returns false are still consumed from the stream but not
            // returned.
            if (result) {
                records.addItem(record);
            }
            // Example: record size 40, handler read 32 bytes from the start, so 8 bytes are
            // skipped.
            final int actualReadBytes = (int) (this.stream.getPosition() - position);
            final int leftBytes = record.getSize() - actualReadBytes;
            if (leftBytes > 0) {
                // skip the unread rest of the record, relative to the current position
                this.stream.seek(leftBytes, 1);
                // Up to 4 leftover bytes are skipped silently; more are traced together with the
                // record type and index.
                TraceWriter.writeMessageIf(leftBytes > 4,
                        StringUtils2.format(
                                StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(),
                                        " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}"}),
                                new Object[]{leftBytes, record.getType(), this.stream.getPosition(), recordIndex}));
            } else if (leftBytes < 0) {
                // A handler that reads past the declared size has already moved the stream beyond
                // the record, so reading stops here.
                throw new EmfException("Was read more bytes than the record size.");
            }
            recordIndex++;
            // Counts the declared size, not the bytes read, so the loop follows the record
            // boundaries given in the data.
            leftSize -= record.getSize();
        } while (leftSize >= 12);
        return records.toArray(new EmfPlusRecord[0]);
    }
}
