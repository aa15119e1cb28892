package com.aspose.imaging.shapes;

import com.aspose.imaging.IOrderedShape;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.system.SerializableAttribute;

/** 
 This class describes an arc shape.
 
*/
@SerializableAttribute
public final class ArcShape extends PieShape implements IOrderedShape
{
    private boolean closed;
    /** 
     Initializes a new instance of the {@link #ArcShape} class.
    */
    public ArcShape()
    {
    }

    /** 
     Initializes a new instance of the {@link #ArcShape} class.
     
     @param rect The rectangle.
     @param startAngle The start angle.
     @param sweepAngle The sweep angle.
    */
    public ArcShape(com.aspose.imaging.RectangleF rect, float startAngle, float sweepAngle)
    {
        // The closed flag defaults to false.
        this(rect.Clone(), startAngle, sweepAngle, false);
    }

    /** 
     Initializes a new instance of the {@link #ArcShape} class.
     
     @param rect The ellipse bounds rectangle.
     @param startAngle The start angle.
     @param sweepAngle The sweep angle.
     @param closed If set to <code>true</code> is closed.
    */
    public ArcShape(com.aspose.imaging.RectangleF rect, float startAngle, float sweepAngle, boolean closed)
    {
        super(rect.Clone(), startAngle, sweepAngle);
        this.closed = closed;
    }

    /** 
     Gets the shape segments.
    */
    public com.aspose.imaging.ShapeSegment[] getSegments()
    {
        throw new NotImplementedException();
    }

    /** 
     Gets the start point of the curve.
    */
    public com.aspose.imaging.PointF getStartPoint()
    {
        return GeometryUtils.getArcPoint(this.getLeftTop(), this.getRightTop(), this.getLeftBottom(), this.getStartAngle());
    }

    /** 
     Gets the end point of the curve.
    */
    public com.aspose.imaging.PointF getEndPoint()
    {
        // The end point is taken at start plus sweep. For example, start 30 and sweep 90 give the
        // point at 120.
        return GeometryUtils.getArcPoint(this.getLeftTop(), this.getRightTop(), this.getLeftBottom(), this.getStartAngle() + this.getSweepAngle());
    }

    /** 
     Gets value indicating whether shape is closed.
     
     @return true if shape is closed; otherwise, false.
    */
    public boolean isClosed()
    {
        return this.closed;
    }

    /**
     * Changing this flag alters only the flag; the angles stay as they are.
     */
    public void setClosed(boolean value)
    {
        this.closed = value;
    }

    /** 
     Reverses this shape direction (flip shape).
    */
    public void reverse()
    {
        // The new start is the old end, and the sweep is negated. For example, start 30 and sweep
        // 90 become start 120 and sweep -90, which covers the same arc.
        this.setStartAngle(this.getStartAngle() + this.getSweepAngle());
        this.setSweepAngle(-this.getSweepAngle());
    }

    /** 
     Gets the shape bounds.
     
     @param matrix The matrix.
     @return The bound rectangle.
    */
    public com.aspose.imaging.RectangleF getBounds(com.aspose.imaging.Matrix matrix)
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }

    /** 
     Returns bound rectangle for shape taking into account its rendering pen width.
     
     @param matrix The matrix.
     @param pen The pen.
     @return The bound rectangle.
    */
    public com.aspose.imaging.RectangleF getBounds(com.aspose.imaging.Matrix matrix, com.aspose.imaging.Pen pen)
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }
}
