/*
 * Writes strings as encoded bytes, either bare or prefixed with their byte count as an unsigned
 * 32-bit value. Each code-page overload checks its arguments, resolves an Encoding through
 * EncodingUtils and delegates to the Encoding overload, which checks again and does the writing. A
 * null writer, value or encoding raises ArgumentNullException before anything is written.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.codepages.EncodingUtils;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.text.Encoding;

class StringWriter
{
    public static void writeString(EscherOutputStream writer, String value, Encoding encoding)
    {
        if (writer == null)
        {
            throw new ArgumentNullException("writer");
        }

        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (encoding == null)
        {
            throw new ArgumentNullException("encoding");
        }

        byte[] bytes = encoding.getBytes(value);
        // An empty result writes nothing. Bare strings carry no length, so callers such as
        // ReferenceEntry add their own zero terminators.
        if (bytes.length > 0)
        {
            writer.writeBytes(bytes);
        }
    }

    public static void writeString(EscherOutputStream writer, String value, int codePage)
    {
        if (writer == null)
        {
            throw new ArgumentNullException("writer");
        }

        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // The resolved encoding is not checked here; the delegated call rejects a null one.
        writeString(writer, value, EncodingUtils.getEncoding(codePage));
    }

    public static void writeLengthPrefixedString(EscherOutputStream writer, String value, Encoding encoding)
    {
        if (writer == null)
        {
            throw new ArgumentNullException("writer");
        }

        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (encoding == null)
        {
            throw new ArgumentNullException("encoding");
        }

        byte[] bytes = encoding.getBytes(value);
        // The prefix is the encoded byte count, not the character count, so with a one-byte
        // encoding "abc" writes 3 followed by three bytes. An empty string writes only a zero
        // prefix.
        writer.writeUInt32(((long) bytes.length) & 0xffffffffL);
        if (bytes.length > 0)
        {
            writer.writeBytes(bytes);
        }
    }

    public static void writeLengthPrefixedString(EscherOutputStream writer, String value, int codePage)
    {
        if (writer == null)
        {
            throw new ArgumentNullException("writer");
        }

        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        writeLengthPrefixedString(writer, value, EncodingUtils.getEncoding(codePage));
    }
}
