/*
 * Dispatcher that builds the same tasks as the base class and runs them over a copy of the area,
 * but never disposes the sink or processor, so the caller keeps ownership and may reuse them.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.RenderContext;

/**
 * Dispatcher that runs the tasks without disposing the given sink or processor.
 */
public final class DirectDispatcher extends OperationDispatcher {
    public DirectDispatcher(RasterImage2 host, RenderContext context) {
        super(host, context);
    }

    @Override
    void dispatchFilter(IntRectangle pixelArea, PixelSink next) {
        final FilterTask task = new FilterTask(context, next);
        OperationRunner.run(pixelArea.copy(), task);
    }

    @Override
    void dispatchEffect(IntRectangle pixelArea, RenderSettings settings, BlockProcessor processor) {
        final EffectTask task = new EffectTask(context, processor, settings);
        OperationRunner.run(pixelArea.copy(), task);
    }
}
