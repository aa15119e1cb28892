/*
 * Collects a stroke's contour as a list of Figure2 objects and later writes them to a PathSink.
 * Append calls go to the last figure, which is created on demand, and closeFigure starts a new
 * one. strokeOutline builds start and end outlines through LineCapFactory and flushes the figures
 * around each outline's emit. On flush, each figure's left list is written forward and its right
 * list in reverse, with a close after each non-empty figure, and the list is then cleared.
 */
package com.aspose.slides.internal.path3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry3.LineCapFactory;
import com.aspose.slides.internal.geometry3.Outline;
import com.aspose.slides.internal.geometry6.PathSink;

import java.awt.geom.IllegalPathStateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class to create path geometries.
 */
public abstract class PathBuilder implements PathCommands {

    /**
     * Used here only to pass to LineCapFactory.
     */
    private final float flatness;
    protected final PathSink sink;
    protected final int startCap;
    protected final int endCap;
    protected final int join;
    /**
     * The last entry is the figure that append calls write to; emitFigures empties the list.
     */
    protected final List<Figure2> figures = new ArrayList<Figure2>();

    protected PathBuilder(float flatness, PathSink sink, int startCap, int endCap, int join) {
        this.flatness = flatness;
        this.sink = sink;
        this.startCap = startCap;
        this.endCap = endCap;
        this.join = join;
    }

    /**
     * firstFigure fails when no figure exists yet, whereas the append methods create one.
     */
    @Override
    public void prependPoint(float x, float y) {
        Figure2 figure2 = firstFigure();
        figure2.prependLeft(PathSegment.moveTo(x, y));
    }

    @Override
    public void prependReversePoint(float x, float y) {
        Figure2 figure2 = firstFigure();
        figure2.prependRight(PathSegment.lineTo(x, y));
    }

    @Override
    public void appendPoint(float x, float y) {
        currentFigure().appendLeft(PathSegment.moveTo(x, y));
    }

    @Override
    public void appendReversePoint(float x, float y) {
        currentFigure().appendLeft(PathSegment.lineTo(x, y));
    }


    @Override
    public void appendQuadratic(float x0, float y0, float cx, float cy, float x2, float y2) {
        currentFigure().appendLeft(PathSegment.quadTo(cx, cy, x2, y2));
    }

    @Override
    public void appendCubic(float x0, float y0, float cx0, float cy0, float cx1, float cy1, float x1, float y1) {
        currentFigure().appendLeft(PathSegment.cubicTo(cx0, cy0, cx1, cy1, x1, y1));
    }

    @Override
    public void appendRightPoint(float x, float y) {
        currentFigure().appendRight(PathSegment.lineTo(x, y));
    }

    /**
     * The segment ends at (x1, y1) because the right list is written backwards, so this curve is
     * drawn from the previous point toward (x1, y1).
     */
    @Override
    public void appendReverseQuadratic(float x1, float y1, float cx1, float cy1, float x2, float y2) {
        currentFigure().appendRight(PathSegment.quadTo(cx1, cy1, x1, y1));
    }

    /**
     * The control points are stored in swapped order so the curve traces correctly when the right
     * list is replayed in reverse.
     */
    @Override
    public void appendReverseCubic(float x1, float y1, float cx1, float cy1, float cx2, float cy2, float x2, float y2) {
        currentFigure().appendRight(PathSegment.cubicTo(cx2, cy2, cx1, cy1, x1, y1));
    }

    /**
     * Nothing is written to the sink here; later appends go to the new figure.
     */
    @Override
    public void closeFigure() {
        addFigure();
    }

    /**
     * Both outlines are prepared and traced before either emits. emitFigures runs before each
     * outline's emit and once after the last, so whatever figures exist at each point are written
     * and cleared in that order.
     */
    @Override
    public void strokeOutline(PointF2 pointT0,
                              PointF2 pointT1,
                              PointF2 pointT2,
                              PointF2 pointT3,
                              PointF2 pointT4,
                              PointF2 pointT5) {
        if (figures.isEmpty()) {
            return;
        }
        Outline outlineStart = LineCapFactory.create(flatness, true, startCap, join, this,
                pointT0, pointT1, pointT2, pointT3, pointT4, pointT5);
        Outline outlineEnd = LineCapFactory.create(flatness, false, endCap, join, this,
                pointT0, pointT1, pointT2, pointT3, pointT4, pointT5);
        outlineStart.prepare();
        outlineEnd.prepare();
        outlineStart.trace();
        outlineEnd.trace();
        emitFigures();
        outlineStart.emit();
        emitFigures();
        outlineEnd.emit();
        emitFigures();
    }

    @Override
    public Figure2 firstFigure() {
        return figures.get(0);
    }

    @Override
    public Figure2 lastFigure() {
        return figures.get(figures.size() - 1);
    }

    protected Figure2 currentFigure() {
        if (figures.isEmpty()) {
            addFigure();
        }
        return figures.get(figures.size() - 1);
    }

    protected void addFigure() {
        figures.add(new Figure2());
    }

    /**
     * isNonEmpty is computed before emitting because emitLeft and emitRight remove each segment as
     * they write it, so the sizes would be zero afterward.
     */
    protected void emitFigures() {
        for (Figure2 figure2 : figures) {
            boolean isNonEmpty = figure2.getLeftSegments().size() > 0 || figure2.getRightSegments().size() > 0;
            emitLeft(figure2);
            emitRight(figure2);
            if (isNonEmpty) {
                sink.close();
            }
        }
        figures.clear();
    }

    protected void emitLeft(Figure2 figure2) {
        Iterator<PathSegment> iterator = figure2.getLeftSegments().iterator();
        while (iterator.hasNext()) {
            PathSegment item = iterator.next();
            item.emitTo(sink);
            iterator.remove();
        }
    }

    /**
     * Walks the right list from last to first and removes each segment once it is written.
     */
    protected void emitRight(Figure2 figure2) {
        Iterator<PathSegment> iterator = figure2.getRightSegments().descendingIterator();
        while (iterator.hasNext()) {
            PathSegment item = iterator.next();
            try {
                item.emitTo(sink);
            } catch (IllegalPathStateException x) {
                // emit the segment's end point as a move (type 2) first, then the segment itself
                int savedType = item.getType();
                // The type is restored afterwards so the segment is then emitted with its own
                // kind.
                item.setType(2);
                item.emitTo(sink);
                item.setType(savedType);
                item.emitTo(sink);
            }
            iterator.remove();
        }
    }
}
