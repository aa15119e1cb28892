package com.aspose.imaging.shapes;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.system.SerializableAttribute;

/** 
 This class describes a curve shape.
 
*/
@SerializableAttribute
public final class CurveShape extends com.aspose.imaging.shapes.PolygonShape
{
    /**
     * The default tension is 0.5, the same value the constructors without a tension pass.
     */
    private float tension = 0.5f;

    /** 
     Initializes a new instance of the {@link #CurveShape} class.
    */
    public CurveShape()
    {
    }

    /** 
     Initializes a new instance of the {@link #CurveShape} class.
     
     @param points The points.
    */
    public CurveShape(com.aspose.imaging.PointF[] points)
    {
        // The curve is open by default.
        this(points, 0.5f);
    }

    /** 
     Initializes a new instance of the {@link #CurveShape} class.
     
     @param points The points.
     @param closed Indicates if shape is closed.
    */
    public CurveShape(com.aspose.imaging.PointF[] points, boolean closed)
    {
        this(points, 0.5f, closed);
    }

    /** 
     Initializes a new instance of the {@link #CurveShape} class.
     
     @param points The points.
     @param tension The tension.
    */
    public CurveShape(com.aspose.imaging.PointF[] points, float tension)
    {
        this(points, tension, false);
    }

    /** 
     Initializes a new instance of the {@link #CurveShape} class.
     
     @param points The points.
     @param tension The tension.
     @param closed if set to <code>true</code> [closed].
    */
    public CurveShape(com.aspose.imaging.PointF[] points, float tension, boolean closed)
    {
        // The base class throws on a null points array before the tension is set.
        super(points, closed);
        this.tension = tension;
    }

    /** 
     Gets the tension of the curve.
     
     @return The tension.
    */
    public float getTension()
    {
        return this.tension;
    }

    /**
     * The value is stored without any range check.
     */
    public void setTension(float value)
    {
        this.tension = value;
    }

    /** 
     Gets the shape bounds.
     
     @return The bounds.
    */
    public com.aspose.imaging.RectangleF getBounds()
    {
        // The bounds of a curve are not given by its points, so the polygon version is not used
        // here.
        throw new NotImplementedException();
    }

    /** 
     Gets the center point of shape.
     
     @return The center point.
    */
    public com.aspose.imaging.PointF getCenter()
    {
        throw new NotImplementedException();
    }

    /** 
     Gets the shape segments.
    */
    public com.aspose.imaging.ShapeSegment[] getSegments()
    {
        throw new NotImplementedException();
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
