/*
 * Rectangle record with type code 29; executing it applies the read bounds to the render operation
 * with mode 4. Unlike RectangleRecord, the bounds are passed as read, so a negative width or
 * height is not flipped first.
 */
package com.aspose.imaging.internal.records4;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.recordbase.RectangleRecordBase;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class FlagRecord extends RectangleRecordBase {
    @Override
    public int getType() {
        return 29;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int objectIndex)
            throws ImageException2 {
        renderOperation.applyRectangle(this.bounds, 4);
    }
}
