package com.aspose.slides.internal.path3;

import com.aspose.slides.internal.geometry6.PathSink;

/**
 * {@link PathCommands} implementation that writes the left contour directly to a
 * {@link PathSink}. Right contour segments are kept in a {@link Figure2} and
 * emitted when the figure is closed.
 */
public class DirectPathBuilder extends PathBuilder {

    public DirectPathBuilder(float flatness, PathSink sink, int startCap, int endCap, int join) {
        super(flatness, sink, startCap, endCap, join);
    }

    @Override
    public void appendPoint(float x, float y) {
        // Left-contour calls go straight to the sink and are never buffered.
        sink.moveTo(x, y);
    }

    @Override
    public void appendReversePoint(float x, float y) {
        sink.lineTo(x, y);
    }

    @Override
    public void appendQuadratic(float x0, float y0, float cx, float cy, float x2, float y2) {
        sink.quadTo(cx, cy, x2, y2);
    }

    @Override
    public void appendCubic(float x0, float y0, float cx0, float cy0, float cx1, float cy1, float x1, float y1) {
        sink.cubicTo(cx0, cy0, cx1, cy1, x1, y1);
    }

    @Override
    public void closeFigure() {
        // Only the right contour is buffered, so only it needs emitting here. The sink is closed
        // even when no figure exists.
        if (! figures.isEmpty()) {
            Figure2 current = currentFigure();
            emitRight(current);
            figures.clear(); // emitLeft is no-op
        }
        sink.close();
    }

    @Override
    protected void emitLeft(Figure2 figure) {
        // no-op
    }

}
