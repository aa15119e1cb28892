/*
 * Reuses PenCurveOperation's points and tension but calls drawPolyWidthX instead of
 * drawPolyFloatX, passing a fixed 0 as its last argument.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

public class PenClosedCurveOperation extends PenCurveOperation {

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        g.drawPolyWidthX(nativePen, PointConverter.toPointDataArray(super.getPoints()), super.getTension(), 0);
    }
}
