/*
 * Holds a fixed 20-byte body made of an int flag word, three floats and one unsigned 32-bit value,
 * read and written in the same order. The floats travel as raw bit patterns through BitConverter,
 * and three setters switch single bits of the flag word.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.BitConverter;

public class ImageRecord extends BaseRecord2 {
    private int flags;
    private float scaleX;
    private float scaleY;
    private float rotation;
    private long cropColor;

    public ImageRecord() {
        getHeader().setRecordType(61752);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        flags = reader.readInt32();
        // Float values are stored as their raw 32-bit patterns.
        scaleX = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        scaleY = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        rotation = BitConverter.toSingle(BitConverter.getBytes(reader.readUInt32()), 0);
        cropColor = reader.readUInt32();
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        writer.writeInt32(flags);

        // Reinterprets the float bits as an int and masks the result to unsigned. For example,
        // -1.0f has bits 0xBF800000, a negative int that masks to 3212836864, so writeUInt32 gets
        // a value between 0 and 4294967295.
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(scaleX), 0) & 0xFFFFFFFFl);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(scaleY), 0) & 0xFFFFFFFFl);
        writer.writeUInt32(BitConverter.toInt32(BitConverter.getBytes(rotation), 0) & 0xFFFFFFFFl);

        writer.writeUInt32(cropColor & 0xFFFFFFFFl);
    }

    @Override
    public int getBodySize() {
        // Five 4-byte fields; this must change together with readBody and writeBody.
        return 20;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final void setScaleX(float value) {
        scaleX = value;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final void setScaleY(float value) {
        scaleY = value;
    }

    public final float getRotation() {
        return rotation;
    }

    public final void setRotation(float value) {
        rotation = value;
    }

    /**
     * Bit 0 is locked, bit 1 visible and bit 2 selected; RectRecord2 puts locked and visible in
     * the opposite order.
     */
    public final void setLocked(boolean value) {
        if (value) {
            flags |= (1 << 0);
        } else {
            flags &= ~(1 << 0);
        }
    }

    public final void setVisible(boolean value) {
        if (value) {
            flags |= (1 << 1);
        } else {
            flags &= ~(1 << 1);
        }
    }

    public final void setSelected(boolean value) {
        if (value) {
            flags |= (1 << 2);
        } else {
            flags &= ~(1 << 2);
        }
    }
}
