/*
 * Per-trace state for curve tracers: the normalized cap outline, its segments and closed flags per
 * subpath, orientation, width factor and the intersection found with the limit circle.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;

import java.util.List;

class CurveContext extends TraceContext {
    public ShapePath workingPath;
    public List<ShapePath> resultPaths;
    public List<List<LineEnd>> segmentLists;
    public List<Boolean> segmentClosed;
    public boolean reversed = false;
    public float halfWidth;
    public PathPoint intersection = null;
}
