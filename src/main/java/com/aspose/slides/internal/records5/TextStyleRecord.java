/*
 * Holds a 32-byte body made of an int flag word, six floats for ratio, skew and offset pairs, and
 * one unsigned 32-bit value, read and written in the same order. The floats are stored as raw bit
 * patterns, and the option accessors set and test single bits of the flag word.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.BitConverter;

public class TextStyleRecord extends BaseRecord2 {
    private int flags;
    private float ratioX;
    private float ratioY;
    private float skewX;
    private float skewY;
    private float offsetX;
    private float offsetY;
    private long extra;

    public TextStyleRecord() {
        getHeader().setRecordType(61751);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        // The flag word is read as a signed int and written back unchanged, so bits with no
        // accessor, such as bit 5, survive a round trip.
        flags = reader.readInt32();

        // Float values are stored as their raw 32-bit patterns.
        ratioX = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        ratioY = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        skewX = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        skewY = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        offsetX = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        offsetY = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        extra = reader.readUInt32();
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        writer.writeInt32(flags);

        // Converts each float to its bit pattern and masks it to unsigned. For example, 1.0f has
        // bits 0x3F800000 and is written as 1065353216, which readBody turns back into 1.0f.
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(ratioX), 0) & 0xFFFFFFFFl);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(ratioY), 0) & 0xFFFFFFFFl);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(skewX), 0) & 0xFFFFFFFFl);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(skewY), 0) & 0xFFFFFFFFl);

        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(offsetX), 0) & 0xFFFFFFFFl);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(offsetY), 0) & 0xFFFFFFFFl);

        // Only the low 32 bits of extra are written, so setExtra values outside 0 to 4294967295 do
        // not round-trip.
        writer.writeUInt32(extra & 0xFFFFFFFFl);
    }

    @Override
    public int getBodySize() {
        // One 4-byte flag word, six 4-byte floats and one 4-byte unsigned value.
        return 32;
    }

    public final float getRatioX() {
        return ratioX;
    }

    public final void setRatioX(float value) {
        ratioX = value;
    }

    public final float getRatioY() {
        return ratioY;
    }

    public final void setRatioY(float value) {
        ratioY = value;
    }

    /**
     * No range check is made on these values, so NaN or infinity is written as its bit pattern
     * like any other float.
     */
    public final float getSkewX() {
        return skewX;
    }

    public final void setSkewX(float value) {
        skewX = value;
    }

    public final float getSkewY() {
        return skewY;
    }

    public final void setSkewY(float value) {
        skewY = value;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(float value) {
        offsetX = value;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(float value) {
        offsetY = value;
    }

    public final long getExtra() {
        return extra;
    }

    public final void setExtra(long value) {
        extra = value;
    }

    /**
     * OptionN maps to bit N-1, so isOption1 tests mask 1, isOption2 mask 2 and isOption3 mask 4.
     */
    public final boolean isOption1() {
        return (flags & (1 << 0)) == (1 << 0);
    }

    public final void setOption1(boolean value) {
        if (value) {
            flags |= (1 << 0);
        } else {
            flags &= ~(1 << 0);
        }
    }

    public final boolean isOption2() {
        return (flags & (1 << 1)) == (1 << 1);
    }

    public final void setOption2(boolean value) {
        if (value) {
            flags |= (1 << 1);
        } else {
            flags &= ~(1 << 1);
        }
    }

    public final boolean isOption3() {
        return (flags & (1 << 2)) == (1 << 2);
    }

    public final void setOption3(boolean value) {
        if (value) {
            flags |= (1 << 2);
        } else {
            flags &= ~(1 << 2);
        }
    }

    /**
     * From option 4 on only setters exist: setOption4 switches mask 8 and setOption5 mask 16.
     */
    public final void setOption4(boolean value) {
        if (value) {
            flags |= (1 << 3);
        } else {
            flags &= ~(1 << 3);
        }
    }

    public final void setOption5(boolean value) {
        if (value) {
            flags |= (1 << 4);
        } else {
            flags &= ~(1 << 4);
        }
    }

    /**
     * The numbering skips option 6: setOption7 switches bit 6 (mask 64) and setOption8 bit 7 (mask
     * 128).
     */
    public final void setOption7(boolean value) {
        if (value) {
            flags |= (1 << 6);
        } else {
            flags &= ~(1 << 6);
        }
    }

    public final void setOption8(boolean value) {
        if (value) {
            flags |= (1 << 7);
        } else {
            flags &= ~(1 << 7);
        }
    }
}
