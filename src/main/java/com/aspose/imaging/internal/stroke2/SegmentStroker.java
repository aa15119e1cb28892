/*
 * Base for strokers that never join segments: every applyJoin restarts the side with a move to the
 * offset current point, so its edges stay apart.
 */
package com.aspose.imaging.internal.stroke2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.np.MarginBox;
import com.aspose.imaging.internal.stroking.StrokeContext;
import com.aspose.imaging.internal.stroking.SubPath;

public abstract class SegmentStroker extends OutlineStroker {

    public SegmentStroker(StrokeContext output) {
        super(output);
    }

    @Override
    protected void applyJoin(SubPath side, PathPoint dir, MarginBox margin) {
        offsetSegment(side, dir, margin);
    }
}
