/*
 * Holds the parameters of a linear gradient brush. The brush is defined either by a bounding
 * rectangle with start and end colors or an angle, or by explicit start and end points. The
 * rectangle and points are owned instances filled by copying, so the caller's argument objects are
 * not kept. The two colors must be non-null.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;

public class LinearBrushInfo extends GradientBrush {

    private double angle;
    private Color2 endColor;
    private boolean gammaCorrection;

    /**
     * Final and created up front, so setRectangle and the constructors copy into it rather than
     * replace the reference. A brush built from points keeps this empty rectangle.
     */
    private final RectangleD rectangle = RectangleD.Empty.copy();
    private Color2 startColor;

    private final PathPoint startPoint = PathPoint.Empty.copy();
    private final PathPoint endPoint = PathPoint.Empty.copy();

    public LinearBrushInfo(RectangleD rect, Color2 startColor, Color2 endColor) {
        super(3);
        setRectangle(rect);
        this.setStartColor(startColor);
        this.setEndColor(endColor);
    }

    public LinearBrushInfo(RectangleD rect, double angle, boolean gammaCorrection) {
        // Both colors start as Transparent, and the angle and gamma flag are set after the
        // delegated constructor returns.
        this(rect, Color2.Transparent, Color2.Transparent);
        this.angle = angle;
        this.gammaCorrection = gammaCorrection;
    }

    public LinearBrushInfo(PathPoint startPoint, PathPoint endPoint, Color2 startColor, Color2 endColor) {
        super(3);
        this.setStartColor(startColor);
        this.setEndColor(endColor);
        // Copies the coordinates into the owned fields, so later changes to the arguments do not
        // affect this brush.
        startPoint.copyTo(this.startPoint);
        endPoint.copyTo(this.endPoint);
    }

    public RectangleD getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleD value) {
        value.copyTo(rectangle);
    }

    public Color2 getStartColor() {
        return startColor;
    }

    public void setStartColor(Color2 value) {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        this.startColor = value;
    }

    public Color2 getEndColor() {
        return endColor;
    }

    public void setEndColor(Color2 value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        this.endColor = value;
    }

    public boolean isGammaCorrection() {
        return gammaCorrection;
    }

    public void setGammaCorrection(boolean value) {
        this.gammaCorrection = value;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double value) {
        this.angle = value;
    }

    /**
     * Returns the owned instance itself, so changes made to it alter this brush.
     */
    public PathPoint getStartPoint()
    {
       return startPoint;
    }

    public void copyStartPointTo(PathPoint x)
    {
        // Copies the coordinates of x into the stored start point, replacing it; x itself is left
        // unchanged.
        x.copyTo(startPoint);
    }

    public PathPoint getEndPoint()
    {
        return endPoint;
    }

    public void copyEndPointTo(PathPoint x)
    {
        // As with the start point, this copies from x into the stored end point.
        x.copyTo(endPoint);
    }
}
