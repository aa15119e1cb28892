/*
 * Turns an EMF+ path's points and per-point types into a PathElement whose children are
 * CurveSegment figures. convertPath skips paths that carry the 0x1000 flag, converts the points
 * and types, and hands both arrays to buildPath. buildPath groups runs of points that share a type
 * and passes each run to addFigurePoints. A type-0 point starts a new segment. The two arrays are
 * read with the same index, so pathTypes must be at least as long as pathPoints.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathPointType;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.system.collections.Generic.List;

public final class EmfPlusPathConverter
{
    private EmfPlusPathConverter()
    {
    }

    /**
     * Returns null instead of an empty PathElement when the flag is set, so callers must check for
     * null before using the result.
     */
    public static PathElement convertPath(EmfPlusPath path)
    {
        // paths with flag 0x1000 set are not converted
        if ((path.getPathPointFlags() & 0x1000) == 0x1000)
            return null;

        PathPoint[] pathPoints = PointConverter.toPointDataArray(path.getPathPoints());
        EmfPlusPathPointType[] pathTypes = ValueConverter.checkedCast(path.getPathPointTypes(), EmfPlusPathPointType[].class);

        return buildPath(pathPoints, pathTypes);
    }

    /**
     * Fill mode is set before the null check, so a null point array still yields an empty path
     * with fill mode 1.
     */
    public static PathElement buildPath(PathPoint[] pathPoints, EmfPlusPathPointType[] pathTypes)
    {
        PathElement psPath = new PathElement();
        List<PathPoint> streamPointsList = new List<PathPoint>();
        CurveSegment currentSegment = null;
        int prevPointType = 0;
        int flags = 0;
        psPath.setFillMode(0x01);

        if (pathPoints == null)
            return psPath;

        // Trace for types 0,1,1,3,3,3: p0..p2 build up in the list, because no flush happens while
        // the previous type is 0. At i=3 the type changes, so [p0,p1,p2] are added as lines, the
        // list restarts with p2, and [p2..p5] are added as cubic curves after the loop.
        for (int i = 0; i < pathPoints.length; i++)
        {
            // figure has been created, so add to path
            if (prevPointType != 0 
                && prevPointType != pathTypes[i].getType())
            {
                addFigurePoints(currentSegment, streamPointsList, prevPointType);
                streamPointsList.clear();

                // The previous point is carried into the new run so that the next line or curve
                // run begins where the last one ended.
                if (pathTypes[i].getType() != 0 && i > 0)
                {
                    streamPointsList.addItem(pathPoints[i - 1].copy());
                }
            }

            // point type 0 starts a new figure, close previous one
            if (pathTypes[i].getType() == 0)
            {
                // With two type-0 points in a row, the earlier start point is dropped here without
                // being drawn.
                streamPointsList.clear();

                // flags still holds the last point of the closing figure, because flags is updated
                // only after this block runs.
                if (currentSegment != null && currentSegment.getPointCount() > 0)
                {
                    // flag 8 marks a closed figure
                    currentSegment.setClosed((flags & 8) == 8);
                    psPath.addChild(currentSegment);
                }

                currentSegment = new CurveSegment();
            }

            streamPointsList.addItem(pathPoints[i].copy());
            prevPointType = pathTypes[i].getType();
            flags = pathTypes[i].getFlags();
        }
        // add last shape to the path  
        if (streamPointsList.size() > 0)
            addFigurePoints(currentSegment, streamPointsList, prevPointType);

        // The loop flushes a figure only when the next type-0 point appears, so the final figure
        // has to be closed and attached here.
        if (currentSegment != null && currentSegment.getPointCount() > 0)
        {
            currentSegment.setClosed((flags & 8) == 8);
            psPath.addChild(currentSegment);
        }

        return psPath;
    }

    /**
     * Only types 3 (cubic curves) and 1 (lines) add points; any other type, including 0, adds
     * nothing. A path whose first point is not type 0 reaches this method with a null figure and
     * throws.
     */
    private static void addFigurePoints(CurveSegment figure, List<PathPoint> points, int pointType)
    {
        if (figure == null)
            throw new ArgumentNullException("figure");

        switch (pointType)
        {
            case 3:
                figure.addCubicCurves(points.toArray(new PathPoint[0]));
                break;
            case 1:
            {
                // A single line point cannot form a segment, so it is dropped.
                if (points.size() > 1)
                {
                    figure.addPoints(points.toArray(new PathPoint[0]));
                }

                break;
            }
        }
    }
}
