/*
 * Fills a curve defined by a point array, a float tension and an integer fill mode, all set
 * through properties before the effect runs. At render time the points are converted with
 * PointConverter.toPointDataArray. They are passed with the fill mode, the tension and the
 * supplied brush to the renderer's renderGlyphsXSpaced.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.TransformablePaint;

public class FillCurveOperation extends BrushEffect {
    /**
     * Stored by reference, so edits to the caller's array after setPoints show up when the effect
     * runs.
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

    private int fillMode;

    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int value) {
        this.fillMode = value;
    }

    @Override
    protected void applyBrushEffect(RasterImage image, Bitmap bitmap, GraphicsRenderer g, TransformablePaint brush) {
        g.renderGlyphsXSpaced(brush, PointConverter.toPointDataArray(this.getPoints()), this.fillMode, this.tension);
    }
}
