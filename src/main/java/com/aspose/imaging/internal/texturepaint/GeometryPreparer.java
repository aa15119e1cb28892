/*
 * Builds a flattened copy of a shape path for the texture paint code, working on a deep clone of
 * the input. When the matrix's isValid check returns false, the clone is first mapped through the
 * matrix and snapped to integer coordinates.
 */
package com.aspose.imaging.internal.texturepaint;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.drawing2d.AffineMatrix;
import com.aspose.imaging.internal.graphics2.PathData;
import com.aspose.imaging.internal.graphics2.ShapePath;

public class GeometryPreparer
{
    public static ShapePath prepareShape(ShapePath path, AffineMatrix m)
    {
        ShapePath result = (ShapePath)path.deepClone();
        if (!m.isValid())
        {
            result.transformPath(m);
            PathData pathData = result.getPathData();
            PathPoint[] points = pathData.getPoints();
            for (PathPoint point : points)
            {
                // round the coordinates to whole pixels
                point.setX((float)Math.round(point.getX()));
                point.setY((float)Math.round(point.getY()));
            }
            // Rebuilding from the rounded points and the clone's point types keeps each point's
            // type.
            result = new ShapePath(points, pathData.getPointTypes());
        }
        // Both branches end here, so the caller always gets a flattened path.
        result.flatten((AffineMatrix)null, 0.25f);
        return result;
    }
}
