/*
 * Renders a record that holds several polygons as a jagged array of points. In path mode, every
 * vertex of every polygon is appended to the context's single path, polygon after polygon, with no
 * call between groups to separate them. Otherwise each group is converted to floating point,
 * wrapped in PointGroups and drawn in one drawPolyPolygon call, which keeps the groups apart.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyPolygon;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.drawing.PointConverter;
import com.aspose.imaging.internal.drawing.PointGroups;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfPolyPolygonRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfPolyPolygon wmfObject2 = ValueConverter.tryCast(wmfObject, WmfPolyPolygon.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        final Point[][] aPoints = wmfObject2.getAPoints();
        if (pathTransform) {
            // Example: groups of 3 and 4 points add 7 points in total, the first group's three
            // coming first. An empty inner array contributes nothing.
            for (int i = 0; i < aPoints.length; i++) {
                for (int j = 0; j < aPoints[i].length; j++) {
                    wmfRenderContext.addPoint(aPoints[i][j]);
                }
            }
        } else {
            // toFloatPointGroups converts group by group, so the group boundaries lost in path
            // mode are preserved for drawing.
            wmfRenderContext.getTarget().drawPolyPolygon(new PointGroups(PointConverter.toFloatPointGroups(aPoints)));
        }
    }
}
