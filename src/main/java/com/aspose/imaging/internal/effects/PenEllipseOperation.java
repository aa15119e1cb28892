/*
 * Passes the pen converted by PenOperation and a float rectangle, converted by
 * RectangleConverter.toRectangleFData, to fillShapePen.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenEllipseOperation extends PenOperation {
    /**
     * Never null; setRectangle copies into this instance with CloneTo.
     */
    private RectangleF rectangle = new RectangleF();

    public RectangleF getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleF value) {
        value.CloneTo(this.rectangle);
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 pen) {
        g.fillShapePen(pen, RectangleConverter.toRectangleFData(this.rectangle));
    }
}
