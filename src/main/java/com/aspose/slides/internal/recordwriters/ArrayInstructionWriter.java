/*
 * Writes a record holding an array of long pairs: the header, a 32-bit count, each pair in array
 * order, then the record's raw trailing bytes.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmap.LongPair2;
import com.aspose.slides.internal.drawing3.LongPairArrayRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.LongPairWriter;

public class ArrayInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);

        LongPairArrayRecord rec = (LongPairArrayRecord) context;
        // The count comes from getCount() and not from the array length, and it is written as an
        // unsigned 32-bit value, so a count of -1 becomes 4294967295.
        output.writeUInt32(rec.getCount() & 0xffffffffL);

        // An empty array writes no pairs, and the trailing data follows the count directly.
        if (rec.getItems().length > 0) {
            for (LongPair2 i : rec.getItems()) {
                // A fresh pair writer is made for every item, so no writer state carries over from
                // one pair to the next.
                LongPairWriter ww = new LongPairWriter();
                ww.write(output, i);
            }
        }

        // The raw bytes go out last with no length prefix.
        output.writeBytes(rec.getData());

        return true;
    }
}
