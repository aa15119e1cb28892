/*
 * Draws through a PointF array with the pen converted by PenOperation, passing the points
 * converted by PointConverter.toPointDataArray to drawPolyEX.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenPolylineOperation extends PenOperation {
    /**
     * Held by reference and not copied by setPoints, so later edits to the array are seen at
     * render time.
     */
    private PointF[] points;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        g.drawPolyEX(nativePen, PointConverter.toPointDataArray(this.points));
    }
}
