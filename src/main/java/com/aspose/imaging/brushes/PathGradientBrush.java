package com.aspose.imaging.brushes;

import com.aspose.imaging.Blend;
import com.aspose.imaging.Color;
import com.aspose.imaging.ColorBlend;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.brushconversion.BrushConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Encapsulates a Brush with a gradient.
 * 
 * 
 */
@SerializableAttribute()
public final class PathGradientBrush extends PathGradientBrushBase
{
    /**
     * Each constructor adds one white surround color, whatever the point count. setSurroundColors
     * replaces the whole list.
     */
    private final List<Color> surroundColorList = new List<Color>();
    private final Color centerColor = Color.getWhite();
    /**
     * There is no initializer, so each constructor assigns the default Blend.
     */
    private Blend blend;

	public PathGradientBrush(PointF[] points)
	{
		super(points);
        surroundColorList.addItem(Color.getWhite());
        this.blend = BrushConverter.defaultBlend();
	}

    public PathGradientBrush(PointF[] points, int wrapMode)
    {
        super(points, wrapMode);
        surroundColorList.addItem(Color.getWhite());
        this.blend = BrushConverter.defaultBlend();
    }

    public PathGradientBrush(Point[] points)
    {
        super(points);
        surroundColorList.addItem(Color.getWhite());
        this.blend = BrushConverter.defaultBlend();
    }

    public PathGradientBrush(Point[] points, int wrapMode)
    {
        super(points, wrapMode);
        surroundColorList.addItem(Color.getWhite());
        this.blend = BrushConverter.defaultBlend();
    }

    public PathGradientBrush(GraphicsPath path)
    {
        // With a path, the base leaves pathPoints null and computes no center point.
        super(path);
        surroundColorList.addItem(Color.getWhite());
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
        // Always throws. Interpolation colors are held by PathMulticolorGradientBrush.
        throw new NotImplementedException();
    }
    @Deprecated
    public void setInterpolationColors(ColorBlend value)
    {
        throw new NotImplementedException();
    }

    /**
     * Gets or sets the color at the center of the path gradient.
     * 
     * @return
     */
    public Color getCenterColor()
    {
        return this.centerColor;
    }
    public void setCenterColor(Color value)
    {
        // Copies into the existing centerColor. A null value throws a NullPointerException.
        value.CloneTo(this.centerColor);
    }
    
    /**
     * Gets or sets an array of colors that correspond to the points in the path that is used to define the gradient.
     * 
     * @return
     */
    public Color[] getSurroundColors()
    {
        return surroundColorList.toArray(new Color[0]);
    }
    public void setSurroundColors(Color[] value)
    {
        // Null is rejected before clear, so a failed call leaves the list unchanged. An empty
        // array is accepted and leaves no surround colors.
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        surroundColorList.clear();
        surroundColorList.addRange(ArrayFactory.toEnumerable(value));
    }
    
    /**
     * Gets or sets a Blend that specifies positions and factors that define a custom falloff for the gradient.
     * 
     * @return
     */
    public Blend getBlend()
    {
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
