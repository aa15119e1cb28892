/*
 * Builds a PathInfo by tracing a path twice. The first pass runs forward with the start cap. The
 * second runs on the reversed first result with the end cap, then reverses back. Each cap code
 * selects a tracer, and codes without one pass the path through unchanged. Bounds come from the
 * two passes' pens, and the four points from their start and end values.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathInfo;
import com.aspose.imaging.internal.stroke.StrokeStyle;

public class TracerFactory {
    public PathInfo buildPath(StrokeStyle strokeStyle, Path path) {
        PathInfo info = new PathInfo();
        // 1. Process trace of path.
        Tracer.TraceResult first = traceStart(strokeStyle, path);
        info.setBounds(first.pen);
        // 2. Process reversed path.
        Tracer.TraceResult second = traceEnd(strokeStyle, first.path);
        info.setStrokeBounds(second.pen);
        info.setPath(second.path);
        info.setStartPoint(first.start);
        info.setEndPoint(first.end);
        info.setMinPoint(second.start);
        info.setMaxPoint(second.end);
        return info;
    }

    private Tracer.TraceResult traceStart(StrokeStyle source, Path path) {
        StrokedPath customPath = null;
        // 255: custom cap
        if (source.getSource().getStartCap() == 255) {
            try {
                customPath = source.getSource().getCustomStartCap();
            } catch (ArgumentException ignored) {
            }
        }
        return traceWith(source, source.getSource().getStartCap(), customPath, path);
    }

    private Tracer.TraceResult traceEnd(StrokeStyle source, Path path) {
        Path reversed = path.reverse();
        StrokedPath customPath = null;
        // 255: custom cap
        if (source.getSource().getEndCap() == 255) {
            try {
                customPath = source.getSource().getCustomEndCap();
            } catch (ArgumentException ignored) {
            }
        }
        Tracer.TraceResult result = traceWith(source, source.getSource().getEndCap(), customPath, reversed);

        // Reversing back restores the original direction, and the end vector is negated because it
        // was measured along the reversed path.
        result.path = result.path.reverse();
        if (result.end != null) {
            result.end.setX(-result.end.getX());
            result.end.setY(-result.end.getY());
        }
        return result;
    }

    private Tracer.TraceResult traceWith(StrokeStyle source, int cap, StrokedPath customPath, Path path) {
        Tracer tracer = createTracer(source, cap, customPath);
        // Without a tracer, only path is set; pen, start and end stay null and reach PathInfo as
        // null.
        if (tracer == null) {
            Tracer.TraceResult result = new Tracer.TraceResult();
            result.path = path;
            return result;
        }
        return tracer.trace(path);
    }

    private Tracer createTracer(StrokeStyle source, int cap, StrokedPath customPath) {
        switch (cap) {
            case 255: // custom cap
                if (customPath != null) {
                    // Custom caps that have a stroke path go to LineTracer; fill-only caps go to
                    // ArcTracer.
                    if (customPath.hasStrokePath()) {
                        return new LineTracer(source, customPath);
                    } else {
                        return new ArcTracer(source, customPath);
                    }
                }
                return null;
            case 20:
            case 19:
            case 18:
            case 17:
                // These four codes share CapTracer, which receives the code itself.
                return new CapTracer(source, cap);
            default:
                return null;
        }
    }
}
