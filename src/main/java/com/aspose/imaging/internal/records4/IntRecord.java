/*
 * Record with type code 67 whose single inherited int, set by the constructor or by reading, is
 * passed to applyMode on the render operation when executed.
 */
package com.aspose.imaging.internal.records4;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.recordbase.IntRecordBase;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class IntRecord extends IntRecordBase {
    public IntRecord() {
    }

    public IntRecord(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 67;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int objectIndex)
            throws ImageException2 {
        renderOperation.applyMode(this.value);
    }
}
