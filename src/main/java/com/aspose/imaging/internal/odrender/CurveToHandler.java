/*
 * Renders a curve-to path command as one Bezier point list that begins at the current
 * graphics-state origin. Relative points are added to the endpoint of the previous cubic segment,
 * while absolute points are copied as they are. The list is then passed to the render context and
 * added to the draw context as a Bezier. Its last point becomes the new origin, so the next path
 * command continues from there.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCurveTo;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CurveToHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdCurveTo el = ValueConverter.tryCast(element, OdCurveTo.class);
        if (el == null)
            return;
        PointF[] points = el.getPoints();
        DrawContext dc = context.getDrawContext();
        GraphicsState state = dc.getState();
        PointF lastPoint = new PointF(state.getOrigin().getX(), state.getOrigin().getY());
        PointF[] callPoints;
        // Both helpers put the origin first, so the result has one more point than the element.
        if (!el.getAbsoluteCoordinates())
            callPoints = accumulatePoints(lastPoint, points);
        else
            callPoints = copyPoints(lastPoint, points);
        // If the element has no points, only the origin is left: nothing is added and the origin
        // does not move.
        if (callPoints.length > 1)
        {
            context.appendPoints(callPoints);
            dc.addBezier(callPoints);
            // A clone is stored, so later changes to the origin do not reach the point array
            // passed to addBezier.
            state.setOrigin(callPoints[callPoints.length - 1].Clone());
        }
    }

    private PointF[] accumulatePoints(PointF lastPoint, PointF[] points)
    {
        PointF[] res = new PointF[points.length + 1];
        res[0] = lastPoint.Clone();
        PointF prev = lastPoint.Clone();
        int j = 1;
        // Example with origin (10,10) and relative points (1,0), (2,0), (3,0), (1,1): the first
        // three become (11,10), (12,10) and (13,10). Then prev becomes (13,10), so the fourth
        // point maps to (14,11).
        for (int i = 0; i < points.length; i++, j++)
        {
            PointF pt0 = points[i];
            res[j] = new PointF(pt0.getX() + prev.getX(), pt0.getY() + prev.getY());
            // relative points are based on the end point of the previous cubic segment
            if (i > 0 && j % 3 == 0)
                res[j].CloneTo(prev);
        }

        return res;
    }

    private PointF[] copyPoints(PointF lastPoint, PointF[] points)
    {
        PointF[] res = new PointF[points.length + 1];
        res[0] = lastPoint.Clone();
        int j = 1;
        for (int i = 0; i < points.length; i++, j++)
            res[j] = points[i].Clone();
        return res;
    }
}
