/*
 * Converts between plain Shapes, PathShape, Geometry and GeneralPath. It reuses a PathShape, or a
 * Geometry's own path, where it can and wraps anything else.
 */
package com.aspose.slides.internal.geometry4;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.PathData2;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class GeneralPathUtil {
    public static PathShape toPathShape(final Shape shape) {
        if (shape == null) {
            return null;
        }

        // An existing PathShape is returned as the same instance.
        if (shape instanceof PathShape) {
            return (PathShape) shape;
        }

        if (shape instanceof Geometry) {
            return ((Geometry) shape).getPathShape();
        }

        return new PathShape(shape);
    }

    public static GeneralPath toGeneralPath(final PathShape path) {
        return path.getGeneralPath();
    }

    public static Geometry toBoundedShape(final Shape shape) {
        PathShape path = GeneralPathUtil.toPathShape(shape);
        // Rebuilds the shape as a Geometry from the points and point types that PathData2 extracts
        // from its path.
        PathData2 sg = new PathData2(path);
        return new Geometry(sg.getPoints(), sg.getPointTypes());
    }

    public static Shape unwrapShape(final Shape shape) {
        if (shape instanceof PathShape) {
            return toGeneralPath((PathShape) shape);
        }

        if (shape instanceof Geometry) {
            return GeneralPathUtil.toGeneralPath(((Geometry) shape).getPathShape());
        }

        // Other shapes, and null, pass through unchanged.
        return shape;
    }
}
