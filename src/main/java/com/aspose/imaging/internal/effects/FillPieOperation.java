/*
 * Fills a pie described by a bounding rectangle, a start angle and a sweep angle, using the brush
 * supplied at render time.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.TransformablePaint;

public class FillPieOperation extends BrushEffect {
    /**
     * Initialized to an empty RectangleF, so getRectangle never returns null; setRectangle passes
     * this instance to CloneTo rather than swapping the reference, and a null argument throws
     * NullPointerException.
     */
    private RectangleF rectangle = new RectangleF();

    public RectangleF getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleF value) {
        value.CloneTo(this.rectangle);
    }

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
    protected void applyBrushEffect(RasterImage image, Bitmap bitmap, GraphicsRenderer g, TransformablePaint brush) {
        // The float rectangle goes through RectangleConverter.toRectangleFData and then
        // IntRect.fromRectangleD before reaching renderBrushAt, so the renderer gets an integer
        // rectangle together with the two unchanged float angles.
        g.renderBrushAt(brush, IntRect.fromRectangleD(RectangleConverter.toRectangleFData(this.rectangle)), this.startAngle, this.sweepAngle);
    }
}
