/*
 * A segment stroker whose close does nothing, so state and output stay as they are.
 */
package com.aspose.imaging.internal.stroke2;

import com.aspose.imaging.internal.stroking.StrokeContext;

public class NullStroker extends SegmentStroker {

    public NullStroker(StrokeContext output) {
        super(output);
    }

    @Override
    public void close() {
        // nothing to do on close
    }
}
