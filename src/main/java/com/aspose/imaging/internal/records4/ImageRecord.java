/*
 * Record with type code 75 that pairs an int value with an optional ColorTable and passes both to
 * applyColorTable when executed. read, getPayloadSize and writeData share one layout: a 4-byte
 * table size, the 4-byte value, then the table's own bytes. A null table is written with size 0
 * and no table bytes.
 */
package com.aspose.imaging.internal.records4;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.io.IOException;

public final class ImageRecord extends Record {
    int value;
    com.aspose.imaging.internal.font2.ColorTable image;

    public ImageRecord() {
    }

    public ImageRecord(com.aspose.imaging.internal.font2.ColorTable colorTable) {
        this.image = colorTable;
        // Records built from a table get the value 5.
        this.value = 5;
    }

    @Override
    public void read(byte[] bytes, int offset, int endIndex) throws ImageException2, IOException {
        // Skips the leading 4-byte size field. A table is read only if bytes remain before
        // endIndex after the value.
        int off = offset + 4;
        value = BinaryConverter.toInt32(bytes, off);
        off += 4;
        if (off < endIndex) {
            image = new com.aspose.imaging.internal.font2.ColorTable();
            int delta = image.read(bytes, off);
            off += delta;
        } else {
            image = null;
        }
    }

    @Override
    public int getType() {
        return 75;
    }

    @Override
    public int getPayloadSize() {
        // Two 4-byte fields plus the table, for example 8 + 40 = 48 for a table of size 40.
        return 8 + (image != null ? image.getSize() : 0);
    }

    @Override
    public int writeData(byte[] bytes, int offset) {
        BinaryConverter.putInt32(bytes, offset, image != null ? image.getSize() : 0);
        offset += 4;
        BinaryConverter.putInt32(bytes, offset, value);
        offset += 4;
        if (image != null) {
            offset = image.write(bytes, offset);
        }
        return offset;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int objectIndex)
            throws ImageException2 {
        renderOperation.applyColorTable(image, value);
    }
}
