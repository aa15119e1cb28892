/*
 * Holds a small bitmap header with 16-bit width and height, plus the planes, bit count and header
 * size kept by ImageHeader. write serializes these values in a fixed order, and equals/hashCode
 * compare two headers by value.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.ms.System.Int32Helper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class BitmapInfo extends ImageHeader {
    private int width;
    private int height;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    @Override
    public void write(EscherOutputStream stream) {
        // Fields are written in a fixed order: the 32-bit header size, then 16-bit width, height
        // and planes, then the low 16 bits of the bit count.
        stream.writeUInt32(getHeaderSize());
        stream.writeUInt16(width);
        stream.writeUInt16(height);
        stream.writeUInt16(getPlanes());
        stream.writeUInt16(getBitCount() & 0xffff);
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, Width: {1}, Height: {2}", super.toString(), width, height);
    }

    protected final boolean isEqualTo(BitmapInfo other) {
        return width == other.width && height == other.height && getPlanes() == other.getPlanes() && getBitCount() == other.getBitCount() && getHeaderSize() == other.getHeaderSize();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // The exact runtime type is compared, so a subclass instance never equals a plain
        // BitmapInfo, even when every field matches.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((BitmapInfo) obj);
    }

    @Override
    public int hashCode() {
        // Only width and height feed the hash; objects equal under isEqualTo share both values, so
        // they still hash alike.
        return (Int32Helper.getHashCode(width) * 397) ^ Int32Helper.getHashCode(height);
    }
}
