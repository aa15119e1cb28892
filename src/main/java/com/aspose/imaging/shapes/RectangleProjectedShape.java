package com.aspose.imaging.shapes;

import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.system.SerializableAttribute;

/** 
 The abstract base class for rectangle based shapes. 
 Note: The class is implemented as a quadrilateral.
 
*/
@SerializableAttribute
public abstract class RectangleProjectedShape extends com.aspose.imaging.Shape
{
    /**
     * leftTop is final and is updated in place through CloneTo, while the other corners are
     * replaced.
     */
    private final com.aspose.imaging.PointF leftTop = new com.aspose.imaging.PointF();
    private com.aspose.imaging.PointF rightTop = new com.aspose.imaging.PointF();
    private com.aspose.imaging.PointF leftBottom = new com.aspose.imaging.PointF();
    private com.aspose.imaging.PointF rightBottom = new com.aspose.imaging.PointF();

    /** 
     Initializes a new instance of the {@link #RectangleProjectedShape} class.
    */
    public RectangleProjectedShape()
    {
    }

    /** 
     Initializes a new instance of the {@link #RectangleProjectedShape} class.
     
     @param rect The bounds rectangle.
    */
    public RectangleProjectedShape(com.aspose.imaging.RectangleF rect)
    {
        // The corners are set as a rectangle, but transform can later turn them into any
        // quadrilateral.
        rect.getLocation().CloneTo(this.leftTop);
        this.rightTop = new com.aspose.imaging.PointF(rect.getRight(), rect.getTop());
        this.rightBottom = new com.aspose.imaging.PointF(rect.getRight(), rect.getBottom());
        this.leftBottom = new com.aspose.imaging.PointF(rect.getLeft(), rect.getBottom());
    }

    /** 
     Returns left-top point.
    */
    public com.aspose.imaging.PointF getLeftTop()
    {
        return this.leftTop;
    }

    /** 
     Returns right-top point.
    */
    public com.aspose.imaging.PointF getRightTop()
    {
        return this.rightTop;
    }

    /** 
     Returns left-bottom point.
    */
    public com.aspose.imaging.PointF getLeftBottom()
    {
        return this.leftBottom;
    }

    /** 
     Returns right-bottom point.
    */
    public com.aspose.imaging.PointF getRightBottom()
    {
        return this.rightBottom;
    }

    /** 
     Gets the center of rectangle.
    */
    public com.aspose.imaging.PointF getCenter()
    {
        // The array order is leftTop, rightTop, leftBottom, rightBottom, which is not the order
        // around the edge.
        return GeometryUtils.getCentroid(new com.aspose.imaging.PointF[] { this.leftTop, this.rightTop, this.leftBottom, this.rightBottom });
    }

    /** 
     Gets the bounds rectangle.
    */
    public com.aspose.imaging.RectangleF getBounds()
    {
        return GeometryUtils.getBoundingRectangle(new com.aspose.imaging.PointF[] { this.leftTop, this.rightTop, this.leftBottom, this.rightBottom });
    }

    /** 
     Rectangle width.
    */
    public double getRectangleWidth()
    {
        // Width is the length of the top edge, so it remains correct after rotation. For example,
        // corners (0,0) and (3,4) give 5.
        return GeometryUtils.distance(this.leftTop.Clone(), this.rightTop.Clone());
    }

    /** 
     Rectangle height.
    */
    public double getRectangleHeight()
    {
        return GeometryUtils.distance(this.leftTop.Clone(), this.leftBottom.Clone());
    }

    public boolean hasSegments()
    {
        // The shape has segments only when both the top and left edges have nonzero length.
        return GeometryUtils.distance(this.leftTop.Clone(), this.rightTop.Clone()) > 0 && GeometryUtils.distance(this.leftTop.Clone(), this.leftBottom.Clone()) > 0;
    }

    /** 
     Gets the shape bounds.
     
     @param matrix The matrix.
     @return The bound rectangle.
    */
    public com.aspose.imaging.RectangleF getBounds(com.aspose.imaging.Matrix matrix)
    {
        return GeometryUtils.transformBounds(new com.aspose.imaging.PointF[] { this.leftTop, this.rightTop, this.leftBottom, this.rightBottom }, matrix);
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

    /** 
     Transform this shape.
     
     @param transform The transformation matrix.
    */
    public void transform(com.aspose.imaging.Matrix transform)
    {
        if (transform == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("transform");
        }

        // The index order here must match the order of the write-back below.
        com.aspose.imaging.PointF[] points =
            new com.aspose.imaging.PointF[] { this.leftTop, this.rightTop, this.leftBottom, this.rightBottom };
        transform.transformPoints(points);

        points[0].CloneTo(this.leftTop);
        points[1].CloneTo(this.rightTop);
        points[2].CloneTo(this.leftBottom);
        points[3].CloneTo(this.rightBottom);
    }
}
