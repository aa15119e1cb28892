/*
 * Linear gradient brush whose colors come from a ColorBlend instead of a start and end color. The
 * base class keeps the bounding rectangle, angle, angle scaling and transform, and this class
 * holds only the blend. Every constructor starts from BrushConverter's default ColorBlend, and the
 * setter validates a new blend before replacing it.
 */
package com.aspose.imaging.brushes;

import com.aspose.imaging.ColorBlend;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.brushconversion.BrushConverter;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Encapsulates a Brush with a linear gradient with multiple colors.
 * 
 * 
 */
@SerializableAttribute()
public final class LinearMulticolorGradientBrush extends LinearGradientBrushBase
{
	private ColorBlend interpolationColors;

	/**
	 * Uses the base no-argument constructor: a 0,0,1,1 rectangle at angle 45.
	 */
	public LinearMulticolorGradientBrush()
	{
		this.interpolationColors = BrushConverter.defaultColorBlend();
	}

    public LinearMulticolorGradientBrush(Point point1, Point point2)
    {
        // Points are cloned before the base builds a rectangle from them, and the base throws
        // ArgumentException when the two points are equal.
        super(point1.Clone(), point2.Clone());
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }

    public LinearMulticolorGradientBrush(PointF point1, PointF point2)
    {
        super(point1.Clone(), point2.Clone());
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }

    public LinearMulticolorGradientBrush(Rectangle rectangle, float angle)
    {
        // This overload fixes angleScalable to false, and the base converts the Rectangle to a
        // RectangleF.
        super(rectangle, angle, false);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }

    public LinearMulticolorGradientBrush(RectangleF rectangle, float angle)
    {
        // The clone matters because the base's storeRectangle sets a zero width or height to 1 on
        // the object it receives.
        super(rectangle.Clone(), angle, false);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }

    public LinearMulticolorGradientBrush(Rectangle rectangle, float angle, boolean angleScalable)
    {
        super(RectangleF.to_RectangleF(rectangle), angle, angleScalable);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }

    public LinearMulticolorGradientBrush(RectangleF rectangle, float angle, boolean angleScalable)
    {
        super(rectangle, angle, angleScalable);
        this.interpolationColors = BrushConverter.defaultColorBlend();
    }

    
    /**
     * 	Gets or sets a ColorBlend object that holds arrays of color values and positions.
     */
    public ColorBlend getInterpolationColors()
    {
        // Returns the stored object itself, so changes made through it affect this brush.
        return this.interpolationColors;
    }
    public void setInterpolationColors(ColorBlend value)
    {
        // Validation runs before the assignment, so if it throws, the previous blend is kept.
        BrushConverter.validateColorBlend(value, "value");
        this.interpolationColors = value;
    }
}
