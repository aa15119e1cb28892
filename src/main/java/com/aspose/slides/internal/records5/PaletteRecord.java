/*
 * Holds a record with a fixed 16-byte payload: two unsigned 32-bit values, four single bytes and a
 * third unsigned 32-bit value, read and written in that order. The fields are kept as longs and
 * bytes. readContent fills them, the setters change them, and writeContent writes them back.
 * getDataSize gives the byte count that writeContent produces.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class PaletteRecord extends BaseRecord2 {
    public PaletteRecord() {
        getHeader().setType(0x2B09);
    }

    /**
     * Kept as long to hold an unsigned 32-bit value; only the low 32 bits are written.
     */
    private long m_FirstValue;
    private long m_SecondValue;
    private byte m_FirstByte;
    private byte m_SecondByte;
    private byte m_ThirdByte;
    private byte m_FourthByte;
    private long m_ThirdValue;

    @Override
    protected void readContent(StreamReader2 s) {
        m_FirstValue = s.readUInt32();
        m_SecondValue = s.readUInt32();
        m_FirstByte = s.readByte();
        m_SecondByte = s.readByte();
        m_ThirdByte = s.readByte();
        m_FourthByte = s.readByte();
        m_ThirdValue = s.readUInt32();
    }

    @Override
    public void writeContent(EscherOutputStream s) {
        // Masking means a setter value outside the unsigned 32-bit range is written as its low 32
        // bits only.
        s.writeUInt32(m_FirstValue & 0xFFFFFFFFL);
        s.writeUInt32(m_SecondValue & 0xFFFFFFFFL);
        s.writeByte(m_FirstByte);
        s.writeByte(m_SecondByte);
        s.writeByte(m_ThirdByte);
        s.writeByte(m_FourthByte);
        s.writeUInt32(m_ThirdValue & 0xFFFFFFFFL);
    }

    @Override
    public int getDataSize() {
        // Must stay equal to the bytes written by writeContent, 16 in all; a change to one needs
        // the other.
        return 4 + 4 + 1 + 1 + 1 + 1 + 4;
    }

    public final long getFirstValue() {
        return m_FirstValue;
    }

    /**
     * No range check here; truncation happens only when the record is written.
     */
    public final void setFirstValue(long value) {
        m_FirstValue = value;
    }

    public final long getSecondValue() {
        return m_SecondValue;
    }

    public final void setSecondValue(long value) {
        m_SecondValue = value;
    }

    public final byte getFirstByte() {
        return m_FirstByte;
    }

    public final void setFirstByte(byte value) {
        m_FirstByte = value;
    }

    public final byte getSecondByte() {
        return m_SecondByte;
    }

    public final void setSecondByte(byte value) {
        m_SecondByte = value;
    }

    public final void setThirdByte(byte value) {
        m_ThirdByte = value;
    }

    public final void setFourthByte(byte value) {
        m_FourthByte = value;
    }
}
