/*
 * Base for color-driven effects. It stores a Color, and each time the effect runs it converts that
 * color with ColorConverter.toColorValue into an ArgbColor. It then passes the result, with the
 * image, bitmap and renderer, to the subclass's renderWithBrush.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.Color;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.convert.ColorConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;

/**
 * Base brush operation.
 */
public abstract class BrushOperation extends ImageEffect {
    /**
     * Created eagerly, so getColor never returns null; setColor hands this same instance to
     * CloneTo instead of replacing the reference, and a null argument throws NullPointerException.
     */
    private Color color = new Color();

    public Color getColor() {
        return color;
    }

    public void setColor(Color value) {
        value.CloneTo(this.color);
    }

    /**
     * Declared final, so every subclass receives the converted color rather than reading the field
     * itself.
     */
    @Override
    protected final void applyEffectWithContext(RasterImage image, Bitmap bitmap, GraphicsRenderer g) {
        renderWithBrush(image, bitmap, g, ColorConverter.toColorValue(this.color));
    }

    protected abstract void renderWithBrush(RasterImage image, Bitmap bitmap, GraphicsRenderer g, ArgbColor color);
}
