/*
 * Record that changes the world transform by a transform plus an int mode. Its payload is the
 * 24-byte transform followed by a 4-byte mode, 28 bytes in all. When executed it passes both to
 * the renderer's modifyWorldTransform unless the world transform is locked.
 */
package com.aspose.imaging.internal.transform3;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class WorldTransformWithMode extends Record {
    // 24 bytes for XForm wrapped transform
    AffineTransform transform;

    /**
     * Mode code read and written as is; this record does not check its value.
     */
    int mode;

    @Override
    public void read(byte[] buffer, int startIndex, int count) throws ImageException2, IOException {
        int index = startIndex;
        this.transform = BinaryConverter.readAffineTransform(buffer, index);
        index = index + 24;
        this.mode = BinaryConverter.readInt(buffer, index);
        index = index + 4;
    }

    /**
     * EMR_MODIFYWORLDTRANSFORM
     */
    @Override
    public int getType() {
        return 36;
    }

    @Override
    public int getPayloadSize() {
        return 28;
    }


    @Override
    public int writeData(byte[] buffer, int index) {

        BinaryConverter.writeAffineTransform(buffer, index, this.transform);
        index = index + 24;

        // The mode sits at index plus 24, so writing at 8 puts it at 32 and returns 36.
        BinaryConverter.writeInt(buffer, index, this.mode);

        index = index + 4;
        return index;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int frameIndex) throws ImageException2 {
        // While locked, neither the transform nor the mode is applied.
        if (!renderOperation.isWorldTransformLocked()) {
            renderOperation.modifyWorldTransform(this.transform, this.mode);
        }
    }
}
