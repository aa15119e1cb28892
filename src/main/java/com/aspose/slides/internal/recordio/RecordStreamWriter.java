package com.aspose.slides.internal.recordio;

import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.streams.Stream2;

/**
 * Writes graphics records to stream.
 */
public class RecordStreamWriter {
    /**
     * Target of every record; headers and bodies go here back to back, so its position is what the
     * size check measures.
     */
    private final Stream2 stream;

    /**
     * Initializes RecordStreamWriter instance.
     *
     * @param stream Output stream.
     */
    public RecordStreamWriter(Stream2 stream) {
        this.stream = stream;
    }

    /**
     * Writes array of record headers to stream.
     */
    public final void writeRecords(RecordHeader[] records) {
        // Records are written in array order, each one's header followed by its body, with no gap
        // between records.
        for (RecordHeader record : records) {
            // Taken before the header, so the size check below covers the header bytes as well as
            // the body.
            long startPosition = stream.getPosition();

            ItemWriter.writeHeader(record, stream);

            // Record types with no registered handler fall back to the default handler instead of
            // failing the lookup.
            RecordHandlerRegistry.getHandler(record.getType()).write(record, stream);
            // The cast to int assumes a single record spans less than 2 GB.
            int bytesWritten = (int) (stream.getPosition() - startPosition);

            // Skip what is left of the record's declared size.
            int bytesLeft = record.getSize() - bytesWritten;
            // When the handler wrote fewer bytes than the declared size, the stream is advanced by
            // the remainder so the next record starts at the declared boundary.
            if (bytesLeft > 0) {
                stream.seek(bytesLeft, 1);
            } else if (bytesLeft < 0) {
                // Writing more than the declared size would shift every following record, so
                // writing stops here.
                throw new WriterException("Writed more bytes than the record size.");
            }
        }
    }
}
