/*
 * Holds the fixed header that DibImage.toBytes writes in front of a bitmap: a type word, the total
 * file size, two reserved words and the offset at which pixel data starts. The caller sets size
 * and offset, then calls writeTo to emit the fields in order. Equality and hashing compare all
 * five fields, so two headers with the same values match.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.ms.System.Int16Formatter;
import com.aspose.slides.ms.System.ObjectHelper;

public class BitmapFileHeader {
    public BitmapFileHeader() {
        // Every new header starts with this type value, and it only changes if setType is called.
        setType((short) 19778);
    }

    private short type;

    public final short getType() {
        return type;
    }

    public final void setType(short value) {
        type = value;
    }

    private int size;

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }

    /**
     * Neither reserved field has a setter, so both stay 0 and writeTo always emits zeros for them.
     */
    private short reserved1;

    public final short getReserved1() {
        return reserved1;
    }

    private short reserved2;

    public final short getReserved2() {
        return reserved2;
    }

    private int offBits;

    public final void setOffBits(int value) {
        offBits = value;
    }

    public final int getOffBits() {
        return offBits;
    }

    /**
     * Emits 2 + 4 + 2 + 2 + 4 = 14 bytes in declaration order, which is why DibImage adds 14 when
     * it computes the file length and the pixel offset.
     */
    public final void writeTo(EscherOutputStream w) {
        w.writeShort(getType());
        w.writeInt(getSize());
        w.writeShort(getReserved1());
        w.writeShort(getReserved2());
        w.writeInt(getOffBits());
    }

    protected final boolean isSameAs(BitmapFileHeader other) {
        return
                getType() == other.getType() && getSize() == other.getSize() && getReserved1() == other.getReserved1() &&
                        getReserved2() == other.getReserved2() && getOffBits() == other.getOffBits();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // header even with equal fields.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return isSameAs((BitmapFileHeader) obj);
    }

    @Override
    public int hashCode() {
        return
                ((((((Int16Formatter.toInt(getType()) * 397 ^ getSize()) * 397) ^ Int16Formatter.toInt(getReserved1())) * 397) ^
                        Int16Formatter.toInt(getReserved2())) * 397) ^ getOffBits();
    }
}
