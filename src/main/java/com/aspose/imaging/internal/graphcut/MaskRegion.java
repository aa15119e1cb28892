package com.aspose.imaging.internal.graphcut;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Mask region with list of points.
 * <p>
 * <p>Internal. Do not use.</p>
 */
public class MaskRegion {
    /**
     * Bounds are copied on both get and set, so callers never share this Rectangle. The points
     * list, by contrast, is stored and returned as is.
     */
    private Rectangle bounds = new Rectangle();

    /**
     * Gets the bounds.
     *
     * @return The bounds
     */
    public final Rectangle getBounds() {
        return bounds.Clone();
    }

    /**
     * Sets the bounds.
     *
     * @param value The bounds
     */
    public final void setBounds(Rectangle value) {
        bounds = value.Clone();
    }

    private List<Point> points;

    /**
     * Gets the points.
     *
     * @return The points
     */
    public final List<Point> getPoints() {
        return points;
    }

    /**
     * Sets the points.
     *
     * @param value The points
     */
    public final void setPoints(List<Point> value) {
        points = value;
    }

    /**
     * Initializes a new instance of the {@link MaskRegion} class.
     */
    public MaskRegion() {
        setBounds(Rectangle.getEmpty());
        // A new region starts empty, so getPointCount is 0 and not null-dependent unless setPoints
        // is given null.
        points = new List<Point>();
    }

    /**
     * Gets the width of the bounds.
     *
     * @return the width
     */
    public final int getWidth() {
        // This goes through getBounds and so copies the rectangle on each call.
        return getBounds().getWidth();
    }

    /**
     * Gets the height of the bounds.
     *
     * @return the height
     */
    public final int getHeight() {
        return getBounds().getHeight();
    }

    /**
     * Gets the point count.
     *
     * @return Points count
     */
    public final int getPointCount() {
        return points.size();
    }
}
