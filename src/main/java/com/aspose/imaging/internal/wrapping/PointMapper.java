/*
 * Contract for mapping a point by writing coordinates into a caller-supplied result point.
 */
package com.aspose.imaging.internal.wrapping;

import com.aspose.imaging.internal.graphics.PathPoint;

public interface PointMapper {
    void apply(PathPoint source, PathPoint result);
}
