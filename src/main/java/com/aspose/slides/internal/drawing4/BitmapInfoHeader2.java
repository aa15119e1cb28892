/*
 * Holds a fuller bitmap header: signed 32-bit width and height, compression, image size,
 * resolution and color counts, on top of ImageHeader's planes, bit count and header size. The
 * width and height setters validate their input, write emits every field in a fixed binary order,
 * and equals/hashCode compare headers by value.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.imaging.CompressionType;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class BitmapInfoHeader2 extends ImageHeader {
    private int width;
    private int height;
    private long compression;
    private long imageSize;
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    private long colorUsed;
    private long colorImportant;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        // Width must be at least 1; zero or a negative value throws ArgumentException and leaves
        // the old width in place.
        if (value <= 0) {
            throw new ArgumentException("This value MUST be positive.");
        }
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        // Only zero is rejected for height; negative heights are accepted, so callers must not
        // assume the height is positive.
        if (value == 0) {
            throw new ArgumentException("This value MUST NOT be zero.");
        }
        height = value;
    }

    public final long getCompression() {
        return compression;
    }

    public final void setCompression(long value) {
        compression = value;
    }

    public final long getImageSize() {
        return imageSize;
    }

    public final void setImageSize(long value) {
        imageSize = value;
    }

    public final int getXPelsPerMeter() {
        return xPelsPerMeter;
    }

    public final void setXPelsPerMeter(int value) {
        xPelsPerMeter = value;
    }

    public final int getYPelsPerMeter() {
        return yPelsPerMeter;
    }

    public final void setYPelsPerMeter(int value) {
        yPelsPerMeter = value;
    }

    public final long getColorUsed() {
        return colorUsed;
    }

    public final void setColorUsed(long value) {
        colorUsed = value;
    }

    public final long getColorImportant() {
        return colorImportant;
    }

    public final void setColorImportant(long value) {
        colorImportant = value;
    }

    @Override
    public void write(EscherOutputStream stream) {
        // The layout is the 32-bit header size, signed 32-bit width and height, two 16-bit values
        // (planes and the low bits of the bit count), then 32-bit compression, image size, both
        // resolutions, colors used and colors important.
        stream.writeUInt32(getHeaderSize());
        stream.writeInt32(width);
        stream.writeInt32(height);
        stream.writeUInt16(getPlanes());
        stream.writeUInt16(getBitCount() & 0xffff);
        // The mask keeps only the low 32 bits of compression so the value fits the unsigned 32-bit
        // slot.
        stream.writeUInt32(compression & 0xffffffffL);
        stream.writeUInt32(imageSize);
        stream.writeInt32(xPelsPerMeter);
        stream.writeInt32(yPelsPerMeter);
        stream.writeUInt32(colorUsed);
        stream.writeUInt32(colorImportant);
    }

    @Override
    public String toString() {
        // Compression is shown by its CompressionType name rather than as the raw number.
        return StringUtil.format("{0}, Width: {1}, Height: {2}, Compression: {3}, ImageSize: {4}, XPelsPerMeter: {5}, YPelsPerMeter: {6}, ColorUsed: {7}, ColorImportant: {8}", super.toString(), width, height, Enums.toEnumString(CompressionType.class, compression), imageSize, xPelsPerMeter, yPelsPerMeter, colorUsed, colorImportant);
    }

    protected final boolean isEqualTo(BitmapInfoHeader2 other) {
        return width == other.width && height == other.height && compression == other.compression && imageSize == other.imageSize && xPelsPerMeter == other.xPelsPerMeter && yPelsPerMeter == other.yPelsPerMeter && colorUsed == other.colorUsed && colorImportant == other.colorImportant && getPlanes() == other.getPlanes() && getBitCount() == other.getBitCount() && getHeaderSize() == other.getHeaderSize();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((BitmapInfoHeader2) obj);
    }

    @Override
    public int hashCode() {
        // Long fields are cast to int, which keeps their low 32 bits. Planes, bit count and header
        // size are left out, which still holds because equal headers agree on every hashed field.
        // Example: width 1 and height 2 give 1*397 ^ 2 = 399 before compression is folded in.
        int hashCode = width;
        hashCode = (hashCode * 397) ^ height;
        hashCode = (hashCode * 397) ^ (int) compression;
        hashCode = (hashCode * 397) ^ (int) imageSize;
        hashCode = (hashCode * 397) ^ xPelsPerMeter;
        hashCode = (hashCode * 397) ^ yPelsPerMeter;
        hashCode = (hashCode * 397) ^ (int) colorUsed;
        hashCode = (hashCode * 397) ^ (int) colorImportant;
        return hashCode;
    }
}
