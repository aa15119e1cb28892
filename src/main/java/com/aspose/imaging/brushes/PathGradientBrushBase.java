package com.aspose.imaging.brushes;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.convert.ArrayUtils2;
import com.aspose.imaging.system.SerializableAttribute;

/**
* Base class for any type of the gradient brushes
* 
* 
*/
@SerializableAttribute()
public abstract class PathGradientBrushBase extends TransformBrush 
{
	    /**
	     * This is null for a brush built from a GraphicsPath. Otherwise it holds at least 2
	     * points.
	     */
	    private PointF[] pathPoints;
	    /**
	     * This field is final and is written only through CloneTo, so getCenterPoint returns the
	     * live instance.
	     */
	    private final PointF centerPoint = new PointF();
	    private final PointF focusScales = new PointF();
	    private GraphicsPath graphicsPath;
	    
	    
	    protected PathGradientBrushBase(PointF[] points)
	    {
	        // Validation comes first, and the at-least-2 rule keeps computeCentroid from dividing
	        // by zero length.
	        validatePoints(points);
	        pathPoints = copyPoints(points);
	        computeCentroid(pathPoints).CloneTo(centerPoint);
	    }

	    protected PathGradientBrushBase(PointF[] points, int wrapMode)
	    {
	        validatePoints(points);
	        pathPoints = copyPoints(points);
	        computeCentroid(pathPoints).CloneTo(centerPoint);
	        // The wrap mode is set only after the points pass validation.
	        setWrapMode(wrapMode);
	    }

	    protected PathGradientBrushBase(Point[] points)
	    {
	        validatePoints(points);
	        pathPoints = convertToPointF(points);
	        computeCentroid(pathPoints).CloneTo(centerPoint);
	    }

	    protected PathGradientBrushBase(Point[] points, int wrapMode)
	    {
	        validatePoints(points);
	        pathPoints = convertToPointF(points);
	        computeCentroid(pathPoints).CloneTo(centerPoint);
	        setWrapMode(wrapMode);
	    }

	    // <param name="path">The GraphicsPath that defines the area filled with the PathGradientBrush.</param>
	    /**
	     * Initializes a new instance of the Gradient class.
	     * 
	     * @throws ArgumentNullException <exception cref="ArgumentNullException">Gradient path can not be null</exception>
	     * @param path
	     */
	    protected PathGradientBrushBase(GraphicsPath path)
	    {
	        // Only null is checked here. pathPoints stays null and centerPoint gets no centroid.
	        if (path == null) throw new ArgumentNullException("Gradient path can not be null");
	        graphicsPath = path;
	    }

	    /**
	     * Gets the points of the path that surrounds this gradient.
	     * 
	     * @return
	     */
	    public PointF[] getPathPoints()
	    {
	        // Returns the stored array itself, not a copy.
	        return pathPoints;
	    }

	    /**
	     * Gets the path that defines the boundaries of the gradient.
	     * 
	     * @return
	     */
	    public GraphicsPath getGraphicsPath()
	    {
	        return graphicsPath;
	    }

	    /**
	     * Gets the point this gradient radiates from.
	     * 
	     * @return
	     */
	    public PointF getCenterPoint()
	    {
	        return centerPoint;
	    }
	    
	    /**
	     * Sets the point this gradient radiates from.
	     * 
	     * @param value
	     */
	    public void setCenterPoint(PointF value)
	    {
	        value.CloneTo(centerPoint);
	    }

	    /**
	     * Gets or sets values indicating the focus point for the path gradient.
	     * 
	     * @return
	     */
	    public PointF getFocusScales()
	    {
	        return focusScales;
	    }
	    public void setFocusScales(PointF value)
	    {
	        value.CloneTo(focusScales);
	    }

	    /**
	     * Copies the points array.
	     * 
	     * @param points
	     */
	    private static PointF[] copyPoints(PointF[] points)
	    {
	        return ArrayUtils2.deepCloneArray(points);
	    }

		/**
		 * Converts the points to PointF structures.
		 * 
		 * @param points
		 * @return
		 */
		private static PointF[] convertToPointF(Point[] points)
		{
		    PointF[] result = new PointF[points.length];
		    for (int index = 0; index < points.length; index++)
		    {
		        result[index] = Point.to_PointF(points[index]);
		    }
		    return result;
		}

		/**
		 * @param points An array of PointF structures that represents the points that define the gradient colors.
		 */
		private static void validatePoints(PointF[] points)
		{
		    if (points == null) throw new ArgumentNullException("points");
		    // Fewer than 2 points are rejected. Duplicate or collinear points are not checked.
		    if (points.length < 2) throw new ArgumentException("The points array should contain at least 2 points.");
		}

		/**
		 * @param points An array of Point structures that represents the points that define the gradient colors.
		 */
		private static void validatePoints(Point[] points)
		{
		    if (points == null) throw new ArgumentNullException("points");
		    if (points.length < 2) throw new ArgumentException("The points array should contain at least 2 points.");
		}

		/**
		 * Computes the average of the points.
		 * 
		 * @param points
		 * @return
		 */
		private static PointF computeCentroid(PointF[] points)
		{
		    double x0 = 0;
		    double y0 = 0;
		    // This averages the vertices in double and casts the result to float. For (0,0), (4,0)
		    // and (2,6), k is 1/3 and the center is (2,2).
		    double k = 1.0 / points.length;
		    for (PointF point : points)
		    {
		        x0 += k * point.getX();
		        y0 += k * point.getY();
		    }
		    return new PointF((float)x0, (float)y0);
		}
}
