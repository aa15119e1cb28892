/*
 * Stores a colour as separate red, green, blue and reserved bytes and also keeps a packed int,
 * argb, that toColor turns into an ArgbColor. Each colour setter updates its byte in argb as well,
 * so the packed value follows the last value set for each channel.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class RgbQuad extends ObjectBase {
    private byte red;
    private byte green;
    private byte blue;
    private byte reserved;
    /**
     * Starts as 0xFF000000: the top byte is all ones and the three colour bytes are zero. No
     * setter touches the top byte.
     */
    private int argb = -16777216;

    public final byte getRed() {
        return red;
    }

    public final void setRed(byte value) {
        red = value;
        int mask = -16711681;
        // XOR with all ones inverts the byte mask, clearing bits 16 to 23 before the new red is
        // ORed in. Starting from 0xFF000000, setRed(0x12) gives 0xFF120000.
        argb &= 0xff0000 ^ 0xFFFFFFFF;
        argb |= (value & 0xFF) << 16;
    }

    public final byte getGreen() {
        return green;
    }

    public final void setGreen(byte value) {
        green = value;
        int mask = -65281;
        argb &= 0xff00 ^ 0xFFFFFFFF;
        argb |= (value & 0xFF) << 8;
    }

    public final byte getBlue() {
        return blue;
    }

    public final void setBlue(byte value) {
        blue = value;
        int mask = -256;
        argb &= 0xff ^ 0xFFFFFFFF;
        argb |= value & 0xFF;
    }

    public final byte getReserved() {
        return reserved;
    }

    public final void setReserved(byte value) {
        // The reserved byte is not written into argb, so it never affects toColor, only equality,
        // hashing and toString.
        reserved = value;
    }

    public final ArgbColor toColor() {
        // Built from the packed argb field, not from the separate byte fields.
        return ArgbColor.fromArgb(argb);
    }

    @Override
    public java.lang.String toString() {
        return StringUtil.format("[Red: {0}, Green: {1}, Blue: {2}, Reserved: {3}]", red, green, blue, reserved);
    }

    protected final boolean isSameAs(RgbQuad other) {
        return red == other.red && green == other.green && blue == other.blue && reserved == other.reserved &&
                argb == other.argb;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return isSameAs((RgbQuad) obj);
    }

    @Override
    public int hashCode() {
        return
                (((((Numbers.toInt(red) * 397 ^ Numbers.toInt(green)) * 397) ^ Numbers.toInt(blue)) * 397 ^
                        Numbers.toInt(reserved)) * 397) ^ argb;
    }
}
