/*
 * Receives outline drawing calls and splits them into subpaths, keeping for each a GeneralPath, a
 * list of straight segments and a closed flag in three parallel lists indexed by subpath. A
 * subpath closes on an explicit close, or when a drawing call ends exactly on its start point.
 * Once closed, the next drawing call without a moveTo opens a new subpath at the old start. Only
 * lineTo and close record segments, so quadratic and cubic parts are missing from the segment
 * lists.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

class PathBuilder implements PathConsumer {
    private List<GeneralPath> subPaths = new ArrayList<>();
    private List<List<LineEnd>> subPathSegments = new ArrayList<>();
    private List<Boolean> subPathClosed = new ArrayList<>();
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    private GeneralPath currentPath;

    /**
     * Converts every GeneralPath to a ShapePath on each call, while the two getters below return
     * the live lists.
     */
    public List<ShapePath> getPaths() {
        List<ShapePath> list = new ArrayList<>(subPaths.size());
        for (GeneralPath subPath : subPaths) {
            list.add(ShapePath.fromPath(subPath));
        }
        return list;
    }

    public List<List<LineEnd>> getSegments() {
        return subPathSegments;
    }

    public List<Boolean> getClosedFlags() {
        return subPathClosed;
    }

    /**
     * Opens a subpath at the last start point when none is open, for example after a closure, or
     * at (0,0) before any moveTo.
     */
    private GeneralPath getCurrentPath() {
        if (currentPath == null) {
            startSubPath(startX, startY);
        }
        return currentPath;
    }

    /**
     * Requires at least one subpath; it flags the newest one and leaves no subpath open.
     */
    private void markSubPathClosed() {
        subPathClosed.set(subPathClosed.size() - 1, true);
        currentPath = null;
    }

    private void startSubPath(float x, float y) {
        GeneralPath subPath = new GeneralPath();
        subPath.moveTo(x, y);
        subPaths.add(subPath);
        subPathSegments.add(new ArrayList<LineEnd>());
        subPathClosed.add(false);
        currentPath = subPath;
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
    }

    @Override
    public void moveTo(float x, float y) {
        startSubPath(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        getCurrentPath().lineTo(x, y);
        // The segment starts at the previous end point, so a repeated point yields a zero-length
        // segment.
        subPathSegments.get(subPathSegments.size() - 1).add(new LineEnd(currentX, currentY, x, y));
        currentX = x;
        currentY = y;
        // Exact float equality: a near miss leaves the subpath open.
        if (x == startX && y == startY) {
            markSubPathClosed();
        }
    }

    @Override
    public void quadTo(float cx, float cy, float x, float y) {
        getCurrentPath().quadTo(cx, cy, x, y);
        currentX = x;
        currentY = y;
        if (x == startX && y == startY) {
            markSubPathClosed();
        }

    }

    @Override
    public void cubicTo(float cx, float cy, float cx1, float cy1, float x, float y) {
        getCurrentPath().curveTo(cx, cy, cx1, cy1, x, y);
        currentX = x;
        currentY = y;
        if (x == startX && y == startY) {
            markSubPathClosed();
        }
    }

    @Override
    public void close() {
        // With no open subpath, the newest one is closed again and a current-to-start segment is
        // still recorded; after a closure caused by reaching the start point, that segment has
        // zero length.
        if (currentPath == null) {
            if (!subPaths.isEmpty()) {
                GeneralPath path = this.subPaths.get(subPaths.size() - 1);
                path.closePath();
                subPathSegments.get(subPathSegments.size() - 1).add(new LineEnd(currentX, currentY, startX, startY));
            }
        } else {
            getCurrentPath().closePath();
            subPathSegments.get(subPathSegments.size() - 1).add(new LineEnd(currentX, currentY, startX, startY));
            markSubPathClosed();
        }
    }

    @Override
    public void finish() {
    }
}
