/*
 * Makes sure the frame has a current geometry: when its top entry is null, pushes a new Geometry
 * and records the frame's current index.
 */
package com.aspose.slides.internal.statehandlers;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.handlers.StateHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;

public class DefaultContextHandler extends StateHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        // A null pushed by NullStoreHandler also counts as missing here, so a fresh Geometry goes
        // on top of it.
        if (frame.peek() == null) {
            frame.push(new Geometry());
            frame.setIndex(frame.getFrame().getCurrentIndex());
        }
    }
}
