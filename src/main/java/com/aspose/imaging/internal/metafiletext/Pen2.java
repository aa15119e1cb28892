/*
 * Models a metafile pen and turns it into a Java2D Stroke and Paint. A style word packs the dash
 * kind, end cap, line join and geometric flag into bit fields. createStroke and the constructors
 * decode these fields into a BasicStroke, or into an EmptyStroke for null pens, and pick a paint
 * or a pattern style from a fill spec. draw() then installs both on the renderer's Graphics2D.
 * When a pen is not wide, draw() rescales its width and dashes so they follow the current
 * transforms.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.security.InvalidParameterException;

public final class Pen2 implements DeepCloneable
{
    /**
     * Dash lengths for a width-1 pen. Users clone them because the constructor multiplies its copy
     * by the pen width in place.
     */
    public static final float dashLong[] = {9*2.0f, 3*2.0f};
    public static final float dashDot[] = {9*1.0f, 3*2.0f, 3*1.0f, 3*2.0f};
    public static final float dashDotDot[] = {9*1.0f, 3*1.0f, 3*1.0f, 3*1.0f, 3*1.0f, 3*1.0f};
    public static final float dashShort[] = {3*1.0f, 3*1.0f};

    /**
     * A zero-width stroke, which Java2D draws as the thinnest line the device allows.
     */
    static final Stroke defaultStroke = new BasicStroke(0);
    static final Color clearColor = new Color(0,0,0,0);

    public static final float miterLimit = 10.0f;

    /*
     * pen style
     */

    public static final int STYLE_SOLID = 0;
    public static final int STYLE_DASH = 1;
    public static final int STYLE_DOT = 2;
    public static final int STYLE_DASH_DOT = 3;
    public static final int STYLE_DASH_DOT_DOT = 4;
    public static final int STYLE_NULL = 5;
    public static final int STYLE_INSIDE_FRAME = 6;
    public static final int STYLE_USER = 7;
    public static final int STYLE_ALTERNATE = 8;
    /**
     * The dash kind sits in the low four bits of the style word.
     */
    public static final int STYLE_MASK = 15;

    /*
     * end cap
     */

    public static final int ENDCAP_ROUND = 0;
    public static final int ENDCAP_SQUARE = 256;
    public static final int ENDCAP_FLAT = 512;
    /**
     * 3840 is 0xF00, so the end cap sits in bits 8 to 11.
     */
    public static final int ENDCAP_MASK = 3840;

    /*
     * line join
     */

    public static final int JOIN_ROUND = 0;
    public static final int JOIN_BEVEL = 4096;
    public static final int JOIN_MITER = 8192;

    /**
     * 61440 is 0xF000, so the line join sits in bits 12 to 15.
     */
    public static final int JOIN_MASK = 61440;

    public static final int COSMETIC_TYPE = 0;
    /**
     * Bit 16. When it is clear the pen is cosmetic.
     */
    public static final int GEOMETRIC_FLAG = 65536;

    /*
    * pen type
    */
    public static final int GEOMETRIC_TYPE = GEOMETRIC_FLAG;

    /*
     * Static methods
     */
    public static Stroke createStroke(int style, int width)
    {
        // Builds a stroke from a style word and width without any fill. Unlike the constructor, it
        // does not scale dash patterns by width.
        float[]
        pattern = null;
        int
                s1 = BasicStroke.CAP_ROUND,
                s3 = BasicStroke.JOIN_ROUND;
        float
                s2 = 10.0f;         // miterLimit
        // User, inside-frame and alternate kinds match no case and are drawn solid.
        switch (style & STYLE_MASK)
        {
            case STYLE_SOLID: break;

            case STYLE_DOT:
                pattern = dashShort.clone();
                break;

            case STYLE_DASH:
                pattern = dashLong.clone();
                break;

            case STYLE_DASH_DOT:
                pattern = dashDot.clone();
                break;

            case STYLE_DASH_DOT_DOT:
                pattern = dashDotDot.clone();
                break;

            // Null pens return before any width or cap handling.
            case STYLE_NULL:
                return new EmptyStroke();
        }

        int cap;
        int join;
        // Cosmetic pens thinner than 2 ignore their cap and join bits and use butt caps with bevel
        // joins. Width 0 stays 0 here, which gives the thinnest line. For example, 0x10200 with
        // width 3 gets butt caps and round joins.
        if ((style & GEOMETRIC_FLAG) == 0 && width < 2)
        {
            cap = BasicStroke.CAP_BUTT;
            join = BasicStroke.JOIN_BEVEL;
        }
        else
        {
            switch (style & ENDCAP_MASK) {
                case ENDCAP_SQUARE:
                    cap = BasicStroke.CAP_SQUARE;
                    break;

                case ENDCAP_FLAT:
                    cap = BasicStroke.CAP_BUTT;
                    break;

                default:
                    cap = BasicStroke.CAP_ROUND;
                    break;
            }

            switch (style & JOIN_MASK)  {
                case JOIN_BEVEL:
                    join = BasicStroke.JOIN_BEVEL;
                    break;

                case JOIN_MITER:
                    join = BasicStroke.JOIN_MITER;
                    break;

                default:
                    join = BasicStroke.JOIN_ROUND;
                    break;
            }

            if (width == 0)
                width = 1;
        }

        return new BasicStroke(width, cap, join, s2, pattern, 0.0f);
    }

    /**
     * Drawing state. A non-null patternStyle takes the place of paint in draw(), and wide keeps
     * the stroke width as given.
     */
    Stroke stroke;
    Paint paint;
    PenStyle patternStyle = null;
    boolean wide = false;

    public Pen2(Stroke stroke, Color paint)
    {
        // A BasicStroke wider than 1 marks the pen as wide, so draw() will not rescale it.
        if (stroke instanceof EmptyStroke)
        {
            this.paint = clearColor;
        }
        else if (stroke instanceof BasicStroke && ((BasicStroke)stroke).getLineWidth() > 1)
            wide = true;
        this.stroke = stroke;
        this.paint = paint;
    }

    public Pen2(int handle, int width, FillSpec fill, int[] lineDots, PaintImage pattern) throws ImageException2
    {
        // Null pens paint nothing whatever the width or fill.
        if ((handle & STYLE_MASK) == STYLE_NULL)
        {
            stroke = new EmptyStroke();
            paint = clearColor;
        }
        else {
            float
                    pattern2[] = null;
            int
                    s1 = BasicStroke.CAP_ROUND,
                    s3 = BasicStroke.JOIN_ROUND;
            float
                    s2 = 10.0f;
            switch (handle & STYLE_MASK)
            {
                case STYLE_SOLID: break;

                case STYLE_DOT:
                    pattern2 = dashShort.clone();
                    break;

                case STYLE_DASH:
                    pattern2 = dashLong.clone();
                    break;

                case STYLE_DASH_DOT:
                    pattern2 = dashDot.clone();
                    break;

                case STYLE_DASH_DOT_DOT:
                    pattern2 = dashDotDot.clone();
                    break;

                case STYLE_USER:
                    // User dashes are divided by the width here and multiplied back below for wide
                    // pens. With width 4, {8,4} becomes {2,1} and then {8,4} again.
                    if (lineDots == null)
                        throw new InvalidParameterException("PS_USERSTYLE pen require not null styleEntries array.");
                    pattern2 = new float[lineDots.length];
                    float f = width > 0 ? (float)width : 1;
                    for (int i = 0; i < lineDots.length; i++)
                        pattern2[i] = (float)lineDots[i] / f;
                    break;
            }

            int cap;
            int join;
            // Thin cosmetic pens always paint with the fill's plain color, and the fill kind is
            // ignored. The width is forced to 1.
            if ((handle & GEOMETRIC_FLAG) == 0 && width < 2)
            {
                paint = fill.getColor();
                width = 1;
                cap = BasicStroke.CAP_BUTT;
                join = BasicStroke.JOIN_BEVEL;
            }
            else
            {
                wide = true;
                // Kind 0 paints with the fill color, and kind 1 with the fully transparent color.
                // Kinds 5 to 9 need the pattern image as a texture, and all other kinds take a
                // style from the fill.
                switch (fill.getKind())
                {
                    case 0:
                        paint = fill.getColor();
                        break;
                    case 1:
                        stroke = Pen2.defaultStroke;
                        paint = Pen2.clearColor;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (pattern == null)
                            throw new InvalidParameterException("Pattern == null on creating pattern based pen.");
                        patternStyle = new TexturePenStyle(pattern.getImage());
                        break;
                    default: patternStyle = fill.createBrush();
                }

                // Preset dashes scale with the pen. dashLong {18,6} at width 3 becomes {54,18}.
                if (pattern2 != null && width > 0)
                    for (int i = 0; i < pattern2.length; i++)
                        pattern2[i] *= (float)width;

                switch (handle & ENDCAP_MASK) {
                    case ENDCAP_SQUARE:
                        cap = BasicStroke.CAP_SQUARE;
                        break;

                    case ENDCAP_FLAT:
                        cap = BasicStroke.CAP_BUTT;
                        break;

                    default:
                        cap = BasicStroke.CAP_ROUND;
                        break;
                }

                switch (handle & JOIN_MASK)  {
                    case JOIN_BEVEL:
                        // with flat caps a bevel join is drawn as a miter join limited to 1
                        if (cap == BasicStroke.CAP_BUTT) {
                            join = BasicStroke.JOIN_MITER;
                            s2 = 1.0f;
                            break;
                        }
                        join = BasicStroke.JOIN_BEVEL;
                        break;

                    case JOIN_MITER:
                        join = BasicStroke.JOIN_MITER;
                        break;

                    default:
                        join = BasicStroke.JOIN_ROUND;
                        break;
                }
            }

            // Catches geometric pens of width 0, which would otherwise draw the thinnest line.
            if (width == 0)
                width = 1;
            stroke = new BasicStroke(width, cap, join, s2, pattern2, 0.0f);
        }
    }

    public void draw(GraphicsRenderer gr)
    {
        // Installs the stroke first and then the paint. Any Stroke that is not a BasicStroke is
        // set unchanged.
        Graphics2D g = gr.getGraphics();
        if (!(stroke instanceof BasicStroke))
        {
            g.setStroke(stroke);
        }
        else
        {
            BasicStroke st = (BasicStroke)stroke;
            float[]
            dash = st.getDashArray();
            
            float
                w = st.getLineWidth();
            // Thin pens keep a constant on-screen look. When dashed, the width and dashes are
            // divided by the device scale, the square root of the transform's determinant. A
            // uniform scale of 2 gives w 0.5, and dashes {3,3} become {1.5,1.5}.
            if (!wide)
            {
                if (dash != null)
                {
                    float scale = (float)Math.sqrt(Math.abs(g.getTransform().getDeterminant()));
                    // The clamp keeps a degenerate transform from dividing by zero.
                    if (scale < 0.0001f) scale = 0.0001f;
                    w = 1.0f / scale ;
                    for (int i = 0; i < dash.length; i++) dash[i] *= w;
                }

                // The width is then scaled by the world transform's average scale in the same way.
                if (gr.getState().worldTransform != null)
                    w *= (float)Math.sqrt(Math.abs(gr.getState().worldTransform.getDeterminant()));
            }
            
            // The renderer's current miter limit is used, except for a stroke whose limit of 1
            // stands in for bevel joins.
            g.setStroke(new BasicStroke(w,
                st.getEndCap(), st.getLineJoin(),
                st.getMiterLimit() == 1.0f ? 1.0f : gr.getState().miterLimit,
                dash, st.getDashPhase()));
        }
        // A pattern style takes priority. Colors go through the renderer's color conversion, and
        // other paints are set directly.
        if (patternStyle != null)
            patternStyle.apply(gr);
        else if (paint != null)
        {
            if(paint instanceof Color)
                g.setPaint(gr.toPaintColor((Color)paint));
            else
                g.setPaint(paint);
        }
    }

    public boolean isWide()
    {
        return wide;
    }

    public Paint getPaint()
    {
        return paint;
    }

    @Override
    public Object deepClone()
    {
        // The stroke object is shared with the copy, while the color and pattern style are copied.
        // wide is copied explicitly because the constructor would only derive it from the stroke
        // width.
        Pen2 pn = new Pen2(stroke, (Color)paint);
        if (paint instanceof Color)
            pn.paint = new Color(
                    ((Color)paint).getRed(), ((Color)paint).getGreen(),
                    ((Color)paint).getBlue(), ((Color)paint).getAlpha());
        pn.patternStyle = 
                (PenStyle)(patternStyle != null ? patternStyle.deepClone() : null);
        pn.wide = wide;
        return pn;
    }
}
