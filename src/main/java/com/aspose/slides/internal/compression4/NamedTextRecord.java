/*
 * Reads and writes a record with tag 26 that holds a key decoded with the record's code page and
 * an ASCII value, separated by the word 50. Lengths are checked against the bytes left in the
 * stream, and the two-argument constructor builds a record ready to write.
 */
package com.aspose.slides.internal.compression4;

class NamedTextRecord extends ProjectRecord2
{
    private final int codePage;

    private long keyLength;
    private String keyText;

    private long valueLength;
    private String valueText;

    public NamedTextRecord(int codePage, String keyString)
    {
        this.codePage = codePage;
        // This constructor sets key and value to the same string; the one-argument form leaves
        // both null until readBody fills them.
        keyText = keyString;
        valueText = keyText;
    }

    public NamedTextRecord(int codePage)
    {
        this.codePage = codePage;
    }

    @Override
    public int getTag()
    {
        return 26;
    }

    @Override
    protected void readBody(com.aspose.slides.internal.streams.StreamReader2 reader)
    {
        keyLength = reader.readUInt32();
        keyText = ByteStrings.decode(reader.readBytes(checkedLength(reader, keyLength)), codePage);

        // A separator other than 50 makes readBody throw FormatException2 after the key has been
        // consumed.
        if (reader.readUInt16() != 50)
        {
            throw new FormatException2();
        }
        valueLength = reader.readUInt32();
        valueText = RecordReader.readEncodedString(reader, checkedLength(reader, valueLength), com.aspose.slides.internal.text.AsciiEncoding.getInstance());
    }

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
        StringWriter.writeLengthPrefixedString(writer, keyText, codePage);
        writer.writeUInt16(50);
        StringWriter.writeEncodedString(writer, valueText, com.aspose.slides.internal.text.AsciiEncoding.getInstance());
    }

    public final String getKeyText()
    {
        return keyText;
    }

    public final void setKeyText(String value)
    {
        // Only the key changes; a value set by the two-argument constructor keeps the old string.
        keyText = value;
    }
}
