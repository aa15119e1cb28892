/*
 * Gives effects a Brush that, on each application, is turned into a TransformablePaint, passed to
 * applyBrushEffect and disposed afterwards, even if the subclass throws.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.Brush;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.extensions.BrushExtensions;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.TransformablePaint;

public abstract class BrushEffect extends ImageEffect {
    private Brush brush;

    public Brush getBrush() {
        return brush;
    }

    public void setBrush(Brush value) {
        brush = value;
    }

    @Override
    protected final void applyEffectWithContext(RasterImage rasterImage, Bitmap tempBitmap, GraphicsRenderer g) {
        // Conversion happens on every call, so a brush set with setBrush takes effect from the
        // next run.
        final TransformablePaint gdiBrush = BrushExtensions.toGdiBrush(brush);
        try {
            applyBrushEffect(rasterImage, tempBitmap, g, gdiBrush);
        } finally {
            if (gdiBrush != null) {
                gdiBrush.dispose();
            }
        }
    }

    /**
     * Implementations must not keep or dispose the paint, because it is disposed as soon as this
     * returns.
     */
    protected abstract void applyBrushEffect(RasterImage rasterImage, Bitmap tempBitmap, GraphicsRenderer g, TransformablePaint gdiBrush);
}
