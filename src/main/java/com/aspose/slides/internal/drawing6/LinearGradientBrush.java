/*
 * Builds a linear gradient paint for Java2D. Each constructor reduces its input (two points, or a
 * rectangle with an angle or a mode from 0 to 3) to a gradient rectangle, an angle in degrees, two
 * colors and start and end points. updateTransform then turns the rectangle and angle into the
 * brush transform. The init methods call reset first, because updateTransform concatenates onto
 * the current transform. Color spread is held either as blend factors or as normalized
 * interpolation colors: multi-entry blend factors are converted to interpolation colors,
 * setInterpolationColors drops the blend factors, and setFocusScales rebuilds them as an
 * error-function curve. createContext hands the brush and the device transform to
 * GradientPaintFactory.
 */
package com.aspose.slides.internal.drawing6;

/**
 * Encapsulates a brush with a linear gradient.
 * This class cannot be inherited.
 */
public final class LinearGradientBrush extends com.aspose.slides.internal.fs.TransformedPaint
{
    @Override
    public java.awt.Paint createPaint()
    {
        // The brush is itself the java.awt.Paint, so callers get this instance and rendering later
        // goes through createContext below.
        return this;
    }

    @Override
    public java.awt.PaintContext createContext(java.awt.image.ColorModel cm, java.awt.Rectangle deviceBounds, java.awt.geom.Rectangle2D userBounds, java.awt.geom.AffineTransform xform, java.awt.RenderingHints hints)
    {
        // Only the device transform is used; the color model, bounds and hints are ignored. A new
        // GradientPaintFactory is built on every call, so the context reflects the brush state at
        // that moment.
        return new com.aspose.slides.internal.paint2.GradientPaintFactory(this).createPaintContext(xform);
    }

    @Override
    public int getTransparency()
    {
        // Reports OPAQUE only when isFrozen() returns true; the alpha of the start and end colors
        // is not inspected here.
        return isFrozen() ? java.awt.Transparency.OPAQUE : java.awt.Transparency.TRANSLUCENT;
    }

    public LinearGradientBrush(com.aspose.slides.internal.fs.PointF2 point1, com.aspose.slides.internal.fs.PointF2 point2, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2)
    {
        // Wraps both points in PointHolder and delegates to the private PointHolder constructor,
        // which turns them back into float points for initFromPoints with wrap mode 0.
        this(
            com.aspose.slides.internal.geometry4.PointHolder.of(point1),
            com.aspose.slides.internal.geometry4.PointHolder.of(point2),
            color1.copy(),
            color2.copy());
    }

    /**
     * 
     * Initializes a new instance of the class with the specified rectangle, colors and angle.
     * 
     * @param rect 
     * The rectangle that specifies the starting and ending coordinates of the gradient.
     * @param color1 
     * The starting color for the gradient.
     * @param color2 
     * The ending color for the gradient.
     * @param Angle
     * The angle of the gradient, in degrees.
     */
    public LinearGradientBrush( com.aspose.slides.internal.fs.FloatRectangle rect, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, float Angle)
    {
        // Delegates with angle scaling off. initFromRectangle rebuilds the colors from their ARGB
        // values, so the brush never holds the caller's color objects.
        this(rect, color1.copy(), color2.copy(), Angle, false);
    }

    /**
     * 
     * Initializes a new instance of the class with the specified rectangle, colors and angle.
     * 
     * @param rect 
     * The rectangle that specifies the starting and ending coordinates of the gradient.
     * @param color1 
     * The starting color for the gradient.
     * @param color2 
     * The ending color for the gradient.
     * @param Angle
     * The angle of the gradient, in degrees.
     * @param IsAngleScalble
     * Whether the angle is scaled with the rectangle.
     */
    public LinearGradientBrush(com.aspose.slides.internal.fs.FloatRectangle rect, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, float Angle, boolean IsAngleScalble)
    {

        // Fails with ArgumentException before reset runs, so an invalid rectangle leaves no
        // half-built state. Only an exact width or height of 0 is rejected; negative sizes pass.
        validateRectangle(rect);
        // The colors can pass uncopied because initFromRectangle stores new colors made from their
        // ARGB values and a copy of the rectangle. The wrap mode here is always 0.
        initFromRectangle(rect, color1, color2, Angle, IsAngleScalble, 0);
    }

    /**
     * 
     * Creates a new instance of the class with the specified rectangle, colors and gradient mode.
     * 
     * @param rect
     * @param color1
     * @param color2
     * @param LinearGradientMode
     */
    public static LinearGradientBrush createFromIntRectangle(com.aspose.slides.internal.fs.IntRectangle rect, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, int LinearGradientMode)
    {
        // The mode must be 0 to 3; anything else makes the private constructor throw
        // InvalidEnumArgumentException.
        return new LinearGradientBrush(rect, color1, color2, LinearGradientMode);
    }
    /**
     * 
     * Creates a new instance of the class with the specified rectangle, colors and gradient mode.
     * 
     * @param rectangle
     * @param color1
     * @param color2
     * @param LinearGradientMode
     */
    public static LinearGradientBrush createFromRectangle(com.aspose.slides.internal.fs.FloatRectangle rectangle, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, int LinearGradientMode)
    {
        // Same as the integer form but keeps fractional coordinates; the private constructor
        // passes a copy of the rectangle onward.
        return new LinearGradientBrush(rectangle, color1, color2, LinearGradientMode);
    }

    /**
     * 
     * Initializes a new instance of the class with the specified rectangle, colors and gradient mode.
     * 
     * @param rect 
     * The rectangle that specifies the starting and ending coordinates of the gradient.
     * @param color1 
     * The starting color for the gradient.
     * @param color2 
     * The ending color for the gradient.
     * @param linearGradientMode
     * The gradient orientation. 0 == Horizontal, 1 == Vertical, 2 == ForwardDiagonal, 3 == BackwardDiagonal
     */
    private LinearGradientBrush(com.aspose.slides.internal.fs.IntRectangle rect, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, int linearGradientMode)
    {
        // The mode is checked before the rectangle, so a bad mode and a zero-size rectangle
        // together report the mode error.
        if ((linearGradientMode < 0) || (linearGradientMode > 3))
        {
            throw new com.aspose.slides.exceptions.InvalidEnumArgumentException("linearGradientMode");
        }
        validateRectangle(com.aspose.slides.internal.fs.FloatRectangle.fromIntRectangle(rect));
        // The converted rectangle also travels as the argument below; initFromRectangle's reset
        // replaces this field and then stores a copy of that argument.
        rectangle = com.aspose.slides.internal.fs.FloatRectangle.fromIntRectangle(rect);
        // modeToAngle maps 0 to 0 degrees, 1 to 90, 2 to 45 and 3 to 135; angle scaling is off and
        // the wrap mode is 0.
        initFromRectangle(rectangle, color1.copy(), color2.copy(), modeToAngle(linearGradientMode), false, 0);
    }

    /**
     * Initializes a new instance of the class with the specified rectangle, colors and gradient mode.
     * 
     * @param rectangle
     * The rectangle that specifies the starting and ending coordinates of the gradient.
     * @param color1
     * The starting color for the gradient.
     * @param color2
     * The ending color for the gradient.
     * @param linearGradientMode
     * The gradient orientation. 0 == Horizontal, 1 == Vertical, 2 == ForwardDiagonal, 3 == BackwardDiagonal
     */
    private LinearGradientBrush(com.aspose.slides.internal.fs.FloatRectangle rectangle, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, int linearGradientMode)
    {
        if ((linearGradientMode < 0) || (linearGradientMode > 3))
        {
            throw new com.aspose.slides.exceptions.InvalidEnumArgumentException("linearGradientMode");
        }
        validateRectangle(rectangle);
        // Copies of the rectangle and colors are passed, so the brush shares no mutable object
        // with the caller.
        initFromRectangle(rectangle.copy(), color1.copy(), color2.copy(), modeToAngle(linearGradientMode), false, 0);
    }

    /**
     * 
     * Initializes a new instance of the class with the specified points and colors.
     * 
     * @param p1
     * The starting point of the gradient.
     * @param p2
     * The ending point of the gradient.
     * @param color1
     * The starting color for the gradient.
     * @param color2
     * The ending color for the gradient.
     */
    private LinearGradientBrush(com.aspose.slides.internal.geometry4.PointHolder p1, com.aspose.slides.internal.geometry4.PointHolder p2, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2)
    {
        // The integer, rounded and float forms of both points are computed up front for the
        // comparisons below.
        com.aspose.slides.internal.fs.IntPoint2 point1 = com.aspose.slides.internal.geometry4.PointHolder.toIntPoint(p1);
        com.aspose.slides.internal.fs.IntPoint2 point2 = com.aspose.slides.internal.geometry4.PointHolder.toIntPoint(p2);
        com.aspose.slides.internal.fs.IntPoint2 point1r = com.aspose.slides.internal.geometry4.PointHolder.toRoundedPoint(p1);
        com.aspose.slides.internal.fs.IntPoint2 point2r = com.aspose.slides.internal.geometry4.PointHolder.toRoundedPoint(p2);
        com.aspose.slides.internal.fs.PointF2 pointf1 = com.aspose.slides.internal.geometry4.PointHolder.toPointF2(p1);
        com.aspose.slides.internal.fs.PointF2 pointf2 = com.aspose.slides.internal.geometry4.PointHolder.toPointF2(p2);
        // Every branch hands the float coordinates of both points to initFromPoints, with copies
        // of the colors and wrap mode 0.
        if (!point1.equals(point2))
        {
            initFromPoints(pointf1, pointf2, color1.copy(), color2.copy(), 0);
        }
        else
        {
            if (!point1r.equals(point2r))
            {
                initFromPoints(pointf1, pointf2, color1.copy(), color2.copy(), 0);
            }
            else
            {
                initFromPoints(
                    com.aspose.slides.internal.geometry4.PointHolder.toPointF2(p1),
                    com.aspose.slides.internal.geometry4.PointHolder.toPointF2(p2),
                    color1.copy(), color2.copy(), 0);
            }
        }
    }

    /**
     * The blend factors.
     */
    private com.aspose.slides.internal.drawing6.PointArrays blendFactors;

    /**
     * Resets the blend factors to a single factor of 1.
     */
    private void initBlendFactors()
    {
        // The default is a single entry with position 1 and factor 1; reset and buildBlendCurve
        // use it when no blend factors exist.
        blendFactors = new com.aspose.slides.internal.drawing6.PointArrays((1));
        blendFactors.setYsInternal(new float[] { 1.0f });
        blendFactors.setXsInternal(new float[] { 1.0f });
    }

    /**
     * 
     * Whether gamma correction is enabled.
     */
    private boolean gammaCorrection = false;

    /**
     * 
     * The interpolation colors.
     */
    private com.aspose.slides.internal.drawing6.PathData interpolationColors;

    /**
     * The wrap mode
     */
    private int wrapMode;

    /**
     * The rectangle
     */
    private com.aspose.slides.internal.fs.FloatRectangle rectangle = new com.aspose.slides.internal.fs.FloatRectangle();

    /**
     * Converts a linear gradient mode to an angle.
     *
     * @param linearGradientMode the linear gradient mode
     * @return the angle in degrees
     */
    private double modeToAngle(int linearGradientMode)
    {
        // Both callers reject modes outside 0 to 3 before calling, so only the four listed cases
        // apply to them.
        switch (linearGradientMode)
        {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 45;
            case 3:
                return 135;
            default:
                return 0;
        }
    }

    /**
     * When true, updateTransform skews the rotated transform so the gradient angle follows the
     * rectangle's proportions. Only the rectangle constructor taking IsAngleScalble sets it;
     * initFromPoints turns it off.
     */
    private boolean angleScalable = false;
    /**
     * Gradient direction in degrees, converted with Math.toRadians in updateTransform.
     * initFromRectangle keeps the sign of the value modulo 360, so it can be negative.
     */
    private double angle = 45.0;

    private void reset()
    {
        // Restores every field that updateTransform and the color logic read. It must run before
        // updateTransform, which starts from the current transform. Without a fresh Matrix2 here,
        // a second initialization would stack its rotation onto the first.
        wrapMode = 0;
        this.setTransform(new com.aspose.slides.internal.drawing6.Matrix2());
        rectangle = new com.aspose.slides.internal.fs.FloatRectangle();
        gammaCorrection = false;
        angle = 45;
        angleScalable = false;
        // An empty PathData rather than null, because buildBlendCurve reads
        // interpolationColors.getTypes() without a null check.
        interpolationColors = new com.aspose.slides.internal.drawing6.PathData(0);
        initBlendFactors();
    }

    /**
     * Rebuilds the brush transform from the gradient rectangle and angle.
     */
    private void updateTransform()
    {
        // The three points are used only in the angle-scaling branch, where they become the
        // rectangle's top-left, top-right and bottom-left corners.
        java.awt.geom.Point2D[] pts = { new java.awt.geom.Point2D.Double(0, 0), new java.awt.geom.Point2D.Double(0, 0), new java.awt.geom.Point2D.Double(0, 0) };
        java.awt.geom.Rectangle2D rectangle2d = new java.awt.geom.Rectangle2D.Double(getRectangle().getX(), getRectangle().getY(), getRectangle().getWidth(), getRectangle().getHeight());

        final double rad = Math.toRadians(angle);
        final double sin = Math.sin(rad);
        final double cos = Math.cos(rad);
        final double abcos = Math.abs(cos);
        final double absin = Math.abs(sin);
        // The transform pivots on the rectangle center, so rotation and scaling leave the center
        // in place.
        final double cx = rectangle2d.getX() + rectangle2d.getWidth() / 2;
        final double cy = rectangle2d.getY() + rectangle2d.getHeight() / 2;
        // The scales make the rotated gradient span the rectangle's full extent along the gradient
        // direction. Example: a 100 by 50 rectangle at 45 degrees gives scalewidth (70.71 + 35.36)
        // / 100 = 1.061, so the axis covers 106.07 units, the rectangle's projection onto the
        // diagonal. At 90 degrees scalewidth is 50 / 100 = 0.5, and the axis covers the height of
        // 50.
        final double scalewidth = (rectangle2d.getWidth() * abcos + rectangle2d.getHeight() * absin) / rectangle2d.getWidth();
        final double scaleheight = (rectangle2d.getWidth() * absin + rectangle2d.getHeight() * abcos) / rectangle2d.getHeight();

        // AffineTransform concatenation applies the last call to points first. A point is shifted
        // so the center is the origin, then scaled, rotated and shifted back, all on top of the
        // transform already held.
        final java.awt.geom.AffineTransform at = this.getTransform7().getTransform();
        at.translate(cx, cy);
        at.rotate(rad);
        at.scale(scalewidth, scaleheight);
        at.translate(-cx, -cy);
        {
            // The unskewed result is stored first. The angle-scaling branch replaces it; otherwise
            // it is final.
            this.setTransform(new com.aspose.slides.internal.drawing6.Matrix2(at));
        }

        if (angleScalable)
        {
            // Skew the transform so the gradient keeps its angle relative to the rectangle's proportions
            if (!(com.aspose.slides.internal.geometry4.ClipHelper.isNearZero(cos) || com.aspose.slides.internal.geometry4.ClipHelper.isNearZero(sin)))
            {
                // atorig is the same object as at, so the corners are mapped by the rotation
                // transform just built.
                final java.awt.geom.AffineTransform atorig = at;

                // Corner coordinates of the rectangle: start is top-left, end is bottom-right, and
                // rdx, rdy is bottom-left.
                double rsx = rectangle2d.getX(), rsy = rectangle2d.getY();
                double rex = rectangle2d.getX() + rectangle2d.getWidth(), rey = rectangle2d.getY() + rectangle2d.getHeight();
                double rdx = rectangle2d.getX(), rdy = rectangle2d.getY() + rectangle2d.getHeight();

                pts[0].setLocation(rsx, rsy);
                pts[1].setLocation(rex, rsy);
                pts[2].setLocation(rdx, rdy);

                // ptarr and pts are the same array. Each adjusted point below reads only the
                // transformed value at its own index before overwriting it, so the aliasing does
                // not change the result. Reading another index after it was overwritten would pick
                // up the adjusted value.
                final java.awt.geom.Point2D[] ptarr = pts;
                com.aspose.slides.internal.geometry4.ClipHelper.transformPoints(atorig, ptarr);

                double rK;

                // The four branches cover the quadrants of the angle: 0 to 90, 90 to 180, 180 to
                // 270 and 270 to 360 degrees, chosen by the signs of sin and cos, so negative
                // angles fall into the matching branch. In each, the transformed corners are slid
                // along one axis onto lines of slope rK through rectangle corners.
                if ((sin > 0) && (cos > 0))
                {
                    // rK is the slope of the lines the corners are moved onto. Example: a 100 by
                    // 50 rectangle at 45 degrees gives rK = -1 / (2 * 1) = -0.5. The top-left
                    // corner keeps its transformed x and gets y = -0.5 * (x - left) + top.
                    rK = -1 / ((rectangle2d.getWidth() / rectangle2d.getHeight()) * Math.tan(rad));
                    {
                        pts[0].setLocation(ptarr[0].getX(), (1) * rK * (ptarr[0].getX() - rsx) + rsy);
                        pts[1].setLocation(((ptarr[1].getY() - rey) / rK) + rex, ptarr[1].getY());
                        pts[2].setLocation(((ptarr[2].getY() - rsy) / rK) + rsx, ptarr[2].getY());
                    }
                }
                else if ((sin > 0) && (cos < 0))
                {
                    // tan is taken of the angle less 90 degrees, so the slope is measured within
                    // this quadrant the same way as in the first.
                    rK = -1 / ((rectangle2d.getWidth() / rectangle2d.getHeight()) * Math.tan(rad - java.lang.Math.PI / 2));
                    {
                        pts[0].setLocation(((ptarr[0].getY() - rey) / rK) + rex, ptarr[0].getY());
                        pts[1].setLocation((ptarr[1].getX()), (rK * (ptarr[1].getX() - rex) + rey));
                        pts[2].setLocation((ptarr[2].getX()), (rK * (ptarr[2].getX() - rsx) + rsy));

                    }
                }
                else if ((sin < 0) && (cos < 0))
                {
                    // tan repeats every 180 degrees, so the unshifted angle gives the same value
                    // as the angle less 180.
                    rK = -1 / ((rectangle2d.getWidth() / rectangle2d.getHeight()) * Math.tan(rad + 0));
                    {
                        pts[0].setLocation(ptarr[0].getX(), (rK * (ptarr[0].getX() - rex) + rey));
                        pts[1].setLocation(((ptarr[1].getY() - rsy) / rK) + rsx, ptarr[1].getY());
                        pts[2].setLocation(((ptarr[2].getY() - rey) / rK) + rex, ptarr[2].getY());
                    }
                }
                else
                {// (sin < 0) && (cos > 0)
                    // Shifting by 270 degrees gives the same tan as shifting by 90, as in the
                    // second quadrant.
                    rK = -1 / ((rectangle2d.getWidth() / rectangle2d.getHeight()) * Math.tan(rad - (3 * java.lang.Math.PI / 2)));
                    {
                        pts[0].setLocation(((ptarr[0].getY() - rsy) / rK) + rsx, ptarr[0].getY());
                        pts[1].setLocation(ptarr[1].getX(), (rK * (ptarr[1].getX() - rsx) + rsy));
                        pts[2].setLocation(ptarr[2].getX(), (rK * (ptarr[2].getX() - rex) + rey));
                    }
                }

                // The final transform is built from the rectangle and the adjusted top-left,
                // top-right and bottom-left points. It replaces the rotation transform stored
                // above rather than concatenating onto it.
                this.setTransform(new com.aspose.slides.internal.drawing6.Matrix2(
                    new com.aspose.slides.internal.fs.FloatRectangle(
                        (float)(float)rectangle2d.getX(),
                        (float)(float)rectangle2d.getY(),
                        (float)(float)rectangle2d.getWidth(),
                        (float)(float)rectangle2d.getHeight()),
                    new com.aspose.slides.internal.fs.PointF2[]
                        {
                            new com.aspose.slides.internal.fs.PointF2(
                                (float)(float)pts[0].getX(),
                                (float)(float)pts[0].getY()),
                            new com.aspose.slides.internal.fs.PointF2(
                                (float)(float)pts[1].getX(),
                                (float)(float)pts[1].getY()),
                            new com.aspose.slides.internal.fs.PointF2(
                                (float)(float)pts[2].getX(),
                                (float)(float)pts[2].getY()),
                        }));
            }
        }
    }

    /**
     * 
     * Initializes from the points.
     * 
     * @param point1 
     * The starting point of the gradient.
     * @param point2 
     * The ending point of the gradient.
     * @param color1 
     * The starting color for the gradient.
     * @param color2 
     * The ending color for the gradient.
     * @param wrapMode 
     * The wrap mode.
     */
    private void initFromPoints(com.aspose.slides.internal.fs.PointF2 point1, com.aspose.slides.internal.fs.PointF2 point2, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, int wrapMode)
    {
        // These record whether the end point lies left of or above the start point; the angle is
        // folded into the right quadrant from them.
        boolean revWidth = false;
        boolean revHeight = false;

        // Checked before reset, so a null point leaves the brush unchanged.
        if (point1 == null || point2 == null)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("Argument of 'point1' or 'point2' is invalid");
        }

        reset();

        // About 1e-5: a width or height this close to zero counts as a horizontal or vertical
        // gradient.
        final double precision = (float)0.000009999999747378752;

        this.wrapMode = wrapMode;
        // New colors are built from the ARGB ints, so later changes to the caller's objects do not
        // reach the brush.
        this.startColor = com.aspose.slides.internal.fs.ArgbColor.fromArgb(color1.toArgb());
        this.endColor = com.aspose.slides.internal.fs.ArgbColor.fromArgb(color2.toArgb());
        angleScalable = false;

        // The rectangle spans the two points with its origin at the smaller coordinates. Example:
        // from (10, 20) to (0, 50) gives width -10, so x = 0, and height 30, so y = 20. The width
        // is flipped to 10 below, with revWidth set.
        rectangle.setWidth(point2.getX() - point1.getX());
        rectangle.setHeight(point2.getY() - point1.getY());
        rectangle.setX(rectangle.getWidth() < 0 ? point2.getX() : point1.getX());
        rectangle.setY(rectangle.getHeight() < 0 ? point2.getY() : point1.getY());

        if (rectangle.getWidth() < 0)
        {
            rectangle.setWidth(-rectangle.getWidth());
            revWidth = true;
        }

        if (rectangle.getHeight() < 0)
        {
            rectangle.setHeight(-rectangle.getHeight());
            revHeight = true;
        }

        // A horizontal line gets a square rectangle centered on it. Example: (0, 10) to (40, 10)
        // gives the rectangle (0, -10, 40, 40) and angle 0, or 180 if the points were given right
        // to left.
        if ((rectangle.getHeight() >= -precision) && (rectangle.getHeight() <= precision))
        {
            rectangle.setHeight(rectangle.getWidth());
            rectangle.setY(rectangle.getY() - rectangle.getHeight() / 2);
            angle = revWidth ? 180 : 0;
        }
        else if ((rectangle.getWidth() >= -precision) && (rectangle.getWidth() <= precision))
        {
            // Same for a vertical line: the square is centered horizontally on it, and the angle
            // is 90 downward or 270 upward.
            rectangle.setWidth(rectangle.getHeight());
            rectangle.setX(rectangle.getX() - rectangle.getWidth() / 2);
            angle = revHeight ? 270 : 90;
        }
        else
        {
            // atan of the positive ratio gives the first-quadrant angle, and folding covers the
            // other quadrants. Continuing (10, 20) to (0, 50): atan(30 / 10) = 71.57 degrees,
            // which revWidth turns into 108.43. If the end point were also above the start,
            // revHeight would make it 251.57.
            final double rad_angle = Math.atan(rectangle.getHeight() / rectangle.getWidth());
            double deg_angle = Math.toDegrees(rad_angle);
            if (revWidth)
            {
                deg_angle = 180 - deg_angle;
            }
            if (revHeight)
            {
                deg_angle = 360 - deg_angle;
            }
            angle = deg_angle;
        }

        // Start and end points are the top edge of the normalized rectangle, not the points passed
        // in, so getStartPoint and getEndPoint report the rectangle's corners.
        startPoint.setX(rectangle.getX());
        startPoint.setY(rectangle.getY());
        endPoint.setX(rectangle.getX() + rectangle.getWidth());
        endPoint.setY(rectangle.getY());

        // Must come last: it reads the rectangle and angle set above.
        updateTransform();
    }

    /**
     * Sets the startpoint and endpoint.
     * 
     * @param rect
     * The rectangle.
     * @param color1
     * The starting color for the gradient.
     * @param color2
     * The ending color for the gradient.
     * @param angle
     * The angle.
     * @param angleScalable
     * Whether the angle is scaled with the rectangle.
     * @param wrapMode
     * The wrap mode.
     */
    private void initFromRectangle(com.aspose.slides.internal.fs.FloatRectangle rect, com.aspose.slides.internal.fs.ArgbColor color1, com.aspose.slides.internal.fs.ArgbColor color2, double angle, boolean angleScalable, int wrapMode)
    {
        // reset also replaces the rectangle field, which is why rect is copied into it further
        // down, after the reset.
        reset();
        this.wrapMode = wrapMode;
        this.startColor = com.aspose.slides.internal.fs.ArgbColor.fromArgb(color1.toArgb());
        this.endColor = com.aspose.slides.internal.fs.ArgbColor.fromArgb(color2.toArgb());
        // NaN becomes 0. Java's % keeps the sign, so 400 becomes 40 and -30 stays -30;
        // updateTransform chooses its skew branch from the signs of sin and cos, which covers
        // negative values.
        this.angle = !Double.isNaN(angle) ? angle % 360 : 0;

        this.angleScalable = angleScalable;

        // Start and end points are the rectangle's top-left and top-right corners, whatever the
        // angle.
        startPoint.setX(rect.getX());
        startPoint.setY(rect.getY());
        endPoint.setX(rect.getX() + rect.getWidth());
        endPoint.setY(rect.getY());

        rectangle = rect.copy();

        updateTransform();
    }

    /**
     * Validates the rectangle.
     * 
     * @param rectangle
     * The rectangle to validate.
     */
    private void validateRectangle(com.aspose.slides.internal.fs.FloatRectangle rectangle)
    {
        // Exact comparison: a width of 0.0001 passes, as do negative sizes.
        if (rectangle.getWidth() == 0 || rectangle.getHeight() == 0)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("rectangle cannot have width or height equal to 0");
        }
    }

    /**
     * Gets the blend factors.
     * 
     * @return  A copy of the blend factors.
     */
    public com.aspose.slides.internal.drawing6.PointArrays getBlendFactors()
    {
        // Null after setInterpolationColors, so callers must check.
        if (blendFactors == null)
        {
            return null;
        }

        // Both arrays are cloned, so changes to the result do not reach the brush.
        com.aspose.slides.internal.drawing6.PointArrays arrays = new com.aspose.slides.internal.drawing6.PointArrays();
        arrays.setYsInternal(blendFactors.getYs().clone());
        arrays.setXsInternal(blendFactors.getXs().clone());
        return arrays;
    }

    /**
     * Sets the blend factors.
     * 
     * @param value
     * The blend factors.
     */
    public void setBlendFactors(com.aspose.slides.internal.drawing6.PointArrays value)
    {
        // All checks run before any state changes. Null throws, and unequal lengths throw. With
        // more than one entry, the first position must be 0 and the last 1, each within 1e-7 after
        // rounding to 7 places. A single entry skips the position checks.
        if (value == null) throw new com.aspose.slides.exceptions.NullReferenceException("Value of 'value' cannot be null");
        if (value.getXs().length != value.getYs().length) throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("Requested diapason exceeds array size");
        if (value.getXs().length > 1 && (com.aspose.slides.ms.System.MathHelper.round(com.aspose.slides.ms.System.MathHelper.abs(value.getXs()[0] - 0), 7) > (float)0.0000001 || com.aspose.slides.ms.System.MathHelper.round(com.aspose.slides.ms.System.MathHelper.abs(value.getXs()[value.getXs().length - 1] - 1), 7) > (float)0.0000001)) throw new com.aspose.slides.exceptions.ArgumentException("Parameter's value is invalid");

        {
            // The brush keeps clones, not the caller's arrays.
            com.aspose.slides.internal.drawing6.PointArrays arr = new com.aspose.slides.internal.drawing6.PointArrays();
            arr.setYsInternal(value.getYs().clone());
            arr.setXsInternal(value.getXs().clone());
            blendFactors = arr;
        }

        // With more than one entry, the factors are turned into interpolation colors, so blendSet
        // becomes true and getInterpolationColors starts to work; the blend factors themselves are
        // kept. A single entry leaves any earlier interpolation colors in place.
        if (blendFactors.getXs().length > 1)
        {
            multiColor = true;
            applyInterpolationColors(toColorBlend());
        }
    }

    /**
     * Converts blend factors into color stops. A factor's fractional part picks the color between
     * start and end; its integer part is dropped, so a factor of 1.25 gives the same color as
     * 0.25. Uses the colors current at call time; a later setColors does not rebuild the stops.
     */
    private com.aspose.slides.internal.drawing6.PathData toColorBlend()
    {
        com.aspose.slides.internal.drawing6.PointArrays blendFactors = getBlendFactors();
        com.aspose.slides.internal.fs.ArgbColor[] colors = this.getColors();
        final com.aspose.slides.internal.fs.ArgbColor start_cl = colors[0];
        final com.aspose.slides.internal.fs.ArgbColor end_cl = colors[1];
        float[] xs = blendFactors.getXs();
        float[] ys = blendFactors.getYs();

        final com.aspose.slides.internal.drawing6.PathData res = new com.aspose.slides.internal.drawing6.PathData();

        com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.fs.ArgbColor> colors_list = new com.aspose.slides.Collections.Generic.List();
        com.aspose.slides.Collections.Generic.List<Float> floats_list = new com.aspose.slides.Collections.Generic.List();

        // Masking with 0xff reads each channel as an unsigned value from 0 to 255. The deltas can
        // be negative when a channel falls from start to end.
        int start_a = start_cl.getAlpha() & 0xff;
        int start_r = start_cl.getRed() & 0xff;
        int start_g = start_cl.getGreen() & 0xff;
        int start_b = start_cl.getBlue() & 0xff;
        int end_a = end_cl.getAlpha() & 0xff;
        int end_r = end_cl.getRed() & 0xff;
        int end_g = end_cl.getGreen() & 0xff;
        int end_b = end_cl.getBlue() & 0xff;
        int delta_a = end_a - start_a;
        int delta_r = end_r - start_r;
        int delta_g = end_g - start_g;
        int delta_b = end_b - start_b;

        // Each pass handles the segment between entries i - 1 and i and appends its stops. A
        // shared position therefore receives stops from both neighboring segments.
        for (int i = 1; i < ys.length; ++i)
        {
            float xs0 = xs[i - 1];
            float xs1 = xs[i];
            float ys0 = ys[i - 1];
            float ys1 = ys[i];
            float _ys0 = 0, _ys1 = 0;

            // Negative factors are not supported and throw NotImplementedException.
            if ((ys0 < 0) || (ys1 < 0))
            {
                throw new com.aspose.slides.exceptions.NotImplementedException("Support for factors < 0 is not implemented now");
            }

            _ys0 = ys0 - (int)ys0;
            _ys1 = ys1 - (int)ys1;

            // A fractional factor gives a color interpolated per channel and truncated. Example:
            // from opaque black toward white at 0.5, each color channel gets 0 + (int)(255 * 0.5)
            // = 127.
            if (_ys0 > 0)
            {
                floats_list.add(xs0);
                colors_list.add(
                    com.aspose.slides.internal.fs.ArgbColor.fromArgb(
                        (start_a + (int)(delta_a * _ys0)),
                        (start_r + (int)(delta_r * _ys0)),
                        (start_g + (int)(delta_g * _ys0)),
                        (start_b + (int)(delta_b * _ys0))));
            }
            else
            {
                // A whole-number factor gives the start color on a rising segment and the end
                // color otherwise.
                floats_list.add(xs0);
                colors_list.add((ys0 < ys1) ? start_cl : end_cl);
            }

            float delta = ys1 - ys0;
            float xs_delta = xs1 - xs0;
            float xs_current = xs0;

            // When the factor moves by 1 or more, it crosses a whole number at each unit. Because
            // only the fractional part matters, each crossing becomes a pair of stops at one
            // position that jump between end and start color. The first crossing is placed back by
            // the fractional part. Example: x from 0 to 1 with factor 0.5 to 2.5 gives
            // xs_div_ys_one 0.5 and a start of -0.25, so crossings land at 0.25 (factor 1) and
            // 0.75 (factor 2).
            if (com.aspose.slides.ms.System.MathHelper.abs(delta) >= 1)
            {
                {
                    float xs_div_ys_one = xs_delta / Math.abs(delta);
                    float offset = 0;
                    if (((_ys0 > 0) && (delta > 0)) || ((delta < 0) && (_ys0 < 0)))
                    {
                        xs_current -= xs_div_ys_one * (offset + _ys0);
                    }
                    else if (((delta > 0) && (_ys0 < 0)) || ((delta < 0) && (_ys0 > 0)))
                    {
                        xs_current -= xs_div_ys_one * (offset + 1 - _ys0);
                    }
                    for (int k = 0; k < (int)Math.abs(delta); ++k)
                    {
                        xs_current += xs_div_ys_one;
                        floats_list.add(xs_current);
                        colors_list.add(((delta) > 0) ? end_cl : start_cl);

                        floats_list.add(xs_current);
                        colors_list.add(((delta) > 0) ? start_cl : end_cl);
                    }
                }
            }
            else if (!(ys0 == 0 || ys0 == 1) && (int)ys0 != (int)ys1)
            {
                {
                    // A move under 1 that still crosses a whole number gets a single crossing,
                    // placed the same way. A segment starting at exactly 0 or 1 does not enter
                    // this branch.
                    float xs_div_ys_one = xs_delta / Math.abs(delta);
                    float offset = 0;
                    if (((_ys0 > 0) && (delta > 0)) || ((delta < 0) && (_ys0 < 0)))
                    {
                        xs_current -= xs_div_ys_one * (offset + _ys0);
                    }
                    else if (((delta > 0) && (_ys0 < 0)) || ((delta < 0) && (_ys0 > 0)))
                    {
                        xs_current -= xs_div_ys_one * (offset + 1 - _ys0);
                    }

                    xs_current += xs_div_ys_one;
                    floats_list.add(xs_current);
                    colors_list.add(((delta) > 0) ? end_cl : start_cl);

                    floats_list.add(xs_current);
                    colors_list.add(((delta) > 0) ? start_cl : end_cl);
                }
            }

            // Closing stop of the segment at xs1, colored by the same rules as the opening stop.
            if (_ys1 > 0)
            {
                floats_list.add(xs1);
                colors_list.add(com.aspose.slides.internal.fs.ArgbColor.fromArgb(
                    (start_a + (int)(delta_a * _ys1)),
                    (start_r + (int)(delta_r * _ys1)),
                    (start_g + (int)(delta_g * _ys1)),
                    (start_b + (int)(delta_b * _ys1))));
            }
            else
            {
                floats_list.add(xs1);
                colors_list.add((ys0 < ys1) ? end_cl : start_cl);
            }
        }
        // The Float list is unboxed into a plain array. Positions go into the values and colors
        // into the types of the PathData, the layout applyInterpolationColors checks.
        float[] floats = new float[floats_list.size()];
        for (int i = 0; i < floats_list.size(); i++)
            floats[i] = floats_list.get_Item(i);
        res.setValues(floats);
        res.setTypes(colors_list.toArray(new com.aspose.slides.internal.fs.ArgbColor[0]));

        return res;
    }

    /**
     * Gets the value indicating whether gamma correction is enabled.
     * 
     * @return  true if gamma correction is enabled; otherwise, false.
     */
    public boolean getGammaCorrection()
    {
        return gammaCorrection;
    }

    public void setGammaCorrection(boolean value)
    {
        gammaCorrection = value;
    }

    /**
     * True once interpolation colors have been applied. buildBlendCurve clears it when it drops
     * non-empty interpolation colors, and reset does not touch it.
     */
    private boolean blendSet = false;

    /**
     * Gets the interpolation colors: an array of colors and a collection of positions.
     * 
     * @return The color blend.
     * @exception com.aspose.slides.exceptions.ArgumentException
     * No valid color blend has been set.
     */
    public com.aspose.slides.internal.drawing6.PathData getInterpolationColors()
    {
        // Throws until setInterpolationColors or a multi-entry setBlendFactors has run.
        if (!blendSet)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("Property must be set to a valid ColorBlend object to use interpolation colors. ColorBlend objects must be constructed with the same number of positions and color values. Positions must be between 0.0 and 1.0, 1.0 indicating the last element in the array.");
        }
        return interpolationColors;
    }

    public void setInterpolationColors(com.aspose.slides.internal.drawing6.PathData value)
    {
        // Validation runs first, so a rejected blend throws before the blend factors are dropped.
        applyInterpolationColors(value);
        // reset blend factors
        blendFactors = null;
    }

    private void applyInterpolationColors(com.aspose.slides.internal.drawing6.PathData value)
    {
        // Rejects null, fewer than 2 colors, mismatched lengths, and a first position other than 0
        // or a last other than 1 (within 1e-7 after rounding to 7 places). Middle positions are
        // not checked here; normalizeColorBlend deals with them.
        if (value == null)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("ColorBlend value can not be null");
        }
        if (value.getTypes().length < 2)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("ColorBlend's colors array length can not be less than 2");
        }
        if (value.getTypes().length != value.getValues().length)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("ColorBlend's positions and colors arrays must have the same length");
        }
        if (com.aspose.slides.ms.System.MathHelper.round(com.aspose.slides.ms.System.MathHelper.abs(value.getValues()[0] - 0), 7) > (float)0.0000001)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("The ColorBlend's first position value must be equal to 0.0 (but have " + value.getValues()[0] + ")");
        }
        if (com.aspose.slides.ms.System.MathHelper.round(com.aspose.slides.ms.System.MathHelper.abs(value.getValues()[value.getValues().length - 1] - 1), 7) > (float)0.0000001)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("The ColorBlend's last position value must be equal to 1.0");
        }

        // A normalized new PathData is stored, not the caller's object. blendSet is set only after
        // every check has passed.
        interpolationColors = normalizeColorBlend(value);
        blendSet = true;
    }

    /**
     * Makes the stop positions usable in two passes. The first pass drops a backward step when the
     * following stop is also below the running maximum, and stops after the first position above
     * 1. The second replaces each remaining backward step with a stop at the previous position and
     * clips a position above 1 to 1.
     */
    private com.aspose.slides.internal.drawing6.PathData normalizeColorBlend(com.aspose.slides.internal.drawing6.PathData value)
    {
        com.aspose.slides.internal.fs.ArgbColor[] colors = value.getTypes();
        float[] positions = value.getValues();
        com.aspose.slides.internal.fs.ArgbColor[] fcolors = new com.aspose.slides.internal.fs.ArgbColor[colors.length];
        float[] fpositions = new float[positions.length];
        fcolors[0] = colors[0];
        fpositions[0] = positions[0];
        int new_len = 1;
        float cur_max_position = positions[0];
        for (int i = 1; i < colors.length; ++i)
        {
            // A stop beyond 1 is kept and ends the first pass; the second pass clips it to 1.
            if (positions[i] > 1)
            {
                fcolors[new_len] = colors[i];
                fpositions[new_len] = positions[i];
                ++new_len;
                break;
            }
            // cur_max_position is the running maximum. A stop below it is skipped only when the
            // next stop is also below it. Example: positions 0, 0.6, 0.3, 0.2, 1 lose 0.3 and keep
            // 0.2, giving 0, 0.6, 0.2, 1.
            if (positions[i] > cur_max_position)
            {
                cur_max_position = positions[i];
            }
            else if ((positions[i] < cur_max_position) && (i + 1 < colors.length) && (positions[i + 1] < cur_max_position))
            {
                continue;
            }

            fcolors[new_len] = colors[i];
            fpositions[new_len] = positions[i];
            ++new_len;
        }

        com.aspose.slides.internal.fs.ArgbColor[] tmpcolors = new com.aspose.slides.internal.fs.ArgbColor[new_len];
        float[] tmppositions = new float[new_len];

        {
            int ind = 0;
            for (int i = 0; i < new_len; i++)
            {
                if (i == 0)
                {
                    tmppositions[ind] = fpositions[i];
                    tmpcolors[ind] = fcolors[i];
                    ++ind;
                    continue;
                }
                // A backward stop is moved up to the previous position. Its color is interpolated
                // toward the next stop beyond that position or, if none, toward the last stop with
                // an assumed position of 1. Continuing the example: 0.2 follows 0.6 and the next
                // stop above 0.6 is at 1, so pos = (0.6 - 0.2) / (1 - 0.2) = 0.5. A stop halfway
                // between the colors at 0.2 and 1 is placed at 0.6.
                if (fpositions[i] < fpositions[i - 1])
                {
                    float x = 1;
                    int e = new_len - 1;
                    for (int k = i; k < new_len; k++)
                    {
                        if (fpositions[k] > fpositions[i - 1])
                        {
                            x = fpositions[k];
                            e = k;
                            break;
                        }
                    }
                    float pos = (fpositions[i - 1] - fpositions[i]) / (x - fpositions[i]);
                    int a = (fcolors[e].getAlpha() & 0xff) - (fcolors[i].getAlpha() & 0xff);
                    int r = (fcolors[e].getRed() & 0xff) - (fcolors[i].getRed() & 0xff);
                    int g = (fcolors[e].getGreen() & 0xff) - (fcolors[i].getGreen() & 0xff);
                    int b = (fcolors[e].getBlue() & 0xff) - (fcolors[i].getBlue() & 0xff);

                    tmppositions[ind] = fpositions[i - 1];
                    tmpcolors[ind] = com.aspose.slides.internal.fs.ArgbColor.fromArgb(
                        (fcolors[i].getAlpha() & 0xff) + (int)(a * pos),
                        (fcolors[i].getRed() & 0xff) + (int)(r * pos),
                        (fcolors[i].getGreen() & 0xff) + (int)(g * pos),
                        (fcolors[i].getBlue() & 0xff) + (int)(b * pos));
                    ++ind;
                }
                else if (fpositions[i] > 1)
                {
                    // A position above 1 becomes a stop at exactly 1, colored where 1 falls
                    // between the previous stop and this one, and nothing after it is kept.
                    // Example: a previous stop at 0.8 and this one at 1.2 give pos = (1 - 0.8) /
                    // (1.2 - 0.8) = 0.5.
                    tmppositions[ind] = 1;
                    com.aspose.slides.internal.fs.ArgbColor colA = fcolors[i - 1].copy();
                    com.aspose.slides.internal.fs.ArgbColor colB = fcolors[i].copy();
                    float posA = fpositions[i - 1];
                    float posB = fpositions[i];

                    int a = (colB.getAlpha() & 0xff) - (colA.getAlpha() & 0xff);
                    int r = (colB.getRed() & 0xff) - (colA.getRed() & 0xff);
                    int g = (colB.getGreen() & 0xff) - (colA.getGreen() & 0xff);
                    int b = (colB.getBlue() & 0xff) - (colA.getBlue() & 0xff);

                    tmppositions[ind] = 1;
                    float pos = (1 - posA) / (posB - posA);

                    tmpcolors[ind] =
                        com.aspose.slides.internal.fs.ArgbColor.fromArgb(
                            (int)((colA.getAlpha() & 0xff) + (int)(a * pos)),
                            (int)((colA.getRed() & 0xff) + (int)(r * pos)),
                            (int)((colA.getGreen() & 0xff) + (int)(g * pos)),
                            (int)((colA.getBlue() & 0xff) + (int)(b * pos)));
                    ++ind;
                    break;
                }
                else
                {
                    tmppositions[ind] = fpositions[i];
                    tmpcolors[ind] = fcolors[i];
                    ++ind;
                }
            }
            // ind counts the stops actually written, which is at most the first pass's count.
            new_len = ind;
        }

        // The arrays are trimmed to the final count before being stored.
        com.aspose.slides.internal.drawing6.PathData cb = new com.aspose.slides.internal.drawing6.PathData(new_len);
        com.aspose.slides.internal.fs.ArgbColor[] c = new com.aspose.slides.internal.fs.ArgbColor[new_len];
        float[] p = new float[new_len];

        com.aspose.slides.ms.System.ArrayHolder.copy(tmpcolors, c, new_len);
        com.aspose.slides.ms.System.ArrayHolder.copy(tmppositions, p, new_len);

        cb.setTypes(c);
        cb.setValues(p);

        return cb;
    }

    /**
     * Gets the starting and ending colors of the gradient.
     * 
     * @return  Copies of the starting and ending colors.
     */
    public com.aspose.slides.internal.fs.ArgbColor[] getColors()
    {
        // Fresh colors are filled through copyTo, so the caller can change the result without
        // affecting the brush.
        com.aspose.slides.internal.fs.ArgbColor[] c = { new com.aspose.slides.internal.fs.ArgbColor(), new com.aspose.slides.internal.fs.ArgbColor() };
        startColor.copyTo(c[0]);
        endColor.copyTo(c[1]);
        return c;
    }

    public void setColors(com.aspose.slides.internal.fs.ArgbColor[] value)
    {
        // A null array throws ArgumentNullException. Only the first two entries are read, and an
        // array shorter than 2 fails with an index error. Neither the transform nor existing
        // interpolation colors are rebuilt.
        if (value == null)
        {
            throw new com.aspose.slides.exceptions.ArgumentNullException("colors");
        }
        this.startColor = com.aspose.slides.internal.fs.ArgbColor.fromArgb(value[0].toArgb());
        this.endColor = com.aspose.slides.internal.fs.ArgbColor.fromArgb(value[1].toArgb());
    }

    /**
     * Gets the rectangle that defines the starting and ending points of the gradient.
     * 
     * @return  The rectangle.
     * 
     */
    public com.aspose.slides.internal.fs.FloatRectangle getRectangle()
    {
        // Returns the stored rectangle itself, not a copy; changing it does not rebuild the
        // transform.
        return rectangle;
    }

    /**
     * Set true by a multi-entry setBlendFactors and by setFocusScales. Nothing here sets it back
     * to false, reset included.
     */
    private boolean multiColor = false;

    /**
     * Gets the matrix that defines a local geometric transformation for the linear gradient.
     * 
     * @return  The transform.
     */
    public com.aspose.slides.internal.drawing6.Matrix2 getTransform7()
    {
        // Passes through to the inherited getTransform; updateTransform builds on the value
        // returned here.
        return this.getTransform();
    }

    public void setTransform(com.aspose.slides.internal.drawing6.Matrix2 value)
    {
        // Stores through the inherited setTransform6; reset and updateTransform replace the
        // transform this way.
        this.setTransform6(value);
    }

    public int getWrapMode()
    {
        return wrapMode;
    }

    public void setWrapMode(int value)
    {
        // 4 is checked first, so it gets ArgumentException. Other values outside 0 to 4 get
        // InvalidEnumArgumentException, which leaves 0 to 3 as valid.
        if (value == 4)
        {
            throw new com.aspose.slides.exceptions.ArgumentException("Argument 'value' is invalid");
        }
        if ((value < 0) || (value > 4))
        {
            throw new com.aspose.slides.exceptions.InvalidEnumArgumentException("value");
        }
        wrapMode = value;
    }

    public void multiplyTransform(com.aspose.slides.internal.drawing6.Matrix2 matrix)
    {
        // Uses order 1 for the inherited multiplyBy; multiplyTransformOrdered lets the caller
        // choose the order.
        this.multiplyBy(matrix, 1);
    }

    public void multiplyTransformOrdered(com.aspose.slides.internal.drawing6.Matrix2 matrix, int order)
    {
        this.multiplyBy(matrix, order);
    }

    public void setFocusScales(float xScale, float yScale)
    {
        // Both values must lie in 0 to 1 inclusive. xScale becomes the focus position and yScale
        // the peak factor of the curve built by buildBlendCurve.
        if (((xScale < 0) || (xScale > 1)) || ((yScale < 0) || (yScale > 1)))
        {
            throw new com.aspose.slides.exceptions.ArgumentException("Parameter is invalid");
        }

        // buildBlendCurve also drops any non-empty interpolation colors and clears blendSet, so
        // getInterpolationColors throws afterwards.
        buildBlendCurve(xScale, yScale);
        multiColor = true;
    }

    public void setFocusScalesUnchecked(float xScale, float yScale)
    {
        // Passes both values to the inherited translate without range checks and leaves the blend
        // factors unchanged.
        this.translate(xScale, yScale);
    }

    /**
     * Replaced, never changed in place, by the init methods and setColors; getColors and deepClone
     * hand out copies.
     */
    private com.aspose.slides.internal.fs.ArgbColor startColor = new com.aspose.slides.internal.fs.ArgbColor();
    private com.aspose.slides.internal.fs.ArgbColor endColor = new com.aspose.slides.internal.fs.ArgbColor();

    @Override
    public Object deepClone()
    {
        // Starts from the inherited copy(), then gives the clone its own arrays, colors, rectangle
        // and points. Changing one brush's stops or geometry therefore does not affect the other.
        final LinearGradientBrush cObj = (LinearGradientBrush)this.copy();

        if (interpolationColors != null)
        {
            cObj.interpolationColors = new com.aspose.slides.internal.drawing6.PathData();
            if (interpolationColors.getTypes() != null)
                cObj.interpolationColors.setTypes(interpolationColors.getTypes().clone());
            if (interpolationColors.getValues() != null)
                cObj.interpolationColors.setValues(interpolationColors.getValues().clone());
        }
        if (blendFactors != null)
        {
            cObj.blendFactors = new com.aspose.slides.internal.drawing6.PointArrays();
            if (blendFactors.getYs() != null)
                cObj.blendFactors.setYsInternal(blendFactors.getYs().clone());
            if (blendFactors.getXs() != null)
                cObj.blendFactors.setXsInternal(blendFactors.getXs().clone());
        }

        // getColors already returns fresh copies, and setColors rebuilds them from their ARGB
        // values.
        cObj.setColors(this.getColors().clone());
        cObj.angle = angle;
        cObj.angleScalable = angleScalable;
        cObj.rectangle = rectangle.copy();
        cObj.blendSet = blendSet;
        cObj.gammaCorrection = gammaCorrection;
        cObj.wrapMode = wrapMode;
        cObj.startPoint = startPoint.copy();
        cObj.endPoint = endPoint.copy();

        return cObj;
    }

    /**
     * Series approximation of the error function of (y - offset) / (stddev * sqrt(2)).
     */
    private float inverseErfApprox(float y, float stddev, float offset)
    {
        // 2 / sqrt(pi), the factor in front of the error function's series.
        float A = (float)(2 / Math.sqrt(Math.PI));

        // Standardizes y, with the offset as the curve center and stddev as its width. Example: y
        // equal to offset gives x = 0 and a result of 0.
        float x = (float)((y - offset) / stddev / Math.sqrt(2));

        // Alternating odd powers of x up to the 11th, with factorial-based denominators. A
        // truncated series stays close to erf only for moderate x; the callers' scaling keeps |x|
        // at most about 1.41.
        float _result =
            A * (float)(x -
                Math.pow(x, 3) / 3 +
                Math.pow(x, 5) / (1 * 2 * 5) -
                Math.pow(x, 7) / (1 * 2 * 3 * 7) +
                Math.pow(x, 9) / (1 * 2 * 3 * 4 * 9) -
                Math.pow(x, 11) / 1420);

        return _result;
    }

    /**
     * Fills the blend factors with a bell-shaped falloff that reaches scale at focus.
     */
    private boolean buildBlendCurve(float focus, float scale)
    {
        // bellWidth scales the spread of each curve. The end cases use 1 / bellWidth = 0.5, while
        // the two halves around an inner focus use their length / (bellWidth * 2).
        final float bellWidth = (float)2.0;
        float _a = 0;
        float _b = 0;
        float _x = (float)0.0;
        float _dx = 0;

        float[] _ys = null;
        float[] _xs = null;

        // 511 samples cover a rise over 255 steps up to the focus and a fall over 255 steps after
        // it, sharing index 255. A focus at 0 or 1 needs only one side, so 256 samples.
        int _n = 511;

        float tmp;

        if ((focus == 0) || (focus == 1))
            _n = 256;

        {
            // getBlendFactors returns copies, so only lengths are read through it. All writes go
            // to the blendFactors field. Missing blend factors are first reset to the default.
            if (blendFactors == null)
                initBlendFactors();
            if (getBlendFactors().getXs().length != _n)
            {
                // New arrays are made only when the size changes; otherwise the existing arrays
                // are reused.
                _ys = new float[_n];
                if (_ys == null)
                    throw new com.aspose.slides.exceptions.OutOfMemoryException();

                _xs = new float[_n];
                if (_xs == null)
                    throw new com.aspose.slides.exceptions.OutOfMemoryException();

                if (getBlendFactors().getXs().length != 0)
                {
                    blendFactors.setYsInternal(null);
                    blendFactors.setXsInternal(null);
                }
                blendFactors.setYsInternal(_ys);
                blendFactors.setXsInternal(_xs);
            }
        }

        // Non-empty interpolation colors are dropped and blendSet cleared, so the new curve alone
        // describes the color spread.
        if (interpolationColors.getTypes() != null && interpolationColors.getTypes().length != 0)
        {
            interpolationColors.setTypes(null);
            interpolationColors.setValues(null);
            blendSet = false;
        }

        // Focus at 0: the factor starts at scale and falls to 0 at position 1.
        if (focus == 0)
        {
            _a = (float)(1 / bellWidth);
            _b = (float)0.5;
            _dx = (float)(1 / (float)255);

            // _erfa is the curve's value at position 1 and _erfb its drop from position 0 to 1. So
            // scale * (tmp - _erfa) / _erfb runs from scale at 0 down to 0 at 1.
            float _erfa = (float)0.5 * (1 - inverseErfApprox(1, _a, _b));
            float _erfb = (float)0.5 * (1 - inverseErfApprox(focus, _a, _b)) - _erfa;
            _ys = blendFactors.getYs();
            _xs = blendFactors.getXs();
            _ys[0] = scale;
            _xs[0] = (float)focus;

            _x = _dx;
            int i = 1;
            // Indices 1 to 254 are spaced 1/255 apart; the last index is set to position 1 after
            // the loop.
            while (i < 255)
            {
                _xs[i] = _x;
                tmp = (float)0.5 * (1 - inverseErfApprox(_x, _a, _b));
                _ys[i] = (float)(scale / _erfb * (tmp - _erfa));

                _x += _dx;
                ++i;
            }
            _xs[_n - 1] = (float)1.0;
            _ys[_n - 1] = (float)0.0;
        }
        else if (focus == 1)
        {
            // Focus at 1 is the mirror case: the factor rises from 0 at position 0 to scale at 1,
            // normalized against the curve's values at 0 and 1.
            _a = (float)(1 / bellWidth);
            _b = (float)0.5;
            _dx = (float)(1 / (float)255);

            float _erfa = (float)0.5 * (1 + inverseErfApprox(0, _a, _b));
            float _erfb = (float)0.5 * (1 + inverseErfApprox(focus, _a, _b)) - _erfa;
            _ys = blendFactors.getYs();
            _xs = blendFactors.getXs();
            _ys[0] = 0;
            _xs[0] = (float)0.0;

            _x = _dx;
            int i = 1;
            while (i < 255)
            {
                _xs[i] = _x;
                tmp = (float)0.5 * (1 + inverseErfApprox(_x, _a, _b));
                _ys[i] = (float)(scale / _erfb * (tmp - _erfa));

                _x += _dx;
                ++i;
            }
            _xs[_n - 1] = (float)focus;
            _ys[_n - 1] = (float)scale;
        }
        else
        {
            // Inner focus, rising half: center at focus / 2 and spread focus / 4 over [0, focus].
            // Example: focus 0.5 gives center 0.25, spread 0.125 and a step of 0.5 / 255, about
            // 0.00196.
            _a = (float)((focus - 0) / (bellWidth * 2));
            _b = (float)((focus - 0) / 2);
            _dx = (float)(((float)focus - 0) / (float)255);

            _ys = blendFactors.getYs();
            _xs = blendFactors.getXs();
            _ys[0] = 0;
            _xs[0] = (float)0.0;

            float _erfa = (float)0.5 * (1 + inverseErfApprox(0, _a, _b));
            float _erfb = (float)0.5 * (1 + inverseErfApprox(focus, _a, _b)) - _erfa;

            _x = _dx;
            int i = 1;
            while (i < 255)
            {
                _xs[i] = _x;
                tmp = (float)0.5 * (1 + inverseErfApprox(_x, _a, _b));

                _ys[i] = (float)(scale / _erfb * (tmp - _erfa));

                _x += _dx;
                ++i;
            }
            // After the loop i is 255, so the peak (focus, scale) sits in the middle slot shared
            // by both halves.
            _xs[i] = (float)focus;
            _ys[i] = (float)scale;

            // Falling half over [focus, 1]: center (1 + focus) / 2 and spread (1 - focus) / 4. The
            // sign of the error function is flipped, so the factor runs from scale at the focus
            // down to 0 at 1.
            _a = (float)((1 - (float)focus) / (bellWidth * 2));
            _b = (float)(((float)1 + (float)focus) / 2);
            _dx = (float)((1 - (float)focus) / (float)255);

            _erfa = (float)0.5 * (1 - inverseErfApprox(1, _a, _b));
            _erfb = (float)0.5 * (1 - inverseErfApprox(focus, _a, _b)) - _erfa;

            // Starts one step past the focus at index 256 and fills up to 509; index 510 gets (1,
            // 0).
            _x = ((float)focus + _dx);
            ++i;
            while (i < 510)
            {
                _xs[i] = _x;
                tmp = (float)0.5 * (1 - inverseErfApprox(_x, _a, _b));
                _ys[i] = (float)(scale / _erfb * (tmp - _erfa));

                _x += _dx;
                ++i;
            }
            _xs[_n - 1] = (float)1.0;
            _ys[_n - 1] = (float)0.0;
        }

        return true;
    }

    public boolean getBlendSet()
    {
        // Lets callers test whether getInterpolationColors will succeed without catching its
        // exception.
        return blendSet;
    }

    public boolean getMultiColor()
    {
        // True once multi-entry blend factors or a focus curve have been set.
        return multiColor;
    }

    /**
     * Set by both init methods from the top edge of the normalized rectangle; the getters return
     * copies.
     */
    private com.aspose.slides.internal.fs.PointF2 startPoint = new com.aspose.slides.internal.fs.PointF2(0, 0);
    private com.aspose.slides.internal.fs.PointF2 endPoint = new com.aspose.slides.internal.fs.PointF2(0, 0);

    public com.aspose.slides.internal.fs.PointF2 getStartPoint()
    {
        return startPoint.copy();
    }

    public com.aspose.slides.internal.fs.PointF2 getEndPoint()
    {
        return endPoint.copy();
    }
}
