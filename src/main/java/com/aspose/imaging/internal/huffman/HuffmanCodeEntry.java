/*
 * Holds one Huffman code while the lookup table is built: its bit length, which is read as an
 * unsigned byte, the symbol index it decodes to, and the code bits left-aligned in 32 bits.
 */
package com.aspose.imaging.internal.huffman;

public class HuffmanCodeEntry
{
    private byte codeLength;
    private short value;
    private long code;
    
    public byte getCodeLength()
    {
        return codeLength;
    }

    public void setCodeLength(byte value)
    {
        codeLength = value;
    }

    public short getValue()
    {
        return value;
    }

    public void setValue(short value)
    {
        this.value = value;
    }

    public long getCode()
    {
        return code;
    }

    public void setCode(long value)
    {
        // Masking keeps only the low 32 bits, so shifted codes behave as unsigned 32-bit values.
        this.code = value & 0xFFFFFFFFL;
    }
}
