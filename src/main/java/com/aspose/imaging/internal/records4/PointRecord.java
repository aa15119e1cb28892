/*
 * Point record with type code 26; executing it passes the read location's x and y to applyOffset
 * on the render operation.
 */
package com.aspose.imaging.internal.records4;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.recordbase.PointRecordBase;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class PointRecord extends PointRecordBase {
    @Override
    public int getType() {
        return 26;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int objectIndex)
            throws ImageException2 {
        renderOperation.applyOffset(this.location.x, this.location.y);
    }
}
