/*
 * Fills a polygon given as a PointF array with an integer fill mode and the supplied brush. The
 * points are converted with PointConverter.toPointDataArray and passed to paintGlyphsXAt.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.TransformablePaint;

public class FillPolygonOperation extends BrushEffect {
    /**
     * Held by reference; setPoints does not copy the array, so later edits by the caller are seen
     * at render time.
     */
    private PointF[] points;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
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
        g.paintGlyphsXAt(brush, PointConverter.toPointDataArray(this.points), this.fillMode);
    }
}
