/*
 * Java2D Paint that passes a pattern id, two colors and a transform to PatternPaintContext, which
 * produces the pixels. The constructors replace null colors with fully transparent black. They
 * also record whether either color is translucent, which drives both the reported transparency and
 * the color model chosen in createContext.
 */
package com.aspose.slides.internal.paint;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;

final class PatternPaint implements Paint {
  final static ColorModel directModel = new DirectColorModel(24, 0xff0000, 0x00ff00, 0x0000ff);
  final static ColorModel defaultModel = ColorModel.getRGBdefault();
  final private static Color transparent = new Color(0f, 0f, 0f, 0f);

  int patternId;
  float scale;
  Color foreground;
  Color background;
  boolean hasAlpha;

  public PatternPaint(int patternId, float lineWidth, Color foreground, Color background) {
    if (background == null) {
      background = transparent;
    }
    if (foreground == null) {
      foreground = transparent;
    }
    if ((foreground.getAlpha() < 255) || (background.getAlpha() < 255)) {
      hasAlpha = true;
    }

    this.patternId = patternId;
    this.scale = lineWidth;
    this.foreground = foreground;
    this.background = background;
  }

  public PatternPaint(int patternId, float lineWidth, Color foreground) {
    this(patternId, lineWidth, foreground, null);
  }

  @Override
  public PaintContext createContext(
      ColorModel cm,
      Rectangle deviceBounds,
      Rectangle2D userBounds,
      AffineTransform xform,
      RenderingHints hints) {
    // Any interpolation hint other than nearest neighbour, including no hint, requests smoothing.
    boolean smooth = hints.get(RenderingHints.KEY_INTERPOLATION) != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;

    // A translucent pattern needs an alpha channel, so it gets the default ARGB model. An opaque
    // one gets the 24-bit RGB model.
    if ((cm == null) || (hasAlpha && !cm.hasAlpha())) {
      cm = hasAlpha ? defaultModel : directModel;
    }

    // The pattern is scaled by the line width first and by the device transform after. With width
    // 2, each pattern cell is doubled before xform applies.
    AffineTransform transform = AffineTransform.getScaleInstance(scale, scale);
    if (xform != null) {
      transform.preConcatenate(xform);
    }
    return new PatternPaintContext(patternId, foreground, background, cm, smooth, transform);
  }

  @Override
  public int getTransparency() {
    return hasAlpha ? java.awt.Transparency.TRANSLUCENT : java.awt.Transparency.OPAQUE;
  }
}
