/*
 * Fills a GraphicsPath with the supplied brush by converting it into a ShapePath with
 * GraphicsPathConverter.convertPath and handing both the brush and the path to renderShape.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.GraphicsPathConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.ShapePath;

public class FillPathOperation extends BrushEffect {
    private GraphicsPath path;

    public GraphicsPath getPath() {
        return path;
    }

    public void setPath(GraphicsPath value) {
        path = value;
    }

    @Override
    protected void applyBrushEffect(RasterImage image, Bitmap bitmap, GraphicsRenderer g, TransformablePaint brush) {
        ShapePath nativePath = GraphicsPathConverter.convertPath(this.path);
        try {
            g.renderShape(brush, nativePath);
        } finally {
            // Disposal sits in finally, so the converted path is released even when renderShape
            // throws; the null check skips disposal when convertPath yields no path.
            if (nativePath != null) {
                nativePath.dispose();
            }
        }
    }
}
