/*
 * Carries an object slot and a FillSpec. read and writeData use a 4-byte index followed by the
 * FillSpec's full encoding. On execution the spec is turned into a brush by createBrush, and the
 * brush is stored in the render operation under the slot. A record is either read from a buffer or
 * built from an existing FillSpec and index.
 */
package com.aspose.imaging.internal.records;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.records2.Record;

import java.io.IOException;

public final class ObjectRecord extends Record {

    int index;
    FillSpec data;

    public ObjectRecord() {
    }

    public ObjectRecord(FillSpec fillSpec, int index) {
        this.index = index;
        this.data = fillSpec;
    }

    @Override
    public void read(byte[] buf, int offset, int sizeLimit) throws ImageException2, IOException {
        index = BinaryConverter.readInt(buf, offset);
        offset += 4;

        data = new FillSpec();
        // readFull returns the bytes it consumed, which moves offset past the FillSpec.
        offset += data.readFull(buf, offset);
    }

    @Override
    public void applyIndices(int[] indices) {
        index = this.lookup(indices, index);
    }

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public int getPayloadSize() {
        // The size is the index plus the FillSpec's full encoding; data must be non-null here, in
        // writeData and in execute.
        return 4 + data.sizeFull();
    }

    @Override
    public int writeData(byte[] buf, int offset) {
        BinaryConverter.writeInt(buf, offset, index);
        offset += 4;
        offset = data.writeFull(buf, offset);
        return offset;
    }

    @Override
    public void execute(RenderOperation op, Metafile mtf, int flags) throws ImageException2 {
        op.putObject(index, data.createBrush());
    }
}
