package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.PointF;

/**
 * Container for a 2D array of point groups
 */
public class PointGroups {
    /**
     * The array is stored as given, not copied; changes made by the caller show through getPoints.
     */
    private final PointF[][] points;

    /**
     * Constructs new <see cref="PointGroups"/> instance.
     *
     * @param points Array of point groups
     */
    public PointGroups(PointF[][] points) {
        this.points = points;
    }

    /**
     * Gets array of point groups.
     *
     * @return Array of point groups.
     */
    public final PointF[][] getPoints() {
        return this.points;
    }
}
