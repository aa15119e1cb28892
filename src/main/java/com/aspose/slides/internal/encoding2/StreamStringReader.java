/*
 * Reads exactly count bytes from a Stream2 and decodes them with the Encoding fixed at
 * construction; readString is readBytes followed by a decode over the whole buffer, so both share
 * one length check.
 */
package com.aspose.slides.internal.encoding2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.errors.ApplicationException2;

public class StreamStringReader {
    private final Encoding encoding;

    public StreamStringReader(Encoding encoding) {
        if (encoding == null)
            throw new ArgumentNullException("encoding");

        this.encoding = encoding;
    }

    public final byte[] readBytes(Stream2 input, int count) {
        if (input == null)
            throw new ArgumentNullException("input");

        byte[] bytes = new byte[count];

        // One read call must fill the buffer; a shorter read raises ApplicationException2 without
        // retrying, and a negative count fails earlier when the array is allocated.
        if (input.read(bytes, 0, count) != bytes.length)
            throw new ApplicationException2("Invalid bytes count.");

        return bytes;
    }

    public final String readString(Stream2 input, int count) {
        if (input == null)
            throw new ArgumentNullException("input");

        byte[] bytes = readBytes(input, count);
        return encoding.getString(bytes, 0, bytes.length);
    }

}
