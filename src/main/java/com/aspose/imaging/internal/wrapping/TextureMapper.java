/*
 * Maps a point through a brush's wrap mode in the coordinate space of a path. transform first
 * applies the inverse of the given matrix, lets the wrapper fold the point into the path's bounds,
 * and then applies the matrix again. The constructor must set bounds before createWrapper, since
 * every tiling wrapper is built from them.
 */
package com.aspose.imaging.internal.wrapping;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.Brush;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.geometry.AngleUtil;

import java.awt.geom.Rectangle2D;

public class TextureMapper {

    private RectangleD bounds;
    private TransformMatrix transform;
    private TransformMatrix inverseTransform;
    private PointMapper wrapper;

    public TextureMapper(Brush brush, ShapePath path, TransformMatrix transform) {

        // Bounds are the path's own box narrowed to float; the wrapper tiles against this
        // rectangle.
        Rectangle2D bounds2D = path.getBounds2D();

        this.bounds = new RectangleD((float) bounds2D.getX(),
                (float) bounds2D.getY(),
                (float) bounds2D.getWidth(),
                (float) bounds2D.getHeight()
        );

        this.transform = transform;
        this.inverseTransform = transform.copy();
        this.inverseTransform.invert();
        this.wrapper = this.createWrapper(brush);
    }

    public PathPoint transform(PathPoint point) {
        PathPoint invPoint = AngleUtil.applyTransform(point, this.inverseTransform);
        PathPoint mappedPoint = new PathPoint();

        // The wrapper fills mappedPoint in place before it is transformed back.
        this.wrapper.apply(invPoint, mappedPoint);

        return AngleUtil.applyTransform(mappedPoint, this.transform);
    }

    private PointMapper createWrapper(Brush brush) {
        // Modes 0 to 4 select plain tiling, flipping on x, on y, on both, or an unchanged copy;
        // any other value throws ArgumentOutOfRangeException.
        switch (brush.getWrapMode()) {
            case 0:
                return new TileWrap(this.bounds);
            case 1:
                return new FlipWrap(this.bounds, true, false);
            case 2:
                return new FlipWrap(this.bounds, false, true);
            case 3:
                return new FlipWrap(this.bounds, true, true);
            case 4:
                return new CopyMapper();

            default: {
                throw new ArgumentOutOfRangeException("brush.WrapMode");
            }
        }
    }
}
