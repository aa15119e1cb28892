/*
 * Writes records one at a time: a codec encodes the payload into a reusable memory buffer, the
 * subclass writes the header straight to the output, and the payload follows, zero-padded to a
 * four-byte boundary. Subclasses supply the header size, the header bytes and how the padded
 * payload length is stored in the record. The codec reports through the shared status whether a
 * record completed, failed or was skipped.
 */
package com.aspose.imaging.internal.emf;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfstate2.Sized;
import com.aspose.imaging.internal.emfrecords.RecordCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public abstract class EmfRecordWriter<T extends Sized>
{

    private final MemoryStream buffer;
    protected StreamContainer container;
    protected BinaryStreamWriter writer;

    private final BinaryStreamWriter bufferWriter;
    protected RecordStatus context;

    private final Stream stream;

    public abstract int getHeaderSize();

    public EmfRecordWriter(StreamContainer container)
    {
        this.container = container;
        this.stream = container.getBaseStream();
        this.writer = new BinaryStreamWriter(stream);

        this.buffer = new MemoryStream();
        this.bufferWriter = new BinaryStreamWriter(buffer);
        this.context = new RecordStatus();
    }

    /**
     * Shares the caller's status object, so codec results stay visible to its other holders, and
     * leaves the container unset.
     */
    public EmfRecordWriter(BinaryStreamWriter writer, RecordStatus status)
    {
        this.writer = writer;
        this.stream = writer.getStream();

        this.container = null;
        this.buffer = new MemoryStream();
        this.bufferWriter = new BinaryStreamWriter(buffer);
        this.context = status;
    }

    protected abstract void writeContent(final BinaryStreamWriter writer, T record);

    protected abstract void setDataOffset(T record, int i);

    /// <summary>
    /// Writes the record.
    /// </summary>
    protected boolean writeRecord(RecordCodec<T> codec, T record)
    {
        // Empties the buffer so it holds only this record's payload; its position after encoding
        // then gives the payload length.
        buffer.setLength(0);

        codec.encode(record, bufferWriter, context);

        boolean completed = false;

        // Code 0 marks completion, 1 aborts the write and 2 skips the record; any other code still
        // writes the record but returns false.
        switch (context.code)
        {
            case 0:
                completed = true;
                break;
            case 1:
                throw new EmfException("Internal writer error.");
            case 2:
                // the record was skipped: reset the status and write nothing
                context.code = 0;
                return false;
            default:
                break;
        }

        int length = (int) buffer.getPosition();
        int paddedLength = length;
        // Example: a 10-byte payload gives modLength 2 and paddedLength 12, and two zero bytes are
        // appended after it below.
        int modLength = length % 4;
        if (modLength != 0)
            paddedLength += 4 - modLength;

        setDataOffset(record, paddedLength);

        // The record's size must equal the header size plus the padded payload length.
        TraceWriter.assertTrue(record.getSize() - paddedLength == getHeaderSize());

        // The header is written first so that it comes before the buffered payload in the stream.
        writeContent(writer, record);

        byte[] bytes = buffer.toArray();
        stream.write(bytes, 0, length);

        if (modLength != 0)
        {
            for (int i = 0; i < 4 - modLength; i++)
                stream.writeByte((byte) 0);
        }

        return completed;
    }
}
