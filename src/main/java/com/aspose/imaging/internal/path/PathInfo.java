/*
 * Carries a path together with optional start, end, min and max points and two StrokedPath bounds.
 * Every field starts null, and each setter stores the given reference as is, so the holder shares
 * objects with its caller.
 */
package com.aspose.imaging.internal.path;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.StrokedPath;

public class PathInfo {
    private Path path;
    private StrokedPath bounds;
    private StrokedPath strokeBounds;
    private PathPoint startPoint;
    /**
     * PathConverter's curve route sets end and max points to null and leaves start, min and both
     * bounds unset.
     */
    private PathPoint endPoint;
    private PathPoint minPoint;
    private PathPoint maxPoint;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public PathPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PathPoint startPoint) {
        this.startPoint = startPoint;
    }

    public PathPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PathPoint endPoint) {
        this.endPoint = endPoint;
    }

    public PathPoint getMinPoint() {
        return minPoint;
    }

    public void setMinPoint(PathPoint minPoint) {
        this.minPoint = minPoint;
    }

    public PathPoint getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(PathPoint maxPoint) {
        this.maxPoint = maxPoint;
    }

    public StrokedPath getBounds() {
        return bounds;
    }

    public void setBounds(StrokedPath bounds) {
        this.bounds = bounds;
    }

    public StrokedPath getStrokeBounds() {
        return strokeBounds;
    }

    public void setStrokeBounds(StrokedPath strokeBounds) {
        this.strokeBounds = strokeBounds;
    }
}
