/*
 * Uses a bounding rectangle, a start angle and a sweep angle with the pen that PenOperation
 * converts and later disposes. This class passes the float rectangle from
 * RectangleConverter.toRectangleFData and both angles to drawPenPoint.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenArcOperation extends PenOperation {
    /**
     * Never null; setRectangle copies via CloneTo and throws NullPointerException for a null
     * argument.
     */
    private RectangleF rectangle = new RectangleF();

    public RectangleF getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleF value) {
        value.CloneTo(this.rectangle);
    }

    /**
     * Stored exactly as given, with no range check or wrapping; the same holds for sweepAngle.
     */
    private float startAngle;

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float value) {
        this.startAngle = value;
    }

    private float sweepAngle;

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float value) {
        this.sweepAngle = value;
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        g.drawPenPoint(nativePen, RectangleConverter.toRectangleFData(this.rectangle), this.startAngle, this.sweepAngle);
    }
}
