package com.aspose.slides.internal.imaging3;

/**
 * Represents a x and y coordinates pair in two-dimensional space.
 */
public class DoublePoint {
    /**
     * Gets the x coordinate.
     *
     * @return The x coordinate.
     */
    public final double getX() {
        // Coordinates have no setters, so a new instance is always at (0, 0).
        return x;
    }

    /**
     * Gets the y coordinate.
     *
     * @return The y coordinate.
     */
    public final double getY() {
        return y;
    }

    private double x;
    private double y;
}
