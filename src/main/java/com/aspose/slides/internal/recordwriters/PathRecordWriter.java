/*
 * Writes a PathRecord as the shared header, a nested header, and count, flags and mode, then the
 * color bitfields, and then mode-dependent path data. The mode decides which collections from the
 * path data are emitted, so it must agree with how that data was filled in.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmap.ColorBitfields;
import com.aspose.slides.internal.bitmap.FontSize;
import com.aspose.slides.internal.bitmap.LongTriple;
import com.aspose.slides.internal.bitmaprecords.RecordHeaderWriter;
import com.aspose.slides.internal.drawing3.PathRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.partwriters.ColorBitfieldsWriter;
import com.aspose.slides.internal.partwriters.FontSizeWriter;
import com.aspose.slides.internal.partwriters.LongTripleWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class PathRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        writeHeader(record, output);

        PathRecord pathRecord = (PathRecord)record;

        new RecordHeaderWriter().write(output, pathRecord.getHeader());
        // The count is written as stored and is not checked against the sizes of the collections
        // written below.
        output.writeUInt32(pathRecord.getCount() & 0xFFFFFFFFL);
        output.writeUInt32(pathRecord.getFlags() & 0xFFFFFFFFL);
        output.writeUInt32(pathRecord.getMode() & 0xFFFFFFFFL);

        // Bitfields are written for every mode, before the mode-specific part.
        for (ColorBitfields bitfields : pathRecord.getPathData().getBitfields())
            new ColorBitfieldsWriter().write(output, bitfields);

        // Modes 0 and 1 write the font sizes and then the raw trailer bytes.
        if (pathRecord.getMode() == 0 || pathRecord.getMode() == 1)
        {
            for (FontSize fontSize : pathRecord.getPathData().getFontSizes())
                new FontSizeWriter().write(output, fontSize);

            output.writeBytes(pathRecord.getPathData().getTrailer());
        }
        else if (pathRecord.getMode() == 2)
        {
            for (LongTriple triple : pathRecord.getPathData().getTriples())
                new LongTripleWriter().write(output, triple);
        }

        return true;
    }
}
