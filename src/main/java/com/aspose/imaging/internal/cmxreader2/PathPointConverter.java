/*
 * Copies the X and Y of a CMX path point, unchanged, into either a PointF or a PathPoint.
 */
package com.aspose.imaging.internal.cmxreader2;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.internal.graphics.PathPoint;

public final class PathPointConverter
{
    private PathPointConverter() {
    }

    public static PointF toPointF(CmxPathPointSpec point) {
        return new PointF(point.getX(), point.getY());
    }

    public static PathPoint toLegacyPoint(CmxPathPointSpec point) {
        return new PathPoint(point.getX(), point.getY());
    }
}
