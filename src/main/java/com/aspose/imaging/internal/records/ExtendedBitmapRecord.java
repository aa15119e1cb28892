/*
 * Describes a pen built from a FillSpec, height and width values, an int array and an optional
 * PaintImage, stored at an object slot when executed. The wire form is the index, a packed offset
 * and size, an unpacked offset and size, height, width, the FillSpec's full encoding, a counted
 * int array, then the image bytes. Image offsets are relative to a base 8 bytes before the
 * payload. A packed offset of zero marks the image as absent, on both read and write. Records are
 * either read from a buffer or built from a StrokeStyle, which leaves the image empty.
 */
package com.aspose.imaging.internal.records;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.font2.StrokeStyle;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metafiletext.Pen2;
import com.aspose.imaging.internal.records2.Record;

import java.io.IOException;

public final class ExtendedBitmapRecord extends Record {

    int index;
    int height;
    int widthValue;
    FillSpec map;
    int[] indices;
    PaintImage image;

    public ExtendedBitmapRecord() {
    }

    /**
     * Built this way the record has no image, so writeData emits zero offsets and sizes and
     * getPayloadSize adds no image bytes.
     */
    public ExtendedBitmapRecord(StrokeStyle strokeStyle, int index) {
        this.index = index;
        map = strokeStyle.getFillSpec();
        image = null;
        height = strokeStyle.getHeight();
        widthValue = strokeStyle.getWidth();
        indices = strokeStyle.getIndices();
    }

    @Override
    public void applyIndices(int[] indices) {
        index = this.lookup(indices, index);
    }

    @Override
    public void read(byte[] buf, int offset, int sizeLimit) throws ImageException2, IOException {
        // Image offsets read below are measured from this base, not from the current read
        // position.
        int baseOffset = offset - 8;
        index = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int packedOffset = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int cbPacked = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int unpackedOffset = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int cbUnpacked = BinaryConverter.readInt(buf, offset);
        offset += 4;

        height = BinaryConverter.readInt(buf, offset);
        offset += 4;
        widthValue = BinaryConverter.readInt(buf, offset);
        offset += 4;
        map = new FillSpec();
        offset += map.readFull(buf, offset);

        int numPaths = BinaryConverter.readInt(buf, offset);
        offset += 4;
        // The count is checked against the bytes left in the buffer before allocating, so a
        // negative or oversized value fails with IOException instead of allocating a huge array or
        // reading past the end.
        if (numPaths < 0 || numPaths > (buf.length - offset) / 4) {
            throw new IOException("Invalid path count: " + numPaths);
        }
        indices = new int[numPaths];
        for(int i = 0; i < numPaths; i++) {
            indices[i] = BinaryConverter.readInt(buf, offset);
            offset += 4;
        }


        // A zero packed offset means no image was stored, and image stays null.
        if (packedOffset > 0) {
            image = new PaintImage();
            image.read(buf, baseOffset + packedOffset, cbPacked, baseOffset + unpackedOffset, cbUnpacked);
        }
    }

    @Override
    public int getType() {
        return 95;
    }

    @Override
    public int getPayloadSize() {
        int numPaths = indices == null ? 0 : indices.length;
        // Eight 4-byte fields: the seven fixed ones plus the path count.
        return 8 * 4
                + (map != null ? map.sizeFull() : 0)
                + numPaths * 4
                + (image != null ? image.getByteSize() : 0);
    }

    @Override
    public int writeData(byte[] buf, int offset) {
        int baseOffset = offset - 8;
        BinaryConverter.writeInt(buf, offset, index);
        offset += 4;
        int packedOffset = 0;
        int packedSize = 0;
        int unpackedOffset = 0;
        int unpackedSize = 0;
        if (image != null) {
            // The image follows the 8 bytes before the payload, the 32 bytes of fixed fields and
            // count, the FillSpec and the array; for example, a 20-byte FillSpec and 3 indices
            // give 32 + 20 + 12 + 8 = 72.
            packedOffset = 8 * 4 + (map != null ? map.sizeFull() : 0) + (indices != null ? indices.length : 0) * 4 + 8;
            packedSize = image.getPackedSize();
            unpackedOffset = packedOffset + packedSize;
            unpackedSize = image.getUnpackedSize();
        }
        BinaryConverter.writeInt(buf, offset, packedOffset);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, packedSize);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, unpackedOffset);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, unpackedSize);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, height);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, widthValue);
        offset += 4;
        // map must be non-null at this point, even though getPayloadSize tolerates a null map.
        offset = map.writeFull(buf, offset);

        // A null array is written as a count of zero; image bytes are written only after a
        // non-null array and when an image was sized above.
        if (indices != null) {
            BinaryConverter.writeInt(buf, offset, indices.length);
            offset += 4;
            for(int i = 0; i < indices.length; i++) {
                BinaryConverter.writeInt(buf, offset, indices[i]);
                offset += 4;
            }

            if (packedOffset > 0) {
                offset = image.write(buf, offset);
            }
        } else {
            BinaryConverter.writeInt(buf, offset, 0);
            offset += 4;
        }

        return offset;
    }

    @Override
    protected void execute(RenderOperation op, Metafile metafile, int flags) throws ImageException2 {
        // Pen2 receives image, which is null when no image was stored.
        Pen2 pen = new Pen2(height, widthValue, map, indices, image);
        op.putObject(index, pen);
    }

    public PaintImage getBitmap() {
        return image;
    }
}
