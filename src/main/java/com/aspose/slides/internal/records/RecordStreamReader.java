/*
 * Splits a span of records into parsed headers, one record per loop pass, for as long as at least
 * 12 of the declared size remains. Each pass reads a header, then lets the registry's parser for
 * its type read the body. If parsing succeeded, the header is kept in both the DataSource's record
 * list and the returned array. Any unread bytes are then skipped, so the next pass starts at the
 * record's declared end.
 */
package com.aspose.slides.internal.records;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.errors.WriterException;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.source.DataSource;

public class RecordStreamReader {
    private final DataSource context;
    private final Stream2 stream;

    public RecordStreamReader(DataSource context, Stream2 stream) {
        this.context = context;
        this.stream = stream;
    }

    public final RecordHeader[] readRecords(long size) {
        // A size under 12 returns an empty array without touching the stream.
        if (((long) size & 0xFFFFFFFFL) < 12L) {
            return new RecordHeader[0];
        }

        List<RecordHeader> parsed = new List<RecordHeader>();
        for (long sz = size, k = 0; (sz & 0xFFFFFFFFL) >= 12L; k++) {
            RecordHeader header = new RecordHeader(context);
            long pos = stream.getPosition();
            header.setOffset(stream.getPosition());

            // The boolean result is not used; dispatch depends only on the type the header holds
            // afterwards.
            RecordHeaderParser.readRecord(header, stream);

            RecordHeaderParser handler = RecordHandlerRegistry.getHandler(header.getType());
            RecordHeader[] holder = new RecordHeader[]
                    { header };
            boolean success = handler.readRecordArray(holder, stream);
            // The handler may have replaced the header, so the handler's object is the one that
            // gets stored.
            header = holder[0];
            if (success) {
                context.getRecords().addItem(header);
                parsed.addItem(header);
            }

            // For example, a record of size 40 whose parsing consumed 28 bytes is skipped forward
            // by 12, while consuming 44 bytes throws.
            int diff = (int) (stream.getPosition() - pos);
            int step = header.getSize() - diff;
            if (step > 0) {
                stream.seek(step, 1);
            } else if (step < 0) {
                throw new WriterException("Readed more bytes than the record size.");
            }

            // The remaining size shrinks by the record size as an unsigned 32-bit value, so 100
            // minus 40 leaves 60.
            sz = ((sz & 0xFFFFFFFFL) - ((long) (header.getSize()) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        }

        return (RecordHeader[]) parsed.toArray(new RecordHeader[0]);
    }
}
