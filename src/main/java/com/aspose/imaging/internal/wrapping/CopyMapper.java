/*
 * Identity mapper: copies the source coordinates into the result unchanged, with no wrapping or
 * clamping.
 */
package com.aspose.imaging.internal.wrapping;

import com.aspose.imaging.internal.graphics.PathPoint;

public class CopyMapper implements PointMapper {
    @Override
    public void apply(PathPoint source, PathPoint result) {
        result.setX(source.getX());
        result.setY(source.getY());
    }
}
