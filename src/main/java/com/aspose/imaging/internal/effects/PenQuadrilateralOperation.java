/*
 * Stores four corner points, each created eagerly and updated through CloneTo, and passes them
 * with the pen converted by PenOperation to drawBezierX.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenQuadrilateralOperation extends PenOperation {
    private PointF corner1 = new PointF();

    public PointF getCorner1() {
        return corner1;
    }

    public void setCorner1(PointF value) {
        value.CloneTo(this.corner1);
    }

    private PointF corner2 = new PointF();

    public PointF getCorner2() {
        return corner2;
    }

    public void setCorner2(PointF value) {
        value.CloneTo(this.corner2);
    }

    private PointF corner3 = new PointF();

    public PointF getCorner3() {
        return corner3;
    }

    public void setCorner3(PointF value) {
        value.CloneTo(this.corner3);
    }

    private PointF corner4 = new PointF();

    public PointF getCorner4() {
        return corner4;
    }

    public void setCorner4(PointF value) {
        value.CloneTo(this.corner4);
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        // Corners are passed in the order 1, 3, 4, 2, so corner1 and corner2 are the first and
        // last arguments and corners 3 and 4 sit between them. Reordering this call changes which
        // point the renderer receives in each position.
        g.drawBezierX(nativePen, PointConverter.toPointData(this.corner1), PointConverter.toPointData(this.corner3), PointConverter.toPointData(this.corner4), PointConverter.toPointData(this.corner2));
    }
}
