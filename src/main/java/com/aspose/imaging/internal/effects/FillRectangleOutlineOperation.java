/*
 * Uses the same stored rectangle and conversion as FillRectangleOperation, but passes the
 * converted rectangle and the supplied brush to renderPenText instead of paintPen.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.TransformablePaint;

public class FillRectangleOutlineOperation extends BrushEffect {
    /**
     * Never null; setRectangle hands this instance to CloneTo instead of replacing it.
     */
    private RectangleF rectangle = new RectangleF();

    public RectangleF getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleF value) {
        value.CloneTo(this.rectangle);
    }

    @Override
    protected void applyBrushEffect(RasterImage image, Bitmap bitmap, GraphicsRenderer g, TransformablePaint brush) {
        g.renderPenText(brush, RectangleConverter.toRectangleFData(this.rectangle));
    }
}
