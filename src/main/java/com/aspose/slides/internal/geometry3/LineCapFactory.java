/*
 * Turns a numeric cap type and a start/end flag into an Outline for one end of a stroke path,
 * passing the same radius, path and point arguments straight to the chosen constructor. For codes
 * 17 to 20 the start flag picks between two separate classes, while codes 1, 2 and 3 hand the flag
 * to a single class.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.paths.StrokePath;

/**
 * Create line cap shapes based on inputs
 */
public class LineCapFactory {
    /**
     * customPrev, customNext and idx reach only the CustomCap built for code 2; every other branch
     * ignores them.
     */
    public static Outline create(float radius,
                                 boolean start,
                                 int capType,
                                 int idx,

                                 StrokePath path,
                                 PointF2 startPoint,
                                 PointF2 endPoint,
                                 PointF2 startOffset,
                                 PointF2 endOffset,

                                 PointF2 customPrev,
                                 PointF2 customNext)
    {
        Outline outline;
        switch (capType) {
            case 17:
                // When start is true the first class is built, otherwise the second; codes 20, 18
                // and 19 follow the same rule.
                outline = start ?
                        new RoundEdge(radius, path, startPoint, endPoint, startOffset, endOffset) :
                        new EexecBase(radius, path, startPoint, endPoint, startOffset, endOffset);
                break;

            case 20:
                outline = start ?
                        new ArrowEdge(radius, path, startPoint, endPoint, startOffset, endOffset) :
                        new ArrowCap(radius, path, startPoint, endPoint, startOffset, endOffset);
                break;

            case 18:
                outline = start ?
                        new TriangleEdge(radius, path, startPoint, endPoint, startOffset, endOffset) :
                        new TriangleCap(radius, path, startPoint, endPoint, startOffset, endOffset);
                break;

            case 19:
                outline = start ?
                        new DiamondEdge(radius, path, startPoint, endPoint, startOffset, endOffset) :
                        new DiamondCap(radius, path, startPoint, endPoint, startOffset, endOffset);
                break;

            case 1:
                outline = new SquareCap(start, radius, path, startPoint, endPoint, startOffset, endOffset);
                break;

            // These four codes share one branch, and the NoCap it builds receives none of the path
            // or point arguments.
            case 0:
            case 16:
            case 240:
            case 255:
                outline = new NoCap();
                break;

            case 2:
                outline = new CustomCap(start, radius, path, startPoint, endPoint, startOffset, endOffset, customPrev, customNext, idx);
                break;

            case 3:
                outline = new GeometryDefaults(start, radius, path, startPoint, endPoint, startOffset, endOffset);
                break;

            // An unlisted code such as 4 throws IllegalArgumentException with the message
            // "Undefined cap 4" instead of returning null.
            default:
                throw new IllegalArgumentException("Undefined cap " + capType);
        }

        return outline;
    }
}
