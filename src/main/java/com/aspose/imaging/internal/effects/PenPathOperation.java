/*
 * Draws a GraphicsPath with the pen from PenOperation, converting it with
 * GraphicsPathConverter.convertPath into a ShapePath for drawShape.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.GraphicsPathConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics2.ShapePath;

public class PenPathOperation extends PenOperation {
    private GraphicsPath path;

    public GraphicsPath getPath() {
        return path;
    }

    public void setPath(GraphicsPath value) {
        this.path = value;
    }

    @Override
    protected void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen) {
        ShapePath nativePath = GraphicsPathConverter.convertPath(this.path);
        try {
            g.drawShape(nativePen, nativePath);
        } finally {
            // The ShapePath is disposed here, before PenOperation disposes the pen, so path
            // cleanup runs first; a null conversion result is skipped.
            if (nativePath != null) {
                nativePath.dispose();
            }
        }
    }
}
