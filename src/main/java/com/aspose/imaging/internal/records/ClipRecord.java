/*
 * Holds an object slot and a ClipRegion body, read and written as a 4-byte index followed by the
 * region's own encoding. applyIndices remaps the slot through the inherited lookup before writing.
 */
package com.aspose.imaging.internal.records;

import com.aspose.imaging.internal.font2.ClipRegion;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.records2.Record;

import java.io.IOException;

public final class ClipRecord extends Record {

    int index;
    ClipRegion body;

    @Override
    public void read(byte[] buf, int offset, int sizeLimit) throws ImageException2, IOException {
        index = BinaryConverter.readInt(buf, offset);
        offset += 4;

        body = new ClipRegion();
        // readFrom returns the number of bytes it consumed, which moves offset past the region.
        offset += body.readFrom(buf, offset);
    }

    @Override
    public void applyIndices(int[] indices) {
        index = this.lookup(indices, index);
    }

    @Override
    public int getType() {
        return 49;
    }

    @Override
    public int getPayloadSize() {
        // A missing body counts as zero bytes here, but writeData calls body.writeTo directly, so
        // body must be set before writing.
        return 4 + (body != null ? body.byteSize() : 0);
    }

    @Override
    public int writeData(byte[] buf, int offset) {
        BinaryConverter.writeInt(buf, offset, index);
        offset += 4;

        offset = body.writeTo(buf, offset);
        return offset;
    }
}
