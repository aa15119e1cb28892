/*
 * Pushes null onto the frame stack; a later DefaultContextHandler treats that null top as missing
 * and pushes a new Geometry.
 */
package com.aspose.slides.internal.statehandlers;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.StateHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;

public class NullStoreHandler extends StateHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        frame.push(null);
    }
}
