/*
 * Pairs a start point and an end point with the margins that the alignment computes from the end
 * point's coordinates. Instances come from create, which chooses a CompoundMarginData for compound
 * alignments and a plain MarginData otherwise. Callers test isCompound before calling getChildren,
 * because the base version throws.
 */
package com.aspose.imaging.internal.np;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.brushes2.CompoundAlignment;
import com.aspose.imaging.internal.brushes2.PathAlignment;

import java.util.List;

public class MarginData {
    public PathPoint start;
    public MarginBox margins;
    public PathPoint end;

    protected MarginData(PathAlignment alignment, float sx, float sy, float ex, float ey) {
        this(alignment, new PathPoint(sx, sy), new PathPoint(ex, ey));
    }

    protected MarginData(PathAlignment alignment, PathPoint start, PathPoint end) {
        this.start = start;
        // getNormal receives only the end coordinates; in the margin builders, end holds a
        // direction vector.
        this.margins = alignment.getNormal(end.getX(), end.getY());
        this.end = end;
    }

    public boolean isCompound() {
        return false;
    }

    public List<MarginData> getChildren() {
        throw new UnsupportedOperationException("Not CompoundMarginData does not support CompoundMargins");
    }

    public static MarginData create(PathAlignment alignment, float sx, float sy, float ex, float ey) {
        return create(alignment, new PathPoint(sx, sy), new PathPoint(ex, ey));
    }

    public static MarginData create(PathAlignment alignment, PathPoint start, PathPoint end) {
        if (alignment.isCompound()) {
            return new CompoundMarginData((CompoundAlignment) alignment, start, end);
        } else {
            return new MarginData(alignment, start, end);
        }
    }
}
