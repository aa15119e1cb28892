/*
 * Holds a shadow's settings as plain mutable state: a bounds rectangle, horizontal and vertical
 * offsets, an optional pair of radii kept as floats, and a child light source. It extends
 * LightSource through its no-argument constructor, so it sets no colour of its own. computeBounds
 * hands back the bounds rectangle and derives padding from the radii.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.Matrix;

/**
 * Shadow light source.
 */

public class ShadowEffect extends LightSource
{
    private double offsetX;
    private double offsetY;
    private LightSource child;
    private IntRect bounds = new IntRect();
    private float[] radii = null;

    /**
     * Constructor.
     *
     * @param movedBounds Bounds of the effect.
     * @param dx Vertical offset.
     * @param dy Horizontal offset.
     * @param radii The two radii, or null.
     */
    public ShadowEffect(Object controllingEffect, IntRect movedBounds, LightSource2 child,
                        double dx, double dy, double[] radii)
    {
        // dx is stored as the vertical offset and dy as the horizontal one; child must be a
        // LightSource, or the cast throws ClassCastException.
        super();
        setOffsetY(dx);
        setOffsetX(dy);
        setBounds(movedBounds);
        setRadii(radii);
        setChild((LightSource) child);
    }

    public Object createSnapshot()
    {
        return new Object();
    }

    public void restore(final Object snapshot)
    {
    }

    /**
     * Bounds of the shadow effect.
     *
     * @return Bounds of the shadow effect.
     */
    public IntRect getBounds()
    {
        // Returns the stored rectangle itself, so changes a caller makes to it also change this
        // effect.
        return bounds;
    }

    public IntRect getBoundsView() {
        return getBounds();
    }

    public void setBounds(IntRect value) {
        value.copyTo(bounds);
    }

    /**
     * Child light source.
     *
     * @return Child light source.
     */
    public LightSource getChild()
    {
        return child;
    }

    public void setChild(LightSource value) { child = value; }

    /**
     * Horizontal offset.
     *
     * @return Horizontal offset.
     */
    public double getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(double value) { offsetX = value;}

    public void computeBounds(IntRect[] outBounds)
    {
        RectangleD bounds = RectangleD.fromIntRect(getBounds());
        RectangleD.union(bounds, RectangleD.fromIntRect(getBounds()));
        RectangleD inflatedBounds = bounds.cloneRect();

        // The stored rectangle object goes into outBounds[0] before either early return, so the
        // caller receives it even for a shadow with zero width or height.
        outBounds[0] = this.bounds;
        // Quick exit if the shadow has no size.
        if (inflatedBounds.getWidth() == 0 || inflatedBounds.getHeight() == 0)
        {
            return;
        }

        double ax = 1;
        double ay = 1;
        double bx = 1;
        double by = 1;
        // With all four factors equal to 1, both paddings start at the square root of 2, about
        // 1.414.
        double bottomPadding = MathUtils.sqrt(ax * ax + by * by);
        double rightPadding = MathUtils.sqrt(ay * ay + bx * bx);

        if (bottomPadding == 0 || rightPadding == 0)
            return;

        if (radii != null)
        {
            // A positive radius caps its padding at its reciprocal: with radii 2 and 0.5, the
            // bottom padding becomes 1 / 2 = 0.5, while 1 / 0.5 = 2 exceeds 1.414 and leaves the
            // right padding unchanged.
            if (radii[0] > 0 && bottomPadding > 1 / radii[0])
                bottomPadding = 1 / radii[0];

            if (radii[1] > 0 && rightPadding > 1 / radii[1])
                rightPadding = 1 / radii[1];
        }

        Matrix matrix = new Matrix();
        matrix.scale((float)bottomPadding, (float)rightPadding);
        PathPoint[] rotatedPoints =
                {
                        new PathPoint(inflatedBounds.getX(), inflatedBounds.getY()),
                        new PathPoint(inflatedBounds.getX() + inflatedBounds.getWidth(), inflatedBounds.getY() + inflatedBounds.getHeight())
                };
        matrix.transformPoints(rotatedPoints);
        inflatedBounds.setX(rotatedPoints[0].getX());
        inflatedBounds.setY(rotatedPoints[0].getY());
        inflatedBounds.setWidth(inflatedBounds.getX() + rotatedPoints[1].getX());
        inflatedBounds.setHeight(inflatedBounds.getY() + rotatedPoints[1].getY());
        // The rectangle grows by 2 / padding on each side; a bottom padding of 0.5 moves x left by
        // 4 and widens it by 8.
        bounds.setX((float)(bounds.getX() - 2 / bottomPadding));
        bounds.setY((float)(bounds.getY() - 2 / rightPadding));
        bounds.setWidth((float)(bounds.getWidth() + 4 / bottomPadding));
        bounds.setHeight((float)(bounds.getHeight() + 4 / rightPadding));
    }

    /**
     * Vertical offset.
     *
     * @return Vertical offset.
     */
    public double getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(double value) { offsetY = value; }

    /**
     * The two radius parameters, or null if they are not set.
     *
     * @return The two radius parameters, or null if they are not set.
     */
    public double[] getRadii()
    {
        if (radii == null) {
            return null;
        }
        // Returns a new array on every call, widening the stored floats back to double.
        return new double[] {radii[0], radii[1]};
    }

    public void setRadii(double[] value) {
        if (value == null) {
            radii = null;
            return;
        }

        // An existing radii array is reused; only the first two entries of value are read, so
        // value needs at least two.
        if (radii == null) {
            radii = new float[2];
        }
        radii[0] = (float)value[0];
        radii[1] = (float)value[1];
    }
}
