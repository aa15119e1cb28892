/*
 * One slot of HuffmanDecoder's lookup table. The decoder stores a code length, or a negated
 * sub-table width, in symbol, and the decoded value, or a sub-table start, in bitLength.
 */
package com.aspose.imaging.internal.huffman;

public class HuffmanLookupEntry
{
    private short bitLength;
    private short symbol;
    private short offset;

    public short getBitLength()
    {
        return bitLength;
    }

    public void setBitLength(short bitLength)
    {
        this.bitLength = bitLength;
    }

    public short getSymbol()
    {
        return symbol;
    }

    public void setSymbol(short value)
    {
        symbol = value;
    }

    public short getOffset()
    {
        return offset;
    }

    public void setOffset(short value)
    {
        offset = value;
    }
}
