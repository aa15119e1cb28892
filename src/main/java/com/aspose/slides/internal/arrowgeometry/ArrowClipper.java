/*
 * Decides, for each arrow line end, whether to paint it through the inherited painter or skip it.
 * paintLineEnd asks shouldClip, which picks the left or right edge pair from the scaled arrow
 * bounds and the widened bounds, depending on the side. checkClearance then intersects two lines
 * built from the arrow's base, its tip, the line point and those edges. It compares the distance
 * from the base to that intersection with the inherited clearance value. A true result means
 * nothing is painted for that end; a false one passes every argument unchanged to the base class.
 */
package com.aspose.slides.internal.arrowgeometry;

import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.arrows.ArrowShape;
import com.aspose.slides.internal.arrows.ArrowSpec;
import com.aspose.slides.internal.arrows.LineEndGeometry;
import com.aspose.slides.internal.paths.FloatRect;

public class ArrowClipper extends LineEndPainter
{
    public ArrowClipper(PenSettings penSettings)
    {
        super(penSettings);
    }

    @Override
    public void paintLineEnd(ArrowShape arrow, LineEndGeometry scaledArrowGeom, PointF2 notFullyClippedLinepoint, FloatRect widenedBounds, boolean isLeft)
    {
        if (!shouldClip(arrow, arrow.getSpec(), scaledArrowGeom, notFullyClippedLinepoint, widenedBounds, isLeft))
        {
            super.paintLineEnd(arrow, scaledArrowGeom, notFullyClippedLinepoint, widenedBounds, isLeft);
        }
    }

    /**
     * Returns false when neither side test matches, so such ends are always painted. The clearance
     * passed on here is the inherited field, not a parameter.
     */
    private boolean shouldClip(ArrowShape arrow, ArrowSpec spec, LineEndGeometry scaledArrowGeom, PointF2 notFullyClippedLinepoint, FloatRect widenedBounds, boolean isLeft)
    {
        float arrowPointX = spec.tip.getX();
        float arrowPointY = spec.tip.getY();
        float arrowLinepointX = notFullyClippedLinepoint.getX();
        float arrowLinepointY = notFullyClippedLinepoint.getY();
        float arrowLinepointOriginX = spec.base.getX();
        float arrowLinepointOriginY = spec.base.getY();
        FloatRect arrowBounds = scaledArrowGeom.bounds;

        if (matchesLeftSide(arrow, scaledArrowGeom, isLeft))
        {
            // The left side uses the left and top edges of both rectangles as the offsets handed
            // to intersectLines.
            return checkClearance(arrowLinepointOriginX, arrowLinepointOriginY, arrowPointX, arrowPointY, arrowLinepointX, arrowLinepointY,
                arrowBounds.left, arrowBounds.top, widenedBounds.left, widenedBounds.top, clearance);
        }
        else if (matchesRightSide(arrow, scaledArrowGeom, isLeft))
        {
            // The right side uses the right and bottom edges of both rectangles instead.
            return checkClearance(arrowLinepointOriginX, arrowLinepointOriginY, arrowPointX, arrowPointY, arrowLinepointX, arrowLinepointY,
                arrowBounds.right, arrowBounds.bottom, widenedBounds.right, widenedBounds.bottom, clearance);
        }
        else
            return false;
    }

    private boolean checkClearance(float x1, float y1, float x2, float y2, float x3, float y3,
        float arrowEdgeX, float arrowEdgeY, float boundsEdgeX, float boundsEdgeY, float clearance)
    {
        PointF2 inter = intersectLines(x1, y1, x2, y2, x3, y3, arrowEdgeX, arrowEdgeY, boundsEdgeX, boundsEdgeY);

        // If no usable intersection comes back, the end is treated as clipped and is not painted.
        if (!Geometry2D.isValid(inter))
            return true;

        double distance = Geometry2D.distance(new PointF2(x1, y1), inter);

        // True only when the distance is strictly greater than the clearance, so an equal distance
        // still paints. For example, clearance 2 and distance 3 give true and skip the end.
        return clearance < (float)distance;
    }
}
