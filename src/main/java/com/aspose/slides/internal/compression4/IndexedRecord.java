/*
 * Packs a 12-bit table index, a 3-bit type field and a 1-bit flag into one 16-bit word, unpacking
 * it on read and rebuilding it on write.
 */
package com.aspose.slides.internal.compression4;

class IndexedRecord extends Element2
{
    private long tableIndex;
    private byte typeBits;
    private byte flagBit;

    @Override
    void readFrom(com.aspose.slides.internal.streams.StreamReader2 reader)
    {
        // Bits 0-11: table index, bits 12-14: type bits, bit 15: flag bit.
        int bitField16 = (int)reader.readUInt16();
        // For the word 0xB123 this yields tableIndex 0x123, typeBits 3 and flagBit 1.
        tableIndex = (long)((((long)bitField16) & 0xFFF) & 0xFFFFFFFFL);
        typeBits = (byte)((bitField16 >> 12) & 0x7);
        flagBit = (byte)((bitField16 >> 15) & 0x1);
    }

    @Override
    void writeTo(com.aspose.slides.internal.streams.EscherOutputStream writer)
    {
        // The fields are added rather than masked, so tableIndex must stay below 0x1000, typeBits
        // below 8 and flagBit at 0 or 1 for them not to overlap; 0x123, 3 and 1 give 0xB123.
        int bitField16 = ((((int)(tableIndex & 0xffffL)) + ((typeBits & 0xFF) << 12)) + ((flagBit & 0xFF) << 15)) & 0xFFFF;
        writer.writeUInt16(bitField16);
    }

    public final long getTableIndex()
    {
        return tableIndex;
    }

    public final void setTableIndex(long value)
    {
        tableIndex = value;
    }

    public final void setTypeBits(byte value)
    {
        typeBits = value;
    }

    public final byte getFlagBit()
    {
        return flagBit;
    }

    public final void setFlagBit(byte value)
    {
        flagBit = value;
    }
}
