/*
 * Base for pen-driven effects. It stores a Pen, converts it with PenExtensions.toGdiPen each time
 * the effect runs, and hands the resulting Pen2 to the subclass's renderWithGdiPen. The Pen2 is
 * disposed in finally.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.Pen;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.extensions.PenExtensions;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;

/**
 * Base pen operation.
 */
public abstract class PenOperation extends ImageEffect {
    /**
     * Held by reference and converted again on every run, so changes to this Pen after setPen
     * affect the next render.
     */
    private Pen pen;

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen value) {
        pen = value;
    }

    @Override
    protected void applyEffectWithContext(RasterImage image, Bitmap bitmap, GraphicsRenderer g) {
        Pen2 nativePen = PenExtensions.toGdiPen(pen);
        try {
            renderWithGdiPen(image, bitmap, g, nativePen);
        } finally {
            nativePen.dispose();
        }
    }

    protected abstract void renderWithGdiPen(RasterImage image, Bitmap bitmap, GraphicsRenderer g, Pen2 nativePen);
}
