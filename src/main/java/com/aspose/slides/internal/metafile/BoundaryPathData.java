/*
 * Pairs a PathData with a stored path size, and gives the pair value equality, a 397-based hash, a
 * serialized size and a text form.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public final class BoundaryPathData extends RangeBase {
    public final PathData getPath() {
        return path;
    }

    public final void setPath(PathData value) {
        path = value;
    }

    private PathData path;

    public final int getPathSize() {
        return pathSize;
    }

    public final void setPathSize(int value) {
        pathSize = value;
    }

    private int pathSize;

    private boolean contentEquals(BoundaryPathData other) {
        return ObjectHelper.objectEquals(path, other.path)
            && pathSize == other.pathSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // Any other non-null object must be a BoundaryPathData with an equal path and an equal
        // size.
        return TypeChecks.isInstance(obj, BoundaryPathData.class) && contentEquals((BoundaryPathData)obj);
    }

    @Override
    public int hashCode() {
        return ((path != null) ? path.hashCode() : 0) * 397 ^ pathSize;
    }

    @Override
    public int getDataSize() {
        // The size is a fixed 4 bytes plus the path's own size; the pathSize field does not enter
        // this sum.
        return 4 + path.getDataSize();
    }

    @Override
    public String toString() {
        return StringUtil.format("BoundaryPathData: {0}, BoundaryPathSize: {1}", path, pathSize);
    }
}
