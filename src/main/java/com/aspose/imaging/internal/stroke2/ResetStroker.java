/*
 * A segment stroker whose close resets the shared directions to (1, 0), clears each side's start
 * and end offsets, and then flushes the output.
 */
package com.aspose.imaging.internal.stroke2;

import com.aspose.imaging.internal.stroking.StrokeContext;
import com.aspose.imaging.internal.stroking.SubPath;

public class ResetStroker extends SegmentStroker {

    public ResetStroker(StrokeContext output) {
        super(output);
    }

    @Override
    public void close() {
        state.startDirection.setX(1f);
        state.startDirection.setY(0f);
        state.lastDirection.setX(1f);
        state.lastDirection.setY(0f);
        for (SubPath side : segments) {
            side.startOffsets.reset();
            side.endOffsets.reset();
        }
        flush();
    }
}
