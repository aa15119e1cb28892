package com.aspose.imaging.shapes;

import com.aspose.imaging.IOrderedShape;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Pen;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.ShapeSegment;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.shapesegments.LineSegment;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

/** 
 This class describes a polygon shape.
 
*/
@SerializableAttribute
public class PolygonShape extends com.aspose.imaging.Shape implements IOrderedShape
{
    /**
     * Points are copied into this list, so the caller's array stays separate from the shape.
     */
    private final List<PointF> points = new List<PointF>();
    private boolean closed;

    /** 
     Initializes a new instance of the {@link #PolygonShape} class.
    */
    public PolygonShape()
    {
    }

    /** 
     Initializes a new instance of the {@link #PolygonShape} class.
     
     @param points The points.
    */
    public PolygonShape(PointF[] points)
    {
        this(points, false);
    }

    /** 
     Initializes a new instance of the {@link #PolygonShape} class.
     
     @param points The points.
     @param closed The flag indicating whether polygon is closed.
    */
    public PolygonShape(PointF[] points, boolean closed)
    {
        if (points == null)
        {
            // The constructor rejects null, while setPoints treats null as an empty list.
            throw new ArgumentNullException("points");
        }

        this.points.addRange(points);
        this.closed = closed;
    }

    /** 
     Gets the array of points.
    */
    public PointF[] getPoints()
    {
        // A new array is returned, so changing it does not affect the shape.
        return this.points.toArray(new PointF[0]);
    }

    public void setPoints(PointF[] value)
    {
        // The list is cleared first, so null leaves the shape with no points.
        this.points.clear();
        if (value != null)
        {
            this.points.addRange(value);
        }
    }

    /** 
     Gets value indicating whether polygon is closed (a line connecting the last point with the first point will be drawn.
     
     @return true if shape is closed; otherwise, false.
    */
    public boolean isClosed()
    {
        return this.closed;
    }

    public void setClosed(boolean value)
    {
        this.closed = value;
    }

    /** 
     Gets the shape bounds.
     
     @return The rectangle.
    */
    public RectangleF getBounds()
    {
        return GeometryUtils.getBoundingRectangle(this.points.toArray(new PointF[0]));
    }

    /** 
     Gets the center point of shape.
     
     @return The center point.
    */
    public PointF getCenter()
    {
        return GeometryUtils.getCentroid(this.points.toArray(new PointF[0]));
    }

    /** 
     Gets the shape segments.
    */
    public ShapeSegment[] getSegments()
    {
        ShapeSegment[] segs;
        // With zero or one point there is nothing to connect, and the result is an empty array.
        if (this.points.size() > 1)
        {
            // A closing segment is added only when the ends differ. For example, 4 points give 4
            // segments if they are closed and distinct, and 3 otherwise.
            if (this.closed && PointF.op_Inequality(this.points.get_Item(0), this.points.get_Item(this.points.size() - 1)))
            {
                segs = new ShapeSegment[this.points.size()];
                // connect last point with the first point
                segs[this.points.size() - 1] = new LineSegment(this.points.get_Item(this.points.size() - 1), this.points.get_Item(0));
            }
            else
            {
                segs = new ShapeSegment[this.points.size() - 1];
            }

            for (int i = 1; i < this.points.size(); i++)
            {
                segs[i - 1] = new LineSegment(this.points.get_Item(i - 1), this.points.get_Item(i));
            }
        }
        else
        {
            segs = new ShapeSegment[0];
        }

        return segs;
    }

    public boolean hasSegments()
    {
        return this.points.size() > 1;
    }

    /** 
     Gets the start point of the shape.
    */
    public PointF getStartPoint()
    {
        // An empty polygon throws here; check hasSegments or the point count first.
        return this.points.get_Item(0);
    }

    /** 
     Gets the end point of the curve.
    */
    public PointF getEndPoint()
    {
        return this.points.get_Item(this.points.size() - 1);
    }

    /** 
     Reverses this shape direction (flip shape).
    */
    public void reverse()
    {
        this.points.reverse();
    }

    /** 
     Gets the shape bounds.
     
     @param matrix The matrix.
     @return The bound rectangle.
    */
    public RectangleF getBounds(Matrix matrix)
    {
        return GeometryUtils.transformBounds(this.points.toArray(new PointF[0]), matrix);
    }

    /** 
     Returns bound rectangle for shape taking into account its rendering pen width.
     
     @param matrix The matrix.
     @param pen The pen.
     @return The bound rectangle.
    */
    public RectangleF getBounds(Matrix matrix, Pen pen)
    {
        throw new NotImplementedException();
    }

    /** 
     Transform this shape.
     
     @param transform The transformation matrix.
    */
    public void transform(Matrix transform)
    {
        if (transform == null)
        {
            throw new ArgumentNullException("transform");
        }

        // The points are transformed in a copy and written back by index, so the count and order
        // stay the same.
        PointF[] points = this.points.toArray(new PointF[0]);
        transform.transformPoints(points);
        for (int i = 0; i < points.length; i++)
        {
            this.points.set_Item(i, points[i]);
        }
    }
}
