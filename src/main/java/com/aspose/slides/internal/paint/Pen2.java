/*
 * Builds Java2D strokes and paints from a pen style word, a width and a brush, and applies them to
 * a GraphicsRenderer. The low four bits of style pick the dash pattern, bits 0xf00 the end cap and
 * bits 0xf000 the join. Bit 0x10000 together with the width decides whether the pen is thin
 * cosmetic or geometric. keepWidth, set at construction, tells applyTo whether to use the stored
 * width or to recompute it from the current transforms.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.brush.LogBrush;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.ms.System.DeepCloneable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.security.InvalidParameterException;

public final class Pen2 implements DeepCloneable {
    /**
     * Dash lengths for a width of one. Callers clone them before scaling, so these shared arrays
     * are not changed.
     */
    public static final float[] dashStyle = new float[] { 18, 6 };
    public static final float[] dashDotStyle = new float[] { 9, 6, 3, 6 };
    public static final float[] dashDotDotStyle = new float[] { 9, 3, 3, 3, 3, 3 };
    public static final float[] dotStyle = new float[] { 3, 3 };

    static final Stroke defaultStroke = new BasicStroke(0);
    final static Color transparentColor = new Color(0, 0, 0, 0);
    Stroke stroke;
    Paint paint;
    /**
     * When set, fillPaint takes precedence over paint in applyTo.
     */
    StringFormatRef fillPaint = null;
    /**
     * When false, applyTo recomputes width and dashes from the transforms; when true, the stored
     * width is used.
     */
    boolean keepWidth = false;

    /**
     * Maps a style and width to a stroke without a brush, using the same bit layout as the brush
     * constructor. Unlike that constructor, it does not scale dash lengths by width. Style 5 gives
     * a NullStroke.
     */
    public static Stroke createStroke(int style, int width) {
        float[] dashPattern = null;
        float miterLimit = 10.0f;
      switch (style & 0xf)
      {
          case 1:
              dashPattern = dashStyle.clone();
              break;
          case 2:
              dashPattern = dotStyle.clone();
              break;
          case 3:
              dashPattern = dashDotStyle.clone();
              break;
          case 4:
              dashPattern = dashDotDotStyle.clone();
              break;
          case 5:
              return new NullStroke();
          default:
              break;
      }

      int capStyle;
      int joinStyle;
      // Without bit 0x10000, a width of 0 or 1 gets butt caps and bevel joins and keeps its width,
      // so a zero width stays zero here.
      if ((style & 0x10000) == 0 && width < 2)
      {
          // Thin cosmetic pen
          capStyle = BasicStroke.CAP_BUTT;
          joinStyle = BasicStroke.JOIN_BEVEL;
      }
      else
      {
        switch (style & 0xf00)
        {
                    case 256:
                        capStyle = BasicStroke.CAP_SQUARE;
                        break;
                    case 512:
                        capStyle = BasicStroke.CAP_BUTT;
                        break;
                    default:
                        capStyle = BasicStroke.CAP_ROUND;
                        break;
        }

        switch (style & 0xf000)
        {
                    case 4096:
                        joinStyle = BasicStroke.JOIN_BEVEL;
                        break;
                    case 8192:
                        joinStyle = BasicStroke.JOIN_MITER;
                        break;
                    default:
                        joinStyle = BasicStroke.JOIN_ROUND;
                        break;
        }

        // Only geometric pens are widened from zero to one.
        if (width == 0)
          width = 1;
      }

      return new BasicStroke(width, capStyle, joinStyle, miterLimit, dashPattern, 0);
    }

    /**
     * A BasicStroke wider than 1 keeps its width in applyTo; any other stroke, including a
     * NullStroke, is rescaled there.
     */
    public Pen2(Stroke stroke, Color paint) {
      if (stroke instanceof NullStroke) {
        this.paint = transparentColor;
      } else if (stroke instanceof BasicStroke) {
        BasicStroke bs = (BasicStroke)stroke;
        if (bs.getLineWidth() > 1) {
          keepWidth = true;
        }
      }
      this.stroke = stroke;
      this.paint = paint;
    }

    /**
     * Fills stroke, paint and fillPaint from the pen style and brush. Throws
     * InvalidParameterException when style 7 has no styles array, or when a pattern brush style 5
     * to 9 has no pattern.
     */
    public Pen2(int style, int width, LogBrush brush, int[] styles, PatternImage pattern)
        throws EmfParseException {
      if ((style & 0xf) == 5) {
        stroke = new NullStroke();
        paint = transparentColor;
      } else {

        float[] dashPattern = null;
        float miterLimit = 10.0f;

        switch (style & 0xf) {
          case 1:
              dashPattern = dashStyle.clone();
              break;
          case 2:
              dashPattern = dotStyle.clone();
              break;
          case 3:
              dashPattern = dashDotStyle.clone();
              break;
          case 4:
              dashPattern = dashDotDotStyle.clone();
              break;
          case 7:
            {
              if (styles == null)
                throw new InvalidParameterException("PS_USERSTYLE pen require not null styleEntries array.");

              // User dash entries are divided by the width (at least 1) here and multiplied back
              // by it for geometric pens. So styles {6,2} at width 3 end as {6,2}, while a
              // cosmetic pen keeps them divided.
              dashPattern = new float[styles.length];
              float lineWidth = width > 0 ? width : 1;
                      for (int j = 0; j < styles.length; j++) {
                dashPattern[j] = styles[j] / lineWidth;
              }
              break;
            }
          default:
              break;
        }

        int capStyle;
        int joinStyle;

        // Cosmetic pens paint the brush color, are forced to width 1 and leave keepWidth false, so
        // applyTo rescales them.
        if ((style & 0x10000) == 0 && width < 2) {
          // Thin cosmetic pen is drawn one pixel wide
          paint = brush.getColor();
          capStyle = BasicStroke.CAP_BUTT;
          joinStyle = BasicStroke.JOIN_BEVEL;
          width = 1;
        } else {
          keepWidth = true;

          switch (brush.getStyle()) {
          // Brush style 0 paints the brush color, style 1 paints with the transparent color, and
          // unlisted styles get their paint from the brush.
          case 0:
                    paint = brush.getColor();
                    break;
          case 1:
                    stroke = defaultStroke;
                    paint = transparentColor;
                    break;
          case 5:
          case 6:
          case 7:
          case 8:
          case 9:
            if (pattern == null)
              throw new InvalidParameterException("Pattern == null on creating pattern based pen.");
            fillPaint = new TextureBrush2(pattern.getImage());
            break;
          default:
            fillPaint = brush.createPaint();
          }

          // Predefined dashes scale with width, so the dash style {18,6} at width 3 becomes
          // {54,18}.
          if (dashPattern != null && width > 0) {
            for (int i = 0; i < dashPattern.length; i++) {
              dashPattern[i] *= width;
            }
          }

          switch (style & 0xf00) {
            case 256:
              capStyle = BasicStroke.CAP_SQUARE;
              break;
            case 512:
              capStyle = BasicStroke.CAP_BUTT;
              break;
            default:
              capStyle = BasicStroke.CAP_ROUND;
              break;
          }

          switch (style & 0xf000) {
            case 4096:
            // A bevel join with butt caps is drawn as a miter with limit 1. applyTo keeps that
            // limit of 1, while any other stroke takes the renderer state's miter limit.
            if (capStyle == BasicStroke.CAP_BUTT) {
              joinStyle = BasicStroke.JOIN_MITER;
              miterLimit = 1;
            } else {
              joinStyle = BasicStroke.JOIN_BEVEL;
            }
              break;
            case 8192:
              joinStyle = BasicStroke.JOIN_MITER;
              break;
            default:
              joinStyle = BasicStroke.JOIN_ROUND;
              break;
          }
        }

        if (width == 0) width = 1;

        stroke = new BasicStroke(width, capStyle, joinStyle, miterLimit, dashPattern, 0);
      }
    }

    /**
     * Sets the stroke and then the paint on the renderer's Graphics2D. Strokes other than
     * BasicStroke are set unchanged.
     */
    public void applyTo(GraphicsRenderer renderer) {
        Graphics2D g = renderer.getGraphics();
        if (!(stroke instanceof BasicStroke)) {
          g.setStroke(stroke);
        } else {
          BasicStroke bs = (BasicStroke)stroke;

          float[] pattern = bs.getDashArray();

          float lineWidth = bs.getLineWidth();

          if (!keepWidth) {
            if (pattern != null) {
              // The square root of the determinant gives the uniform scale of the graphics
              // transform. The clamp avoids dividing by zero for a degenerate transform.
              float scale = (float)Math.sqrt(Math.abs(g.getTransform().getDeterminant()));
              if (scale < 0.0001f) {
                scale = 0.0001f;
              }
              // One device pixel in user units. With a transform scaling by 4, the width becomes
              // 0.25 and dots {3,3} become {0.75,0.75}, still 3 pixels each on screen. Only dashed
              // strokes get this width; solid ones keep their stored width.
              lineWidth = 1 / scale;
              for (int i = 0; i < pattern.length; i++) {
                pattern[i] *= lineWidth;
              }
            }
            // Then multiplies the width by the uniform scale of the state's own transform.
            if (renderer.getState().transform != null) {
              lineWidth *= (float)Math.sqrt(Math.abs(renderer.getState().transform.getDeterminant()));
            }
          }
          g.setStroke(new BasicStroke(lineWidth, bs.getEndCap(), bs.getLineJoin(), bs.getMiterLimit() == 1 ? 1 : renderer.getState().miterLimit, pattern, bs.getDashPhase()));
        }
        // fillPaint wins over paint. A Color goes through mapColor, any other Paint is set as is,
        // and a null paint leaves the graphics paint untouched.
        if (fillPaint != null)
        {
            fillPaint.applyTo(renderer);
        }
        else if (paint != null)
        {
            if (paint instanceof Color)
            {
                g.setPaint(renderer.mapColor((Color)paint));
            }
            else
            {
                g.setPaint(paint);
            }
        }
    }

    public boolean getKeepWidth()
    {
        return keepWidth;
    }

    public Paint getPaint()
    {
        return paint;
    }

    @Override
    public Object deepClone()
    {
        // The clone shares the stroke object. keepWidth is copied afterwards because the
        // constructor derives it from the stroke width alone.
        Pen2 result = new Pen2(stroke, (Color)paint);
        if (this.paint instanceof Color)
        {
            result.paint = new Color(((Color)this.paint).getRed(), ((Color)this.paint).getGreen(), ((Color)this.paint).getBlue(), ((Color)this.paint).getAlpha());
        }
        result.fillPaint = this.fillPaint != null ? (StringFormatRef)this.fillPaint.deepClone() : null;
        result.keepWidth = this.keepWidth;

        return result;
    }
}
