package com.aspose.imaging.brushes;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.LinearGradient;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Base class for any type of the gradient brushes
 * 
 * 
 */
@SerializableAttribute()
public abstract class LinearGradientBrushBase extends TransformBrush 
{
	    /**
	     * Constructors and setRectangle store through storeRectangle, so width and height are
	     * never zero there. The no-argument constructor sets 0,0,1,1 directly.
	     */
	    private RectangleF rectangle = new RectangleF();
	    private float angle;
	    private boolean angleScalable;
	    private boolean gammaCorrection;

	    protected LinearGradientBrushBase()
	    {
	    	// The default is 45 degrees over the unit rectangle at the origin. angleScalable and
	    	// gammaCorrection stay false.
	    	this.angle = 45;
            this.rectangle = new RectangleF(0, 0, 1, 1);
            setTransform(createTransform(this.rectangle));
	    }

	    protected LinearGradientBrushBase(Point point1, Point point2)
	    {
	        // Only exact equality is rejected. Points that differ in one coordinate give a
	        // zero-width or zero-height rectangle, which storeRectangle widens to 1.
	        if (point1.getX() == point2.getX() && point1.getY() == point2.getY()) throw new ArgumentException("point1 and point2 should be different.");
	        storeRectangle(RectangleF.to_RectangleF(Rectangle.fromPoints(point1, point2)));
	        // The angle comes from the corner of the stored rectangle that point1 sits on.
	        this.angle = computeAngle(this.rectangle, Point.to_PointF(point1));
	        setTransform(createTransform(this.rectangle));
	    }

	    protected LinearGradientBrushBase(PointF point1, PointF point2)
	    {
	        if (point1.getX() == point2.getX() && point1.getY() == point2.getY()) throw new ArgumentException("point1 and point2 should be different.");
	        storeRectangle(RectangleF.fromPoints(point1, point2));
	        this.angle = computeAngle(this.rectangle, point1);
	        setTransform(createTransform(this.rectangle));
	    }

	    protected LinearGradientBrushBase(Rectangle rectangle, float angle, boolean angleScalable)
	    {
	    	    this(RectangleF.to_RectangleF(rectangle), angle, angleScalable);
	    }

	    protected LinearGradientBrushBase(RectangleF rectangle, float angle, boolean angleScalable)
	    {
	        storeRectangle(rectangle);
	        this.angle = angle;
	        this.angleScalable = angleScalable;
	        // Only constructors derive the transform from the rectangle. setRectangle and setAngle
	        // leave the current transform as it is.
	        setTransform(createTransform(this.rectangle));
	    }

	    /**
	     * Gets the rectangle that defines the boundaries of the gradient.
	     * 
	     * @return Gradient rectangle.
	     */
	    public RectangleF getRectangle()
	    {
	        return this.rectangle;
	    }
	    
	    /**
	     * Sets the rectangle that defines the boundaries of the gradient.
	     * 
	     * @param value Gradient rectangle.
	     */
	    public void setRectangle(RectangleF value)
	    {
	        // The transform is not rebuilt here, and a zero width or height in value is set to 1
	        // on value itself.
	        storeRectangle(value);
	    }

	    /**
	     * Gets the angle used to draw the gradient.
	     * 
	     * @return Gradient's angle.
	     */
	    public float getAngle()
	    {
	        return this.angle;
	    }
	    
	    /**
	     * Sets the angle used to draw the gradient.
	     * 
	     * @param value Gradient's angle.
	     */
	    public void setAngle(float value)
	    {
	        this.angle = value;
	    }

	    /**
	     * Gets a value indicating whether angle scaling is enabled.
	     * 
	     * @return Indicates is angle scaling is enabled.
	     */
	    public boolean isAngleScalable()
	    {
	        return this.angleScalable;
	    }
	    
	    /**
	     * Sets a value indicating whether angle scaling is enabled.
	     * 
	     * @param value Indicates is angle scaling is enabled.
	     */
	    public void setAngleScalable(boolean value)
	    {
	        this.angleScalable = value;
	    }

	    /**
	     * Gets the gamma correction value.
	     * 
	     * @return the gamma correction value.
	     */
	    public boolean getGammaCorrection()
	    {
	        return this.gammaCorrection;
	    }
	    
	    /**
	     * Sets the gamma correction value.
	     * 
	     * @param value the gamma correction value.
	     */
	    public void setGammaCorrection(boolean value)
	    {
	        this.gammaCorrection = value;
	    }

	    /**
	     * Builds the transform of a gradient running from the rectangle's bottom-left to its top-right corner.
	     * 
	     * @param rectangle
	     */
	    private static Matrix createTransform(RectangleF rectangle)
	    {
	        // A zero-size rectangle falls back to identity. Rectangles that went through
	        // storeRectangle never reach that fallback.
	        if (rectangle.getWidth() != 0 && rectangle.getHeight() != 0)
	        {
	            float left = (float)rectangle.getLeft();
	            float right = (float)(rectangle.getLeft() + rectangle.getWidth());
	            float top = (float)rectangle.getTop();
	            float bottom = (float)(rectangle.getTop() + rectangle.getHeight());
	            // The gradient runs from the bottom-left to the top-right corner. For the
	            // rectangle 10,20,30,40, p1 is (10,60) and p2 is (40,20).
	            PathPoint p1 = new PathPoint(left, bottom);
	            PathPoint p2 = new PathPoint(right, top);
	            // Only the transform of this gradient is kept; its colors are discarded.
	            float[] elements = new LinearGradient(p1, p2, ArgbColor.defaultColor(), ArgbColor.defaultColor()).getTransform().getElements();
	            return new Matrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
	        }
	        return new Matrix();
	    }

		/**
		 * Picks the gradient angle from the corner of the rectangle the point lies at.
		 * 
		 * @param rectangle
		 * @param point
		 */
		private static float computeAngle(RectangleF rectangle, PointF point)
		{
		    // Uses exact float comparison. Top-left gives 45, bottom-left 315, top-right 135, and
		    // any other point 225. For the rectangle 0,0,10,10 and the point (10,0), the result is
		    // 135.
		    float angle;
		    if (point.getX() == rectangle.getLeft())
		    {
		        if (point.getY() == rectangle.getTop())
		        {
		            angle = (float)45.0;
		        }
		        else
		        {
		            angle = (float)315.0;
		        }
		    }
		    else
		    {
		        if (point.getY() == rectangle.getTop())
		        {
		            angle = (float)135.0;
		        }
		        else
		        {
		            angle = (float)225.0;
		        }
		    }
		    return angle;
		}

		/**
		 * Stores a copy of the rectangle, replacing a zero width or height with 1.
		 * 
		 * @param rectangle
		 */
		private void storeRectangle(RectangleF rectangle)
		{
		    // This changes the argument before copying it. Only zero is replaced; negative sizes
		    // are stored as given.
		    if (rectangle.getWidth() == 0) rectangle.setWidth( 1f);
		    if (rectangle.getHeight() == 0) rectangle.setHeight( 1f);
		    rectangle.CloneTo(this.rectangle);
		}
}
