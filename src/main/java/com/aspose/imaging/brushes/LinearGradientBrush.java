package com.aspose.imaging.brushes;

import com.aspose.imaging.Blend;
import com.aspose.imaging.Color;
import com.aspose.imaging.ColorBlend;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.brushconversion.BrushConverter;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Encapsulates a Brush with a linear gradient.
 * 
 * 
 */
@SerializableAttribute()
public final class LinearGradientBrush extends LinearGradientBrushBase 
{
    /**
     * Colors live in final fields and are only written through CloneTo. The getters return these
     * same instances, so a CloneTo into a returned Color changes the brush.
     */
    private final Color startColor = new Color();
	private final Color endColor = new Color();
	private Blend blend;

	/// <summary>Initializes a new instance of the <b>LinearGradientBrush</b> class.</summary>
	public LinearGradientBrush()
	{
		// The default gradient runs black to white. The base no-argument constructor gives a 1x1
		// rectangle at 45 degrees.
		Color.getBlack().CloneTo(startColor);
        Color.getWhite().CloneTo(endColor);
		// The blend field has no initializer, so each constructor sets it. A constructor that
		// skipped this would leave getBlend returning null.
		this.blend = BrushConverter.defaultBlend();
	}

	/// <summary>Initializes a new instance of the <b>LinearGradientBrush</b> class.</summary>
	/// <param name="point1">The starting point of a line.</param>
	/// <param name="point2">The ending point of a line.</param>
	/// <param name="color1">The starting gradient color.</param>
	/// <param name="color2">The ending gradient color.</param>
	/// <exception cref="ArgumentException"><paramref name="point1" /> is equal to <paramref name="point2" />.</exception>
	public LinearGradientBrush(Point point1, Point point2, Color color1, Color color2)
		 
	{
		// The base throws ArgumentException when the two points are equal, before any color is
		// copied. It also picks the angle from the corner that point1 lies on.
		super(point1, point2);
		// A null color throws a NullPointerException here, since CloneTo is called on it.
		color1.CloneTo(this.startColor);
		color2.CloneTo(this.endColor);
		this.blend = BrushConverter.defaultBlend();
	}

	/// <summary>
	/// Initializes a new instance of the <b>LinearGradientBrush</b> class.
	/// </summary>
	/// <param name="point1">The starting point of a line specified by a <b>PointF</b> structure.</param>
	/// <param name="point2">The ending point of a line specified by a <b>PointF</b> structure.</param>
	/// <param name="color1">The starting gradient color.</param>
	/// <param name="color2">The ending gradient color.</param>
	/// <exception cref="ArgumentException"><paramref name="point1" /> is equal to <paramref name="point2" />.</exception>
	public LinearGradientBrush(PointF point1, PointF point2, Color color1, Color color2)
		 
	{
		super(point1, point2);
		color1.CloneTo(this.startColor);
		color2.CloneTo(this.endColor);
		this.blend = BrushConverter.defaultBlend();
	}

	/// <summary>
	/// Initializes a new instance of the <b>LinearGradientBrush</b> class.
	/// </summary>
	/// <param name="rectangle">A <b>Rectangle</b> structure that specifies the bounds of the linear gradient.</param>
	/// <param name="color1">The starting gradient color.</param>
	/// <param name="color2">The ending gradient color.</param>
	/// <param name="angle">The angle of the gradient.</param>
	public LinearGradientBrush(Rectangle rectangle, Color color1, Color color2, float angle)
	{
		this(rectangle, color1, color2, angle, false);
	}

	/// <summary>
	/// Initializes a new instance of the <b>LinearGradientBrush</b> class.
	/// </summary>
	/// <param name="rectangle">A <b>RectangleF</b> structure that specifies the bounds of the linear gradient.</param>
	/// <param name="color1">The starting gradient color.</param>
	/// <param name="color2">The ending gradient color.</param>
	/// <param name="angle">The angle of the gradient.</param>
	public LinearGradientBrush(RectangleF rectangle, Color color1, Color color2, float angle)
	{
		this(rectangle, color1, color2, angle, false);
	}

	/// <summary>
	/// Initializes a new instance of the <b>LinearGradientBrush</b> class.
	/// </summary>
	/// <param name="rectangle">A <b>Rectangle</b> structure that specifies the bounds of the linear gradient.</param>
	/// <param name="color1">The starting gradient color.</param>
	/// <param name="color2">The ending gradient color.</param>
	/// <param name="angle">The angle of the gradient.</param>
	/// <param name="angleScalable">True indicates that the gradient angle should be scaled according to the transform applied to the brush.</param>
	public LinearGradientBrush(Rectangle rectangle, Color color1, Color color2, float angle, boolean angleScalable)
	{
		// Converts and delegates, so every rectangle overload shares one path.
		this(RectangleF.to_RectangleF(rectangle), color1, color2, angle, angleScalable);
	}

	/// <summary>
	/// Initializes a new instance of the <b>LinearGradientBrush</b> class.
	/// </summary>
	/// <param name="rectangle">A <b>RectangleF</b> structure that specifies the bounds of the linear gradient.</param>
	/// <param name="color1">The starting gradient color.</param>
	/// <param name="color2">The ending gradient color.</param>
	/// <param name="angle">The angle of the gradient.</param>
	/// <param name="angleScalable">True indicates that the gradient angle should be scaled according to the transform applied to the brush.</param>
	public LinearGradientBrush(RectangleF rectangle, Color color1, Color color2, float angle, boolean angleScalable)
	{
		// The base replaces a zero width or height with 1 by calling setWidth or setHeight on this
		// rectangle argument.
		super(rectangle, angle, angleScalable);
		color1.CloneTo(this.startColor);
		color2.CloneTo(this.endColor);
		this.blend = BrushConverter.defaultBlend();
	}

    /**
     * Not implemented.
     * 
     * @throws NotImplementedException
     */
    @Deprecated
	public ColorBlend getInterpolationColors()
	{
		// Always throws. Gradients with several colors are held by LinearMulticolorGradientBrush
		// instead.
		throw new NotImplementedException();
	}
    
    /**
     * Not implemented.
     * 
     * @throws NotImplementedException
     */
    @Deprecated
    public void setInterpolationColors(ColorBlend value)
	{
		throw new NotImplementedException();
	}

	/**
	 * Not implemented.
	 * 
	 * @throws NotImplementedException
	 */
	@Deprecated
	public Color[] getLinearColors() 
	{
		throw new NotImplementedException();		
	}

	/**
	 * Always throws NotImplementedException, like getLinearColors.
	 */
	@Deprecated
	public void setLinearColors(Color[] value) 
	{
		throw new NotImplementedException();		
	}
	
	/**
	 * Gets or sets the starting color on the gradient.
	 */
	public Color getStartColor()
	{
		return this.startColor;
	}
	/**
	 * Copies into the existing field rather than keeping value. A null value throws a
	 * NullPointerException.
	 */
	public void setStartColor(Color value) 
	{
		value.CloneTo(this.startColor);
	}

	/**
	 * Gets or sets the ending color on the gradient.
	 * 
	 * @return
	 */
	public Color getEndColor() 
	{
		return this.endColor;
	}

	public void setEndColor(Color value) 
	{
		value.CloneTo(this.endColor);
	}

	/**
	 * Gets or sets a Blend that specifies positions and factors that define a custom falloff for the gradient.
	 * 
	 * @return
	 */
	public Blend getBlend()
	{
		// Returns the stored Blend itself. setBlend keeps the caller's object.
		return blend;
	}

	public void setBlend(Blend value)
	{
		// Validation runs before the assignment, so if it throws, the current blend is kept.
		BrushConverter.validateBlend(value, "value");
		blend = value;
	}

	
	/**
	 * Not implemented.
	 * 
	 * @param sigma
	 * @throws NotImplementedException
	 */
	public void setSigmaBellShape(float sigma){throw new NotImplementedException();}
	
	/**
	 * Not implemented.
	 * 
	 * @param sigma
	 * @param focus
	 * @throws NotImplementedException
	 */
	public void setSigmaBellShape(float sigma, float focus){throw new NotImplementedException();}
	
	/**
	 * Not implemented.
	 * 
	 * @param focus
	 * @throws NotImplementedException
	 */
	public void setBlendTriangularShape(float focus){throw new NotImplementedException();}
	
	/**
	 * Not implemented.
	 * 
	 * @param focus
	 * @param scale
	 * @throws NotImplementedException
	 */
	public void setBlendTriangularShape(float focus, float scale){throw new NotImplementedException();}

}
