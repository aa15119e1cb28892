/*
 * Holds a color as three byte channels and a packed int, with red in bits 0–7, green in bits 8–15
 * and blue in bits 16–23. The channel setters and the int constructor keep the bytes and the
 * packed value in step. The reserved byte is stored on its own and never enters the packed value.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.ObjectHelper;

public class ColorRef extends EmfObject {
    private byte _reserved;

    public final byte getReserved() {
        return _reserved;
    }

    public final void setReserved(byte value) {
        _reserved = value;
    }

    private byte _red;

    public final byte getRed() {
        return _red;
    }

    public final void setRed(byte value) {
        _red = value;
        _value &= ~0x000000FF;
        // Masking with 0xFF stops sign extension: a red of (byte)0xC8 is -56, and without the mask
        // the shift would set every upper bit of the packed value.
        _value |= (value & 0xFF) << 0;
    }

    private byte _green;

    public final byte getGreen() {
        return _green;
    }

    public final void setGreen(byte value) {
        _green = value;
        _value &= ~0x0000FF00;
        _value |= (value & 0xFF) << 8;
    }

    private byte _blue;

    public final byte getBlue() {
        return _blue;
    }

    public final void setBlue(byte value) {
        _blue = value;
        _value &= ~0xFF0000;
        _value |= (value & 0xFF) << 16;
    }

    private int _value;

    public final int getValue() {
        return _value;
    }

    public ColorRef() {
    }

    /**
     * For example, 0x00336699 gives red 0x99, green 0x66 and blue 0x33. Bits 24–31 stay in the
     * packed value but are not copied to the reserved byte.
     */
    public ColorRef(int value) {
        _value = value;
        _red = (byte) (value & 0xFF);
        _green = (byte) (value >> 8 & 0xFF);
        _blue = (byte) (value >> 16 & 0xFF);
    }

    protected final boolean SameAs(ColorRef obj) {
        return _reserved == obj._reserved && _red == obj._red && _green == obj._green && _blue == obj._blue && _value == obj._value;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.<Object>referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.<Object>referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this)) {
            return false;
        }
        return SameAs((ColorRef) obj);
    }

    @Override
    public int hashCode() {
        return (((Numbers.toInt(_reserved) * 397 ^ Numbers.toInt(_red)) * 397 ^ Numbers.toInt(_green)) * 397 ^ Numbers.toInt(_blue)) * 397 ^ _value;
    }
}
