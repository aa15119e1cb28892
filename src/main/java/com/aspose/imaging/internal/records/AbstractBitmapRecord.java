/*
 * Reads, sizes and writes a record holding a position pair and an embedded PaintImage. On
 * execution it wraps the image in a TexturePenStyle and stores it in the render operation's object
 * table under the slot held in left. The image data follows six 4-byte fields and is located by
 * offset and size pairs measured from a base 8 bytes before the payload, so read and writeData
 * must keep that layout in step. Subclasses supply only the type code and, optionally,
 * constructors that fill the fields.
 */
package com.aspose.imaging.internal.records;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metafiletext.TexturePenStyle;
import com.aspose.imaging.internal.records2.Record;

import java.io.IOException;
import java.util.Arrays;

public abstract class AbstractBitmapRecord extends Record {

    /**
     * Doubles as the object-table slot: applyIndices remaps it and execute stores the pen under
     * it.
     */
    int left;
    int top;
    PaintImage bitmap;

    @Override
    public void read(byte[] buf, int offset, int sizeLimit) throws ImageException2, IOException {
        // The packed and unpacked offsets read below are relative to this base, 8 bytes before the
        // payload, not to the current position.
        int startOffset = offset - 8;
        left = BinaryConverter.readInt(buf, offset);
        offset += 4;
        top = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int packedOffset = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int cbPacked = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int unpackedOffset = BinaryConverter.readInt(buf, offset);
        offset += 4;
        int cbUnpacked = BinaryConverter.readInt(buf, offset);
        offset += 4;

        // A fresh PaintImage is built on every read, so any earlier bitmap is replaced.
        bitmap = new PaintImage();
        bitmap.read(buf, startOffset + packedOffset, cbPacked, startOffset + unpackedOffset, cbUnpacked);
    }

    @Override
    public int getPayloadSize() {
        // Six 4-byte fields (left, top and two offset/size pairs) come before the image bytes.
        return 6 * 4 + this.bitmap.getByteSize();
    }

    @Override
    public void applyIndices(int[] indices) {
        left = this.lookup(indices, left);
    }

    @Override
    public int writeData(byte[] buf, int offset) {
        int startOffset = offset - 8;
        BinaryConverter.writeInt(buf, offset, left);
        offset += 4;
        BinaryConverter.writeInt(buf, offset, top);
        offset += 4;
        // With no bitmap, all four offset and size fields are written as zero and no image bytes
        // follow.
        if (bitmap == null) {
            Arrays.fill(buf, offset, offset + 16, (byte) 0);
            offset += 16;  // four zero values
        } else {
            // 32 is the 8 bytes before the payload plus the 24 bytes of fixed fields, so the
            // packed data starts right after them; for example, a packed size of 100 puts the
            // unpacked data at 132.
            int bitmapPackedOffset = 32;
            int bitmapPackedSize = bitmap.getPackedSize();
            int bitmapUnpackedOffset = bitmapPackedOffset + bitmapPackedSize;
            int bitmapUnpackedSize = bitmap.getUnpackedSize();

            BinaryConverter.writeInt(buf, offset, bitmapPackedOffset);
            offset += 4;
            BinaryConverter.writeInt(buf, offset, bitmapPackedSize);
            offset += 4;
            BinaryConverter.writeInt(buf, offset, bitmapUnpackedOffset);
            offset += 4;
            BinaryConverter.writeInt(buf, offset, bitmapUnpackedSize);
            offset += 4;
            offset = bitmap.write(buf, offset);
        }
        return offset;
    }

    @Override
    public void execute(RenderOperation op, Metafile mtf, int flags) throws ImageException2 {
        // The pen is rebuilt from the decoded image each time the record runs, so bitmap must be
        // set by read or a constructor first.
        TexturePenStyle pen = new TexturePenStyle(bitmap.getImage());
        op.putObject(left, pen);
    }

    public PaintImage getBitmap() {
        return bitmap;
    }
}
