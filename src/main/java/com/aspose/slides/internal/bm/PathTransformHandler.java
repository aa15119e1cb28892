/*
 * Draws a path record's brush stretched over a region grown around its measured bounds, using the
 * paint the execution context finds under the record's font-width value. A matrix maps the
 * measured rectangle onto one widened by the escapement on left and right and by the orientation
 * on top and bottom. Nothing is drawn unless both paint and brush exist, and the graphics color is
 * put back either way.
 */
package com.aspose.slides.internal.bm;

import com.aspose.slides.internal.drawing3.FontRecord;
import com.aspose.slides.internal.bd.ExecutionContext;
import com.aspose.slides.internal.be.RecordHandler;
import com.aspose.slides.internal.fs.Brush;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;

public class PathTransformHandler extends com.aspose.slides.internal.emfplus.shapes.PathRenderer {
    public PathTransformHandler(RecordHandler parent) {
        super(parent);
    }

    @Override
    protected void transformPath(FontRecord pathData, ExecutionContext context) {
        GraphicsContext gc = (GraphicsContext)context.getGraphics();
        GraphicsState colorBackup = gc.getColor();
        TransformedPaint backup = context.findPaint(pathData.getFontWidth());
        Brush texture = pathData.getAngle().getBrush();

        if (backup != null && texture != null) {
            FloatRectangle rect = texture.measure(gc).copy();
            // Upper-left, upper-right and lower-left corners of the grown rectangle: for bounds
            // (10, 10, 100, 50), escapement 5 and orientation 2 they are (5, 8), (115, 8) and (5,
            // 62).
            PointF2[] points = {
                new PointF2(rect.getLocation().getX() - pathData.getEscapement(), rect.getLocation().getY() - pathData.getOrientation()),
                new PointF2(rect.getLocation().getX() - pathData.getEscapement() + rect.getWidth() + 2.0f * pathData.getEscapement(), rect.getLocation().getY() - pathData.getOrientation()),
                new PointF2(rect.getLocation().getX() - pathData.getEscapement(), rect.getLocation().getY() - pathData.getOrientation() + rect.getHeight() + 2.0f * pathData.getOrientation())
            };

            Matrix2 mat = new Matrix2(rect.copy(), points);
            Brush brush = texture.copy();
            brush.setTransform(mat);
            brush.setSource(texture);
            gc.drawBrushResource(backup, brush);
        }

        gc.setColor(colorBackup);
    }
}
