/*
 * Renders a polygon record. In path mode each vertex is appended to the context's path in record
 * order. Otherwise the points are converted to floating point and drawn as one polygon by the
 * target. Unlike the polyline renderer, the points go to drawPolygon, but the path-mode handling
 * is the same.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolygon;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.drawing.PointConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfPolygonRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfPolygon wmfObject2 = ValueConverter.tryCast(wmfObject, WmfPolygon.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        final Point[] aPoints = wmfObject2.getAPoints();
        if (pathTransform) {
            // Vertices go into the path in array order. An empty record adds no points.
            for (int i = 0; i < aPoints.length; i++) {
                wmfRenderContext.addPoint(aPoints[i]);
            }
        } else {
            // drawPolygon takes float points, so the record's integer Points are converted first.
            wmfRenderContext.getTarget().drawPolygon(PointConverter.toFloatPoints(aPoints));
        }
    }
}
