/*
 * Holds raw bitmap bits along with their offset, size, depth and plane count. toStream converts
 * them to a Bitmap by serializing this object as a bits record and decoding that record back as an
 * image.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.bitmap.records.BitsRecordWriter;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class ImageData extends ObjectBase {
    private short offsetX;
    private short offsetY;
    private short width;
    private short height;
    private byte depth;
    private byte planes;
    private byte[] data;

    public final short getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(short value) {
        offsetX = value;
    }

    public final short getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(short value) {
        offsetY = value;
    }

    public final short getWidth() {
        return width;
    }

    public final void setWidth(short value) {
        width = value;
    }

    public final short getHeight() {
        return height;
    }

    public final void setHeight(short value) {
        height = value;
    }

    public final byte getDepth() {
        return depth;
    }

    public final void setDepth(byte value) {
        depth = value;
    }

    public final byte getPlanes() {
        return planes;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    /**
     * Writes this object into an in-memory stream through BitsRecordWriter, then reads the bytes
     * back with ImageTypes.fromStream. The result is cast to Bitmap, so a stream decoded as
     * another image type fails with ClassCastException.
     */
    public final Bitmap toStream() {
        MemoryStream2 mStream = new MemoryStream2();

        try {
            EscherOutputStream escherStream = new EscherOutputStream(mStream);
            new BitsRecordWriter().writeBitsRecord(escherStream, this);
            // The decoder must start at the first written byte, not at the end position the writer
            // leaves behind.
            mStream.setPosition(0L);
            Bitmap bitmap = (Bitmap) ImageTypes.fromStream(mStream);
            return bitmap;
        } finally {
            // The stream is disposed whether decoding succeeds or throws.
            if (mStream != null) {
                mStream.dispose();
            }
        }
    }
}
