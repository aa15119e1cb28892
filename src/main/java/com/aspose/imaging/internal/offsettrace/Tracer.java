/*
 * Contract for tracing a path against a cap: the result holds the adjusted path plus the pen,
 * start point and end value found.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.path.Path;

public interface Tracer {
    TraceResult trace(Path path);

    class TraceResult {
        public Path path;
        public StrokedPath pen;
        public PathPoint start;
        public PathPoint end;
    }
}
