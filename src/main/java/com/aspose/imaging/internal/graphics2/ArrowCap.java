package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.IDisposable;

/**
 * Arrow-shaped line cap. Its geometry lives in arrowWidth, height and inset, and the inherited
 * width field holds the height-to-arrow-width ratio.
 */
public class ArrowCap extends StrokedPath implements DeepCloneable, IDisposable
{
    private float arrowWidth;
    private float height;
    private boolean filled;
    private float inset;

    /**
     * Inherited state is copied first. Arrow fields are copied only from an ArrowCap source. The
     * setters rebuild the path while filled is still false, so an open path is built before
     * setFilled runs.
     */
    ArrowCap(StrokedPath source)
    {
        copyState(source, this);

        if (source instanceof ArrowCap)
        {
            ArrowCap arrowCapSource = (ArrowCap)source;
            setArrowWidth(arrowCapSource.getArrowWidth());
            setHeight(arrowCapSource.getHeight());
            setFilled(arrowCapSource.isFilled());
            setInset(arrowCapSource.getInset());
        }

    }

    public ArrowCap(float width, float height)
    {
        this(width, height, true);
    }

    public ArrowCap(float width, float height, boolean filled)
    {
        // initDefaults resets and zeroes the arrow fields, so the assignments below must come
        // after it.
        initDefaults();
        this.arrowWidth = width;
        this.height = height;
        this.filled = filled;
        updateRatio();
        rebuildPath();
    }

    /**
     * For example, height 6 and arrowWidth 3 give 2. A zero arrowWidth gives Infinity, or NaN when
     * height is also zero.
     */
    private void updateRatio()
    {
        width = height / arrowWidth;
    }

    public float getHeight()
    {
        return height;
    }

    public void setHeight(float value)
    {
        // An unchanged value skips the ratio and path recompute.
        if (value != height)
        {
            height = value;
            updateRatio();
            rebuildPath();
        }
    }

    public boolean isFilled()
    {
        return filled;
    }

    /**
     * This setter does not rebuild the path. The new value takes effect at the next setter that
     * does rebuild.
     */
    public void setFilled(boolean value)
    {
        filled = value;
    }

    public float getInset()
    {
        return inset;
    }

    public void setInset(float value)
    {
        if (value != inset)
        {
            inset = value;
            rebuildPath();
        }
    }

    public float getArrowWidth()
    {
        return arrowWidth;
    }

    public void setArrowWidth(float value)
    {
        if (value != arrowWidth)
        {
            arrowWidth = value;
            updateRatio();
            rebuildPath();
        }
    }


    /**
     * Resets inherited state, sets mode 3 and a width and miter limit of 1, and zeroes the arrow
     * geometry.
     */
    void initDefaults()
    {
        reset();
        mode = 3;
        width = 1f;
        miterLimit = 1f;
        filled = true;
        inset = 0;
        arrowWidth = 0;
        height = 0;
    }

    /**
     * Checks whether this cap type accepts the renderer.
     *
     * @param r the renderer.
     * @return false for a null renderer; otherwise not implemented.
     */
    boolean acceptsTarget(GraphicsRenderer r)
    {
        if (r == null)
        {
            return false;
        }

        throw new NotImplementedException();
    }


    @Override
    public boolean drawLine(GraphicsRenderer r, Pen2 pd, float x, float y, float x2, float y2)
    {
        // A null renderer or pen returns false without drawing.
        if (r == null || pd == null)
        {
            return false;
        }
        return drawCapShape(r, pd, x, y, x2, y2);
    }

    /**
     * Draws arrow cap shape into graphics object
     *
     * @param r     the renderer to draw into
     * @param pd    pen containing color information
     * @param x1    x-coordinate of the start point
     * @param y1    y-coordinate of the start point
     * @param x2    x-coordinate of the end point
     * @param y2    y-coordinate of the end point
     * @return true if the cap was drawn, false for a null renderer
     */
    private boolean drawCapShape(GraphicsRenderer r, Pen2 pd, float x1, float y1,
                                 float x2, float y2)
    {
        if (r == null)
        {
            return false;
        }
        // Get all requred information for drawing the outline - object's size and
        // the angle between the preceding line dash and the positive Y axis

        float pw = pd.getWidth();

        ArrowCap arrowCap = this;

        // w is half the arrow width, so the points below run from -w to w about the axis.
        float w = arrowCap.getArrowWidth() / 2;
        float h = arrowCap.getHeight();
        PathPoint[] pp;

        double angle = angleBetween(x1, y1, x2, y2);

        // No operation must influence previous state in graphics. To do this
        // it is better to save entire graphics state

        GraphicsState s = r.getRegion();
        // set graphics to translate in the outline point and rotate by angle
        r.setSkew(x1, y1);
        r.setLineWidth((float) Math.toDegrees(angle));
        if (arrowCap.filled == false)
        {
            // Scale the pen width for the outline
            pw *= getMiterLimit();
            // The outline pen width is the pen width times the miter limit. For example, pen 2
            // with miter limit 1.5 gives 3.
            Pen2 drawPen = new Pen2(pd.getBrush(), pw);
            r.fillRectFloatS(drawPen, 0f, 0f, -w * pw, -h * pw);
            r.fillRectFloatS(drawPen, w * pw, -h * pw, 0f, 0f);
            // The extra patch at the tip is drawn only for outline pens wider than 1.
            if (drawPen.getWidth() > 1)
            {
                Pen2 np = new Pen2(pd.getBrush());

                // wd is the slant length of one side. For example, w 3, h 4 and pen 2 give wd 5,
                // ws 5*2/6 ≈ 1.67 and hs 5*2/8 = 1.25. A zero w or h gives infinite values.
                float wd = (float) Math.sqrt(w * w + h * h);
                float ws = (float) wd * drawPen.getWidth() / (2 * w);
                float hs = (float) wd * drawPen.getWidth() / (2 * h);

                pp = new PathPoint[]
                        {
                                new PathPoint(0f, 0f),
                                new PathPoint(hs, 0f),
                                new PathPoint(0f, ws),
                                new PathPoint(-hs, 0f),
                                new PathPoint(0f, 0f)
                        };

                r.paintGlyphsX(pd.getBrush(), pp);
            }
        }
        else
        {

            // The scale factor is at least 2. Pen 1 with miter limit 1 gives 2, and pen 4 gives 4.
            float _width = (float)Math.max(pw * getMiterLimit(), 2.0);
            // A zero inset draws a plain triangle. A nonzero inset adds a notch point on the axis.
            if (getInset() == 0)
            {
                pp = new PathPoint[]
                        {
                                new PathPoint(0f, 0f),
                                new PathPoint(-_width * w, -_width * h),
                                new PathPoint(_width * w, -_width * h),
                                new PathPoint(0f, 0f)
                        };
            }
            else
            {
                pp = new PathPoint[]
                        {
                                new PathPoint(0f, 0f),
                                new PathPoint(-_width * w, -_width * h),
                                new PathPoint(0f, -_width * h + _width * getInset()),
                                new PathPoint(_width * w, -_width * h),
                                new PathPoint(0f, 0f)
                        };
            }
            r.paintGlyphsX(pd.getBrush(), pp);
        }
        // Restore receved state
        r.setRegion(s);
        return true;
    }

    @Override
    public Object deepClone()
    {
        // The constructor rebuilds the path with inset 0. inset is then assigned directly, not
        // through setInset, so no rebuild happens for it.
        ArrowCap acap = new ArrowCap(arrowWidth, height, filled);
        copyState(this, acap);
        acap.inset = inset;
        return acap;
    }

    /**
     * Only one of fillPath or strokePath is replaced. The other keeps whatever it held before.
     */
    private void rebuildPath()
    {
        if (filled)
        {
            fillPath = buildFilledPath();
        }
        else
        {
            strokePath = buildOpenPath();
        }
    }

    //
    //  a/2    0    a/2
    //     +---+---+
    //     |   |   |
    //  b  |    \  |
    //     |     \ |
    //     |    inset
    //     |
    //     + centre
    //
    private ShapePath buildFilledPath()
    {
        float w = arrowWidth * 0.5f;
        float h = height;
        float ins = inset;

        ShapePath path = new ShapePath();
        path.addLine(-w, -h, 0f, 0f);
        path.addLine(0f, 0f, w, -h);
        if (ins != 0)
        {
            // The notch sits inset units toward the tip. For example, height 10 and inset 3 put it
            // at y -7.
            path.addLine(w, -h, 0f, -h + ins);
        }
        path.closeFigure();
        return path;
    }

    //
    //  a/2    0    a/2
    //     +---+---+
    //     |   |   |
    //  b  |    \  |
    //     |     \ |
    //     |       |
    //     |       |
    //     + centre
    //
    private ShapePath buildOpenPath()
    {
        float w = arrowWidth * 0.5f;
        float h = height;
        ShapePath path = new ShapePath();
        // Two edges meet at the tip. The figure is left unclosed.
        path.addLine(-w, -h, 0f, 0f);
        path.addLine(0f, 0f, w, -h);
        return path;
    }
}
