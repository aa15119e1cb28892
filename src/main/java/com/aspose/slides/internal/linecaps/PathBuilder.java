/*
 * Collects path commands into separate subpaths, keeping three parallel lists indexed by subpath:
 * the GeneralPath, the straight edges drawn by lineTo and closePath, and a closed flag. A subpath
 * closes either through closePath or when a drawing command ends exactly on its start point.
 * currentPath then becomes null, so the next drawing command without a moveTo opens a new subpath
 * at the old start. Curves are added to the path but not to the edge list.
 */
package com.aspose.slides.internal.linecaps;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.shapepath.PathConsumer;
import com.aspose.slides.internal.vectors.LineSegment2;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

class PathBuilder implements PathConsumer {

    private List<GeneralPath> subPaths = new ArrayList<GeneralPath>();
    private List<List<LineSegment2>> segmentLists = new ArrayList<List<LineSegment2>>();
    private List<Boolean> closedFlags = new ArrayList<Boolean>();
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private GeneralPath currentPath;

    /**
     * Each call converts every GeneralPath into a fresh Geometry list, while segments and flags
     * come back as the live lists.
     */
    public List<Geometry> getPaths() {
        List<Geometry> result = new ArrayList<Geometry>(this.subPaths.size());
        for (GeneralPath gp : this.subPaths) {
            result.add(Geometry.fromPath(gp));
        }
        return result;
    }

    public List<List<LineSegment2>> getSegments() {
        return this.segmentLists;
    }

    public List<Boolean> getClosedFlags() {
        return this.closedFlags;
    }

    /**
     * Before any moveTo the start point is still (0, 0), so a first lineTo opens a subpath there.
     */
    private GeneralPath currentPath() {
        if (this.currentPath == null) {
            beginSubpath(this.startX, this.startY);
        }
        return this.currentPath;
    }

    private void markClosed() {
        this.closedFlags.set(this.closedFlags.size() - 1, true);
        this.currentPath = null;
    }

    private void beginSubpath(float x, float y) {
        GeneralPath gp = new GeneralPath();
        gp.moveTo(x, y);
        this.subPaths.add(gp);
        this.segmentLists.add(new ArrayList<LineSegment2>());
        this.closedFlags.add(false);
        this.currentPath = gp;
        this.lastX = x;
        this.startX = x;
        this.lastY = y;
        this.startY = y;
    }

    @Override
    public void moveTo(float x, float y) {
        beginSubpath(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        currentPath().lineTo(x, y);
        this.segmentLists.get(this.segmentLists.size() - 1).add(new LineSegment2(this.lastX, this.lastY, x, y));
        this.lastX = x;
        this.lastY = y;
        // Exact equality with the start point closes the subpath; for example, after moveTo(0, 0),
        // lineTo(10, 0) and lineTo(0, 0), the third command marks it closed.
        if (x == this.startX && y == this.startY) markClosed();
    }

    @Override
    public void quadTo(float cpx, float cpy, float x, float y) {
        currentPath().quadTo(cpx, cpy, x, y);
        this.lastX = x;
        this.lastY = y;
        if (x == this.startX && y == this.startY) markClosed();
    }

    @Override
    public void curveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y) {
        currentPath().curveTo(cp1x, cp1y, cp2x, cp2y, x, y);
        this.lastX = x;
        this.lastY = y;
        if (x == this.startX && y == this.startY) markClosed();
    }

    @Override
    public void closePath() {
        // After an automatic close the last point equals the start, so the edge appended here has
        // zero length; with no subpath at all, the call does nothing.
        if (this.currentPath == null) {
            if (!this.subPaths.isEmpty()) {
                this.subPaths.get(this.subPaths.size() - 1).closePath();
                this.segmentLists.get(this.segmentLists.size() - 1).add(
                        new LineSegment2(this.lastX, this.lastY, this.startX, this.startY));
            }
        } else {
            currentPath().closePath();
            this.segmentLists.get(this.segmentLists.size() - 1).add(
                    new LineSegment2(this.lastX, this.lastY, this.startX, this.startY));
            markClosed();
        }
    }

    @Override
    public void done() {
        // Nothing to do.
    }
}
