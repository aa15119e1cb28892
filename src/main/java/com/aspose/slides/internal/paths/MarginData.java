/*
 * Holds the margin rectangle that an alignment yields for a path direction, together with the
 * start point. create picks the compound subtype when the alignment reports itself composite, and
 * callers check isCompound before calling getChildren.
 */
package com.aspose.slides.internal.paths;

import com.aspose.slides.internal.alignment.Alignment;
import com.aspose.slides.internal.alignment.CompositeAlignment;
import com.aspose.slides.internal.fs.PointF2;

import java.util.List;

public class MarginData {
    public PointF2 start;
    public FloatRect margin;
    /**
     * Despite its name, this field stores the direction vector passed as dir, not a point on the
     * path.
     */
    public PointF2 end;

    protected MarginData(Alignment ms, PointF2 srt, PointF2 dir) {
        start = srt;
        // The margin depends only on the direction's components; srt is stored by reference and
        // not used here.
        margin = ms.getMargin(dir.getX(), dir.getY());
        end = dir;
    }

    public boolean isCompound() {
        return false;
    }

    public List<MarginData> getChildren() {
        // Plain margin data has no children, so callers must test isCompound first.
        throw new UnsupportedOperationException("Not CompoundMarginData does not support CompoundMargins");
    }

    public static MarginData createFromCoords(Alignment ms, float sx, float sy, float px, float py) {
        return MarginData.create(ms, new PointF2(sx, sy), new PointF2(px, py));
    }

    /**
     * A composite alignment is cast to CompositeAlignment and split into per-component children;
     * any other alignment gives a single MarginData.
     */
    public static MarginData create(Alignment ms, PointF2 srt, PointF2 dir) {
        if (ms.isComposite()) {
            return new CompoundMarginData((CompositeAlignment) ms, srt, dir);
        }

        return new MarginData(ms, srt, dir);
    }
}
