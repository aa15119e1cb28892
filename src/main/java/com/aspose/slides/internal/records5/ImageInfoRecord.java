package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.BitConverter;

/**
 * Fixed-size record holding a display rectangle, two scale factors, a flags word and a compression
 * byte. The body is always 32 bytes: 4 flags, 6 floats of 4 bytes each, 1 compression byte and 3
 * padding bytes.
 */
public class ImageInfoRecord extends BaseRecord2 {
    /// <summary>
    /// Unknown flags field.
    /// </summary>
    private int flags;

    /// <summary>
    /// x coordinate of rectangle containing image part to display.
    /// </summary>
    private float x;

    /// <summary>
    /// y coordinate of rectangle containing image part to display.
    /// </summary>
    private float y;

    /// <summary>
    /// Horizontal size the rectangle containing the image part to display.
    /// </summary>
    private float width;

    /// <summary>
    /// Vertical size of the rectangle containing the image part to display.
    /// </summary>
    private float height;

    /// <summary>
    /// Horizontal scaling of image.
    /// </summary>
    private float scaleX;

    /// <summary>
    /// Vertical scaling of image.
    /// </summary>
    private float scaleY;

    /// <summary>
    /// Unknown compression flags field.
    /// </summary>
    private byte compression;

    /// <summary>
    /// Initializes a new instance of the <see cref="ImageInfoRecord"/> class.
    /// </summary>
    public ImageInfoRecord() { getHeader().setRecordType(61753); }

    /**
     Reads this instance from a stream.
     @param reader The reader.
     */
    @Override
    protected void read(StreamReader2 reader) {
        flags = reader.readInt();
        // Each float is read as a raw 32-bit pattern and reinterpreted bit for bit, not converted
        // numerically. This keeps NaN and sign bits as they were stored.
        x = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        y = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        width = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        height = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        scaleX = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        scaleY = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        compression = reader.readByte();
        // Consumes the 3 padding bytes so that exactly 32 bytes are read, matching size().
        reader.readBytes(3);
    }

    /**
     Writes this instance to the specified writer.
     @param writer The writer.
     */
    @Override
    public void write(EscherOutputStream writer) {
        writer.writeInt(flags);
        // This is the inverse of the read step. The float's bits are taken as an int, then widened
        // to an unsigned long so negative bit patterns survive writeUInt32.
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(x), 0) & 0xffffffffL);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(y), 0) & 0xffffffffL);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(width), 0) & 0xffffffffL);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(height), 0) & 0xffffffffL);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(scaleX), 0) & 0xffffffffL);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(scaleY), 0) & 0xffffffffL);
        writer.writeByte(compression);
        // Three zero padding bytes keep the written body at the 32 bytes reported by size().
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 0);
    }

    /**
     Returns the size of record.
     @return Size in bytes.
     */
    @Override
    public int size() { return 32; }

    /**
     Gets or sets x coordinate of rectangle containing image part to display.
     */
    public final float getX() {
        return x;
    }

    public final void setX(float value) {
        x = value;
    }

    /**
     Gets or sets y coordinate of rectangle containing image part to display.
     */
    public final float getY() {
        return y;
    }

    public final void setY(float value) {
        y = value;
    }

    /**
     Gets or sets horizontal size the rectangle containing the image part to display.
     */
    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    /**
     Gets or sets vertical size of the rectangle containing the image part to display.
     */
    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
    }

    /**
     Gets or sets horizontal scaling of image.
     */
    public final float getScaleX() {
        return scaleX;
    }

    public final void setScaleX(float value) {
        scaleX = value;
    }

    /**
     Gets or sets vertical scaling of image.
     */
    public final float getScaleY() {
        return scaleY;
    }

    public final void setScaleY(float value) {
        scaleY = value;
    }

    /**
     Gets or sets unknown compression flags field.
     */
    public final byte getCompression() {
        return compression;
    }

    public final void setCompression(byte value) {
        compression = value;
    }

    /**
     Gets or sets flag bit 0x0001.
     @return <c>true</c> if the image is clipped; otherwise, <c>false</c>.
     */
    public final boolean isClipped() {
        return (flags & 0x0001) == 0x0001;
    }

    /**
     * Only bit 0x0001 changes, and the other bits of the flags word are kept, including those
     * without accessors. The same holds for the setters of bits 0x0002, 0x0004 and 0x0008.
     */
    public final void setClipped(boolean value) {
        if (value) {
            flags |= 0x0001;
        } else {
            flags &= ~0x0001;
        }
    }

    /**
     Gets or sets flag bit 0x0002.
     @return <c>true</c> if this instance is stretched; otherwise, <c>false</c>.
     */
    public final boolean isStretched() {
        return (flags & 0x0002) == 0x0002;
    }

    public final void setStretched(boolean value) {
        if (value) {
            flags |= 0x0002;
        } else {
            flags &= ~0x0002;
        }
    }

    /**
     Gets or sets flag bit 0x0004.
     @return <c>true</c> if this instance is locked; otherwise, <c>false</c>.
     */
    public final boolean isLocked() {
        return (flags & 0x0004) == 0x0004;
    }

    public final void setLocked(boolean value) {
        if (value) {
            flags |= 0x0004;
        } else {
            flags &= ~0x0004;
        }
    }

    /**
     Gets or sets flag bit 0x0008.
     @return <c>true</c> if this instance is hidden; otherwise, <c>false</c>.
     */
    public final boolean isHidden() {
        return (flags & 0x0008) == 0x0008;
    }

    public final void setHidden(boolean value) {
        if (value) {
            flags |= 0x0008;
        } else {
            flags &= ~0x0008;
        }
    }
}
