/*
 * Writes a record whose body is a fixed block of point, matrix and integer fields, followed by
 * optional header extensions and a text tail, and then pads the output to exactly the declared
 * record size. Bodies under 88 bytes produce only the header. Any RuntimeException, a failed cast
 * included, turns the result into false, but whatever was already written stays in the stream
 * because nothing rewinds it.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.ByteDataRecord;
import com.aspose.slides.internal.drawing3.ExtendedByteRecord;
import com.aspose.slides.internal.drawing3.GenericRecordBase;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.errors.WriterException;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.writerbase.RecordWriter;
import com.aspose.slides.ms.System.DotNetToJavaStringHelper;

public class LogFontRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        // Saved before the header, this offset is the base for both the text placement and the
        // final padding calculation.
        long offset = output.getStream().getPosition();

        writeHeader(record, output);

        boolean success = true;

        try
        {
            long pos = 0;

            // Records declaring fewer than 88 bytes get the header and nothing else, yet still
            // count as a success.
            if (record.getSize() >= 88)
            {
                // The declared size is the default limit that decides which optional blocks follow
                // the fixed fields.
                long effectiveSize = record.getSize() & 0xFFFFFFFFL;

                GenericRecordBase gen = (GenericRecordBase)record;

                output.writeLongValue(gen.getContent().getPoint().getX());
                output.writeLongValue(gen.getContent().getPoint().getY());
                output.writeLongValue(gen.getContent().getPoint().getZ());
                output.writeLongValue(gen.getContent().getPoint().getW());

                output.writeLongValue(gen.getContent().getMatrix().getM11());
                output.writeLongValue(gen.getContent().getMatrix().getM12());
                output.writeLongValue(gen.getContent().getMatrix().getM21());
                output.writeLongValue(gen.getContent().getMatrix().getM22());

                output.writeLongValue(gen.getContent().getOffsetX());

                output.writeUInt32(gen.getContent().getReserved1() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getReserved2() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getReserved3() & 0xFFFFFFFFL);
                output.writeUInt16(gen.getContent().getFlags() & 0xFFFF);
                output.writeUInt16(gen.getContent().getCount16() & 0xFFFF);
                output.writeUInt32(gen.getContent().getSize2() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getDataLength() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getOffset() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getFirstPair().getFirst() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getFirstPair().getSecond() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getSecondPair().getFirst() & 0xFFFFFFFFL);
                output.writeUInt32(gen.getContent().getSecondPair().getSecond() & 0xFFFFFFFFL);

                // The data length replaces the declared size only when it is at least 88 and the
                // data plus twice Size2 still fits inside the record. For example, a size of 120,
                // a data length of 100 and a Size2 of 10 gives 100 + 20 = 120, so the effective
                // size becomes 100.
                if (((gen.getContent().getDataLength() & 0xFFFFFFFFL) >= 88)
                        && (((gen.getContent().getDataLength() + (gen.getContent().getSize2() * 2)) & 0xFFFFFFFFL) <= record.getSize()))
                    effectiveSize = gen.getContent().getDataLength();

                // At an effective size of 100 or more, the record must also be a ByteDataRecord,
                // and its three header values follow.
                if (((effectiveSize & 0xFFFFFFFFL) >= 100))
                {
                    ByteDataRecord rec = (ByteDataRecord)gen;

                    output.writeUInt32(rec.getHeader().getFlags() & 0xFFFFFFFFL);
                    output.writeUInt32(rec.getHeader().getReserved() & 0xFFFFFFFFL);
                    output.writeUInt32(rec.getHeader().getLength() & 0xFFFFFFFFL);

                    // At 108 or more, two further values are written, which requires an
                    // ExtendedByteRecord. With the effective size of 100 from the example above,
                    // this block is skipped.
                    if ((effectiveSize & 0xFFFFFFFFL) >= 108)
                    {
                        ExtendedByteRecord extRec = (ExtendedByteRecord)rec;

                        output.writeUInt32(extRec.getExtra().getFlags() & 0xFFFFFFFFL);
                        output.writeUInt32(extRec.getExtra().getReserved() & 0xFFFFFFFFL);
                    }
                }

                // The text is written only when both the data length is non-zero and the string is
                // non-empty. It is placed at the record's start plus the data length, using the
                // default encoding.
                if (((gen.getContent().getDataLength() & 0xffffffffL) > 0) && (!DotNetToJavaStringHelper.isNullOrEmpty(gen.getData())))
                {
                    output.skip((int)(offset + (gen.getContent().getDataLength() & 0xFFFFFFFFL)), 0);
                    output.writeBytes(Encoding.getDefault().getBytes(gen.getData()));
                }

                // Whatever space remains up to offset plus the declared size is filled by skipping
                // forward. Writing past that end is treated as an error instead of being
                // truncated.
                int remainder = (int)(offset + record.getSize() - output.getStream().getPosition());

                if (remainder > 0)
                    output.skip(remainder, 1);
                else if (remainder < 0)
                    throw new WriterException("Writeed more bytes than the record size.");
            }
        }
        catch (RuntimeException e)
        {
            success = false;
        }

        return success;
    }
}
