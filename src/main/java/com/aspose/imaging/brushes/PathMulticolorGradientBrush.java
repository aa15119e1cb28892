/*
 * Path gradient brush whose colors come from a ColorBlend. The base keeps the path points or
 * GraphicsPath, the center point and the focus scales, while this class holds only the blend.
 * Every constructor sets the blend to BrushConverter's default.
 */
package com.aspose.imaging.brushes;

import com.aspose.imaging.ColorBlend;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.brushconversion.BrushConverter;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Encapsulates a Brush with a gradient with multiple colors.
 * 
 * 
 */
@SerializableAttribute()
public final class PathMulticolorGradientBrush extends PathGradientBrushBase 
{
	private ColorBlend interpolationColors;
	
	public PathMulticolorGradientBrush(PointF[] points)
	{
		// The base throws on a null array or fewer than two points, copies the points, and sets
		// the center to their average; for example, (0,0) and (4,2) give (2,1).
		super(points);
		this.interpolationColors = BrushConverter.defaultColorBlend();
	}

	public PathMulticolorGradientBrush(PointF[] points, int WrapMode)
	{
        // The wrap mode is applied through setWrapMode after the points are stored.
        super(points, WrapMode);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }

	public PathMulticolorGradientBrush(Point[] points)
	{
        super(points);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }
	public PathMulticolorGradientBrush(Point[] points, int WrapMode)
	{
        super(points, WrapMode);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }
	public PathMulticolorGradientBrush(GraphicsPath path)
	{
        // With a GraphicsPath, the base stores only the path, so the path points stay null and the
        // center point keeps its default.
        super(path);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }
	
	/**
     * Gets or sets a ColorBlend object that holds arrays of color values and positions.
     */
    public ColorBlend getInterpolationColors()
    {
    	return this.interpolationColors;
    }

    public void setInterpolationColors(ColorBlend value)
    {
    	// Validation runs before the assignment, so if it throws, the previous blend is kept.
    	BrushConverter.validateColorBlend(value, "value");
    	this.interpolationColors = value; 
    }
}
