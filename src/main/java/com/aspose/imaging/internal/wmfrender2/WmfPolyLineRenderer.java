/*
 * Renders a polyline record. In path mode each vertex is appended to the context's path in record
 * order. Otherwise the whole point array is converted to floating point and drawn by the target in
 * one drawPolyline call. An empty point array adds nothing in path mode and reaches drawPolyline
 * as an empty array otherwise.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyLine;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.drawing.PointConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfPolyLineRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfPolyLine wmfObject2 = ValueConverter.tryCast(wmfObject, WmfPolyLine.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        final Point[] aPoints = wmfObject2.getAPoints();
        if (pathTransform) {
            // Points are added one at a time in array order, so the path receives the same vertex
            // sequence the record holds.
            for (int i = 0; i < aPoints.length; i++) {
                wmfRenderContext.addPoint(aPoints[i]);
            }
        } else {
            // The conversion to floating point is needed because drawPolyline takes float points
            // rather than the record's integer Points.
            wmfRenderContext.getTarget().drawPolyline(PointConverter.toFloatPoints(aPoints));
        }
    }
}
