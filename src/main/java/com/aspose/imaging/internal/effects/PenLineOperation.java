/*
 * Draws a line between two points with the pen converted by PenOperation. Each point is converted
 * separately with PointConverter.toPointData before drawLineX is called.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenLineOperation extends PenOperation {
    /**
     * Both endpoints are created eagerly, so the getters never return null and the setters copy
     * into these instances via CloneTo; a null argument throws NullPointerException.
     */
    private PointF start = new PointF();

    public PointF getStart() {
        return start;
    }

    public void setStart(PointF value) {
        value.CloneTo(this.start);
    }

    private PointF end = new PointF();

    public PointF getEnd() {
        return end;
    }

    public void setEnd(PointF value) {
        value.CloneTo(this.end);
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        g.drawLineX(nativePen, PointConverter.toPointData(this.start), PointConverter.toPointData(this.end));
    }
}
