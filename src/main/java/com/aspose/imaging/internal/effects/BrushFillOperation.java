/*
 * Turns the stored brush color into an effect that only passes that color to the renderer's
 * applyState and draws no shape of its own.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;

public class BrushFillOperation extends BrushOperation {
    @Override
    protected void renderWithBrush(RasterImage image, Bitmap bitmap, GraphicsRenderer g, ArgbColor color) {
        g.applyState(color);
    }
}
