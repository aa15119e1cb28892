/*
 * Draws through a PointF array with a float tension using the pen converted by PenOperation. The
 * points go through PointConverter.toPointDataArray to drawPolyFloatX.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenCurveOperation extends PenOperation {
    /**
     * Stored by reference; PenClosedCurveOperation reads it and the tension through the getters.
     */
    private PointF[] points;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    private float tension;

    public float getTension() {
        return tension;
    }

    public void setTension(float value) {
        tension = value;
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        g.drawPolyFloatX(nativePen, PointConverter.toPointDataArray(this.points), this.tension);
    }
}
