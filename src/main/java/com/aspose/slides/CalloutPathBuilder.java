/*
 * Builds a closed rectangular outline of the given size and adds a triangular pointer toward a
 * callout point when that point lies outside the rectangle. getSideIndex splits the area around
 * the centre into eight zones, one per half of each side, by comparing the point's direction from
 * the centre with the rectangle's diagonal. buildCalloutPath walks the rectangle from (0, 0)
 * through (width, 0), (width, height) and (0, height), and inserts the pointer on the chosen
 * half-side.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.ms.System.MathHelper;

class CalloutPathBuilder
{
	static GeometryPath buildCalloutPath(float width, float height, PointF calloutPointCoordinates)
	{
		// The test is inclusive, so a point on the border counts as inside and yields the plain
		// rectangle.
		boolean isThePointInside = calloutPointCoordinates.getX() >= 0 && calloutPointCoordinates.getX() <= width && calloutPointCoordinates.getY() >= 0 && calloutPointCoordinates.getY() <= height;
        
        int sideIndex = getSideIndex(calloutPointCoordinates.copy(), width, height);

        // Each pointer base starts a sixth of the side from the nearer corner and spans a quarter
        // of the side, e.g. for height 60 on the lower half of the right side it runs from y = 35
        // to y = 50.
        float areaRelationship = 6;
        GeometryPath result = new GeometryPath();
        result.moveTo(0, 0);

        switch (sideIndex)
        {
            case 0:
                // Case 0 is the lower half of the right side; its base points are listed top to
                // bottom so the outline keeps following the walk down that side.
                result.lineTo(width, 0);

                if (!isThePointInside)
                {
                    result.lineTo(width, height - height / areaRelationship - height / 4);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(width, height - height / areaRelationship);
                }

                result.lineTo(width, height);
                result.lineTo(0, height);
                result.lineTo(0, 0);
                break;

            case 1:
                result.lineTo(width, 0);
                result.lineTo(width, height);

                if (!isThePointInside)
                {
                    // Along the bottom the walk runs right to left, so the base point nearer width
                    // comes first; cases 1 and 2 are the right and left halves of the bottom.
                    result.lineTo(width - width / areaRelationship, height);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(width - width / areaRelationship - width / 4, height);
                }

                result.lineTo(0, height);
                result.lineTo(0, 0);
                break;

            case 2:
               result.lineTo(width, 0);
               result.lineTo(width, height);

                if (!isThePointInside)
                {
                    result.lineTo(width / areaRelationship + width / 4, height);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(width / areaRelationship, height);
                }

                result.lineTo(0, height);
                result.lineTo(0, 0);
                break;

            case 3:
                result.lineTo(width, 0);
                result.lineTo(width, height);
                result.lineTo(0, height);

                if (!isThePointInside)
                {
                    // Cases 3 and 4 are the lower and upper halves of the left side, which is
                    // walked bottom to top.
                    result.lineTo(0, height - height / areaRelationship);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(0, height - height / areaRelationship - height / 4);
                }

                result.lineTo(0, 0);
                break;


            case 4:
                result.lineTo(width, 0);
                result.lineTo(width, height);
                result.lineTo(0, height);

                if (!isThePointInside)
                {
                    result.lineTo(0, height / areaRelationship + height / 4);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(0, height / areaRelationship);
                } 

                result.lineTo(0, 0);
                break;

            case 5:
                if (!isThePointInside)
                {
                    // Cases 5 and 6 are the left and right halves of the top; the pointer is
                    // inserted before (width, 0) because the top edge is walked first.
                    result.lineTo(width / areaRelationship, 0);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(width / areaRelationship + width / 4, 0);
                }

                result.lineTo(width, 0);
                result.lineTo(width, height);
                result.lineTo(0, height);
                result.lineTo(0, 0);
                break;

            case 6:
                if (!isThePointInside)
                {
                    result.lineTo(width - width / areaRelationship - width / 4, 0);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(width - width / areaRelationship, 0);
                }

                result.lineTo(width, 0);
                result.lineTo(width, height);
                result.lineTo(0, height);
                result.lineTo(0, 0);
                break;

            case 7:
                result.lineTo(width, 0);

                if (!isThePointInside)
                {
                    // Case 7 is the upper half of the right side.
                    result.lineTo(width, height / areaRelationship);
                    result.lineTo(calloutPointCoordinates.getX(), calloutPointCoordinates.getY());
                    result.lineTo(width, height / areaRelationship + height / 4);
                }

                result.lineTo(width, height);
                result.lineTo(0, height);
                result.lineTo(0, 0);
                break;
        }
        
        return result;
	}

	private static int getSideIndex(PointF calloutPointCoordinates, float width, float height)
    {
        // Zones are measured from the rectangle's centre, where the diagonals cross.
        PointF diagonalIntersectionPoint = new PointF((float)(width / 2f), (float)(height / 2f));
        float diagonalIntersectionPointX = diagonalIntersectionPoint.getX();
        float diagonalIntersectionPointY = diagonalIntersectionPoint.getY();
        // Angle of the diagonal; comparing a point's angle with it tells whether the point lies
        // toward a vertical or a horizontal side.
        double angle = getAngle(width, height);

        // A point on the vertical centre line goes to the right-hand zones, and one on the
        // horizontal centre line goes to the upper zones.
        if (calloutPointCoordinates.getX() >= diagonalIntersectionPointX)
        {
            if (calloutPointCoordinates.getY() > diagonalIntersectionPointY)
            {
                // Example: size 120 by 60 and point (200, 50) give offsets 140 and 20; 90 -
                // atan(7) is below 90 - atan(2), so the index is 0, the right side.
                return getAngle(calloutPointCoordinates.getX() - diagonalIntersectionPointX, calloutPointCoordinates.getY() - diagonalIntersectionPointY) <= angle ? 0 : 1;
            }
            else
            {
                return getAngle(calloutPointCoordinates.getX() - diagonalIntersectionPointX, diagonalIntersectionPointY - calloutPointCoordinates.getY()) <= angle ? 7 : 6;
            }
        }
        else if (calloutPointCoordinates.getY() > diagonalIntersectionPointY)
        {
            return getAngle(diagonalIntersectionPointX - calloutPointCoordinates.getX(), calloutPointCoordinates.getY() - diagonalIntersectionPointY) <= angle ? 3 : 2;
        }
        else
        {
            return getAngle(diagonalIntersectionPointX - calloutPointCoordinates.getX(), diagonalIntersectionPointY - calloutPointCoordinates.getY()) <= angle ? 4 : 5;
        }
    }

    private static double getAngle(float width, float height)
    {
        // Returns 90 minus the arctangent of width over height in degrees, e.g. 90 - 45 = 45 for a
        // square.
        return 90 - MathHelper.atan(width/height) * (180/Math.PI);
    }

}
