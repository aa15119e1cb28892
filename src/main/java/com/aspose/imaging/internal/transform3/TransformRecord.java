/*
 * Record that sets the world transform outright. It reads and writes a 24-byte affine transform,
 * and when executed it replaces the renderer's world transform unless the renderer reports that
 * transform locked.
 */
package com.aspose.imaging.internal.transform3;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class TransformRecord extends Record {
    // 24 bytes for XForm wrapped transform
    AffineTransform transform;

    public TransformRecord() {
        super();
    }

    public TransformRecord(AffineTransform transform) {
        super();
        this.transform = transform;
    }

    @Override
    public void read(byte[] buffer, int startIndex, int count) throws ImageException2, IOException {
        //Read transform matrix
        this.transform = BinaryConverter.readAffineTransform(buffer, startIndex);
    }

    /**
     * EMR_SETWORLDTRANSFORM
     */
    @Override
    public int getType() {
        return 35;
    }

    @Override
    public int getPayloadSize() {
        return 24;
    }


    @Override
    public int writeData(byte[] buffer, int index) {
        BinaryConverter.writeAffineTransform(buffer, index, this.transform);
        // Returns the offset just past the payload: writing at 8 returns 32.
        return index + 24;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int frameIndex) throws ImageException2 {
        // While the world transform is locked, this record has no effect.
        if (!renderOperation.isWorldTransformLocked()) {
            renderOperation.setWorldTransform(this.transform);
        }
    }

}
