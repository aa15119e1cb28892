/*
 * A Paint that carries an index, a scale, and foreground and background colors. createContext
 * picks a color model, combines the scale with the device transform, and passes everything to
 * ScaledColorPaintContext.
 */
package com.aspose.imaging.internal.metafiletext;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;

final class ScaledColorPaint implements Paint
{
    /**
     * 24-bit RGB with no alpha, used for opaque paints.
     */
    final static ColorModel opaqueModel = new DirectColorModel(24, 0xff0000, 0xff00, 0xff);
    /**
     * Default ARGB, used when the paint is translucent.
     */
    final static ColorModel alphaModel = ColorModel.getRGBdefault();
    private final static Color transparent = new Color(0, 0, 0, 0);

    int hint;
    float scale;
    Color foreground, background;
    boolean translucent;

    public ScaledColorPaint(int hint, float scale, Color foreground, Color background)
    {
        // Null colors become fully transparent. The three-argument form therefore always yields a
        // translucent paint, since its background has alpha 0.
        if (background == null)
            background = transparent;
        if (foreground == null)
            foreground = transparent;

        if (foreground.getAlpha() < 255 || background.getAlpha() < 255)
            translucent = true;

        this.hint = hint;
        this.scale = scale;
        this.foreground = foreground;
        this.background = background;
    }

    public ScaledColorPaint(int hint, float scale, Color foreground)
    {
        this(hint, scale, foreground, null);
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle devBounds,
                                      Rectangle2D userBounds, AffineTransform xform, RenderingHints rhints)
    {
        // Interpolation is on unless the hints ask for nearest neighbor, and also when the key is
        // missing.
        boolean interpolate = rhints.get(RenderingHints.KEY_INTERPOLATION) != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;

        // The given model is replaced when there is none, or when the paint is translucent and the
        // model has no alpha channel.
        if (cm == null || translucent && !cm.hasAlpha())
            cm = translucent ? alphaModel : opaqueModel;

        // preConcatenate applies the scale before the device transform. With scale 2 and a
        // translation of (10,0), user point (1,0) becomes (2,0) and then (12,0).
        AffineTransform xf = AffineTransform.getScaleInstance(scale, scale);
        if (xform != null)
            xf.preConcatenate(xform);

        return new ScaledColorPaintContext(hint, foreground, background, cm, interpolate, xf);
    }

    @Override
    public int getTransparency()
    {
        return translucent ? TRANSLUCENT : OPAQUE;
    }
}
