/*
 * Keeps a record body as a byte array. readBody fills it from the stream, and writeBody and
 * getBodySize report it back for output. getText and setText convert it to and from a string
 * through the shared TextCodec instance. A null array, the state before any read or setText,
 * counts as an empty body for writeBody and getBodySize.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.TextCodec;

public class BinaryDataRecord extends BaseRecord2 {

    private byte[] data;

    public BinaryDataRecord() {
        // 1039 is the type that RecordReader.createRecord maps to this class.
        getHeader().setRecordType(1039);
    }

    @Override
    protected void readBody(StreamReader2 streamReader2) {
        int length = getHeader().getLength();
        if (length < 0) {
            throw new Exception();
        }
        long remaining = remainingBytes(streamReader2);
        // The header length is trusted only up to the bytes left in the stream. Example: a length
        // of 100 with 60 bytes left reads 60. Math.max stops a position past the end from giving a
        // negative count.
        if (length > remaining) {
            length = (int) Math.max(0L, remaining);
        }
        data = streamReader2.readBytes(length);
    }

    private static long remainingBytes(StreamReader2 streamReader2) {
        long position = streamReader2.getStream().getPosition();
        // origin 2: relative to the end of the stream, origin 0: from the beginning
        streamReader2.getStream().seek(0L, 2);
        long end = streamReader2.getStream().getPosition();
        streamReader2.getStream().seek(position, 0);
        return end - position;
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        if (data != null) {
            writer.writeBytes(data);
        }
    }

    @Override
    public int getBodySize() {
        if (data == null) {
            return 0;
        }
        return data.length;
    }


    public final String getText() {
        return TextCodec.getInstance().decode(data);
    }

    public final void setText(String value) {
        data = TextCodec.getInstance().encode(value);
    }
}
