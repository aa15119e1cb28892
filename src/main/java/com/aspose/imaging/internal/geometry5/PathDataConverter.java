/*
 * Rebuilds a GraphicsPath from a shape path's parallel arrays of points and type bytes. A type of
 * 0 starts a new Figure. Types with bit 0 set add a straight segment, or a cubic Bezier from four
 * collected points when bit 1 is also set, and bit 0x80 closes the current figure. bezierPoints
 * and index carry the last anchor point across iterations, so each segment starts where the
 * previous one ended.
 */
package com.aspose.imaging.internal.geometry5;

import com.aspose.imaging.Figure;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.shapes.PolygonShape;

public final class PathDataConverter
{
    /// <summary>
    ///     Converts the points and type flags of a shape path to a GraphicsPath
    /// </summary>
	public static GraphicsPath convert(ShapePath shapePath) {
        GraphicsPath path = new GraphicsPath();

        Figure figure = null;
        PointF[] bezierPoints = (PointF[]) ArrayFactory.unbox(ArrayFactory.createInstance(ValueConverter.typeOf(PointF.class), 4));
        int index = 0;

        int pointsCount = shapePath.getPointCount();
        PathPoint[] points = shapePath.getPoints();
        byte[] flags = shapePath.getPointTypes();

        for (int i = 0; i < pointsCount; i++) {
            PointF fp = new PointF(points[i].getX(), points[i].getY());

            // The byte is widened without sign so that types of 0x80 and above compare correctly.
            int flag = flags[i] & 0xFF;
            switch (flag)
            {
                default:
                    // Non-zero types with bit 0 clear are skipped entirely.
                    if ((flag & 1) == 1)
                    {
                        // A segment point after a closing point, or before any start marker, has
                        // no open figure and raises NullPointerException.
                        if (figure == null)
                        {
                            throw new NullPointerException("Wrong logic, figure must be not null!");
                        }

                        if ((flag & 3) == 3)
                        {
                            fp.CloneTo(bezierPoints[index++]);

                            // With types 0,3,3,3, the start point and three more fill index 0..3,
                            // one Bezier is added, index returns to 1 and the fourth point starts
                            // the next curve. A fresh array is allocated so the one given to the
                            // BezierShape is not written again.
                            if (index == 4)
                            {
                                figure.addShape(new BezierShape(bezierPoints));
                                index = 1;

                                bezierPoints = (PointF[]) ArrayFactory.unbox(ArrayFactory.createInstance(ValueConverter.typeOf(PointF.class), 4));
                                fp.CloneTo(bezierPoints[0]);
                            }
                        }
                        else
                        {
                            // A line from the last anchor to this point; this point then becomes
                            // the anchor.
                            figure.addShape(new PolygonShape( new PointF[] {bezierPoints[0].Clone(), fp.Clone()
                            }));

                            index = 1;
                            fp.CloneTo(bezierPoints[0]);
                        }

                        // Closing drops the figure, so the next segment point must be preceded by
                        // a type-0 point.
                        if ((flag & 0x80) == 0x80)
                        {
                            figure.setClosed(true);
                            figure = null;
                        }
                    }

                    break;
                case 0:
                    // Start figure marker, create a new figure 
                    figure = new Figure();
                    path.addFigure(figure);

                    index = 0;
                    fp.CloneTo(bezierPoints[index++]);
                    break;
            }
        }

        return path;
    }
}
