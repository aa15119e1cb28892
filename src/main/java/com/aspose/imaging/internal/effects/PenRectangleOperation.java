/*
 * Rounds the float rectangle with Rectangle.round, converts it with
 * RectangleConverter.toRectangleData and passes it with the pen converted by PenOperation to
 * fillBrush.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenRectangleOperation extends PenOperation {
    /**
     * Never null; setRectangle copies into this instance via CloneTo.
     */
    private RectangleF rectangle = new RectangleF();

    public RectangleF getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleF value) {
        value.CloneTo(this.rectangle);
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        g.fillBrush(nativePen, RectangleConverter.toRectangleData(Rectangle.round(this.rectangle)));
    }
}
