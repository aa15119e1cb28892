/*
 * Reads and writes a record with tag 12 that pairs a key string in the record's code page with a
 * second string, separated by the word 60. Lengths are read as 32-bit values and checked before
 * any bytes are taken.
 */
package com.aspose.slides.internal.compression4;

class CodedTextPairRecord extends ProjectRecord2
{
    private final int codePage;

    private long keyLength;
    private String keyText;

    private long valueLength;
    private String valueText;

    public CodedTextPairRecord(int codePage)
    {
        this.codePage = codePage;
    }

    @Override
    public int getTag()
    {
        return 12;
    }

    @Override
    protected void readBody(com.aspose.slides.internal.streams.StreamReader2 reader)
    {
        keyLength = reader.readUInt32();
        // Key lengths above 1015 bytes are rejected before reading, so a length of 1016 throws
        // FormatException2 without consuming the key.
        if (keyLength > 1015L)
        {
            throw new FormatException2();
        }
        keyText = ByteStrings.decode(reader.readBytes((int)keyLength), codePage);

        if (reader.readUInt16() != 60)
        {
            throw new FormatException2();
        }
        valueLength = reader.readUInt32();
        valueText = RecordReader.readEncodedString(reader, checkedLength(reader, valueLength), com.aspose.slides.internal.text.Encoding.getInstance());
    }

    /**
     * Guards a 32-bit length from the stream: it must not be negative or exceed the bytes left, so
     * a truncated record throws FormatException2 and the int cast happens only for lengths that
     * fit in the remaining stream.
     */
    private static int checkedLength(com.aspose.slides.internal.streams.StreamReader2 reader, long length)
    {
        long remaining = reader.getStream().getLength() - reader.getStream().getPosition();
        if (length < 0 || length > remaining)
        {
            throw new FormatException2();
        }
        return (int)length;
    }

    @Override
    protected void writeBody(com.aspose.slides.internal.streams.EscherOutputStream writer)
    {
        // The limit is checked against the stored keyLength, which only readBody sets.
        if (keyLength > 1015L)
        {
            throw new FormatException2();
        }

        StringWriter.writeLengthPrefixedString(writer, keyText, codePage);

        // The separator word is written between the two strings, matching the value readBody
        // requires.
        writer.writeUInt16(60);
        StringWriter.writeEncodedString(writer, valueText, com.aspose.slides.internal.text.AsciiEncoding.getInstance());
    }
}
