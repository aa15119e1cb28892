package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * Defines the types of points that make up the path. 
 */
public final class EmfPlusPathPointTypeEnum extends Enum {

    // <summary>
    // The points start a new shape. For all consecutive points following this point in the EmfPlusPath object, until
    // the
    // end of the EmfPlusPath object, or the next point p where p.Flags.PathMarker is set, each point y.Y after p
    // together with
    // y.Y-1 defines a start point and endpoint of a shape.
    // </summary>
    public static final int PathPointTypeStart = 0x0;

    // <summary>
    // The points and the immediately previous point define a line segment. This shape type can only follow a start
    // point, a
    // Bezier point, or another line segment.
    // </summary>
    public static final int PathPointTypeLine = 0x1;

    // <summary>
    // The points specify a cubic Bezier curve. This start and endpoint of the curve are this point and the previous
    // point, and
    // the two other points are control points. Two consecutive Bezier points and the immediately previous point
    // together define
    // a two-dimensional Bezier curve. This shape type can only follow a start point, a line segment, or another Bezier
    // curve.
    // </summary>
    public static final int PathPointTypeBezier = 0x3;

    /**
     * Private constructor; the class only carries the point type codes.
     */
    private EmfPlusPathPointTypeEnum() {
    }

    /**
     * Plain registry, not flagged: the codes are 0, 1 and 3 and are matched as whole values. Value
     * 2 is not registered.
     */
    private static final class PathPointTypeEnumRegistry extends SimpleEnum {
        PathPointTypeEnumRegistry() {
            super(EmfPlusPathPointTypeEnum.class, Integer.class);
            addConstant("PathPointTypeStart", PathPointTypeStart);
            addConstant("PathPointTypeLine", PathPointTypeLine);
            addConstant("PathPointTypeBezier", PathPointTypeBezier);
        }
    }

    static {
        // Registration runs in static initialization; lookups depend on it.
        Enum.register(new PathPointTypeEnumRegistry());
    }
}
