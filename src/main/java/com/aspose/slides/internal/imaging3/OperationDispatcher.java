/*
 * Runs filter and effect tasks over a pixel area within one render context, and takes ownership of
 * the sink or processor it is given: each one is disposed after the run when it implements
 * IDisposable.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.RenderContext;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

public class OperationDispatcher {
    protected final RenderContext context;

    protected final RasterImage2 host;

    public OperationDispatcher(RasterImage2 host, RenderContext context) {
        this.host = host;
        this.context = context;
    }

    public final boolean isStaticContext() {
        return context.isStatic();
    }

    public final RenderContext getContext() {
        return context;
    }

    void dispatchFilter(IntRectangle pixelArea, PixelSink next) {
        final PixelSink sink = next;

        try {
            final FilterTask task = new FilterTask(context, sink);
            OperationRunner.run(pixelArea.copy(), task);

        }

        finally {
            // Disposal sits in finally, so the sink is released even when the task or the run
            // throws; callers must not use it after this method returns.
            if (TypeChecks.is(sink, IDisposable.class))
                ((IDisposable) sink).dispose();
        }

    }

    void dispatchEffect(IntRectangle pixelArea, RenderSettings settings, BlockProcessor processor) {
        final BlockProcessor blockProcessor = processor;

        try {
            final EffectTask task = new EffectTask(context, blockProcessor, settings);

            OperationRunner.run(pixelArea.copy(), task);

        }

        finally {
            // The processor follows the same rule: it is disposed whether or not the run succeeds.
            if (TypeChecks.is(blockProcessor, IDisposable.class))
                ((IDisposable) blockProcessor).dispose();
        }

    }

}
