package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;

/// <summary>
/// Represents gradient fill.
/// </summary>
public interface LineFormat extends GradientTyped
{
    /// <summary>
    /// Gets the color.
    /// </summary>
    /// <value>The color.</value>
    Color getColor();

    /// <summary>
    /// Sets the color.
    /// </summary>
    /// <value>The color.</value>
    void setColor(Color value);

    /// <summary>
    /// Gets a value indicating whether this <see cref="LineFormat"/> is reversed.
    /// </summary>
    /// <value><c>true</c> if reversed; otherwise, <c>false</c>.</value>
    boolean isReversed();

    /// <summary>
    /// Sets a value indicating whether this <see cref="LineFormat"/> is reversed.
    /// </summary>
    /// <value><c>true</c> if reversed; otherwise, <c>false</c>.</value>
    void setReversed(boolean value);


    /// <summary>
    /// Gets a value indicating whether this <see cref="LineFormat"/> is dithered.
    /// </summary>
    /// <value><c>true</c> if dithered; otherwise, <c>false</c>.</value>
    boolean isDithered();

    /// <summary>
    /// Sets a value indicating whether this <see cref="LineFormat"/> is dithered.
    /// </summary>
    /// <value><c>true</c> if dithered; otherwise, <c>false</c>.</value>
    void setDithered(boolean value);

    /// <summary>
    /// Gets a value indicating whether the gradient is aligned to layer edges.
    /// </summary>
    /// <value><c>true</c> if aligned; otherwise, <c>false</c>.</value>
    boolean isAligned();

    /// <summary>
    /// Sets a value indicating whether the gradient is aligned to layer edges.
    /// </summary>
    /// <value><c>true</c> if aligned; otherwise, <c>false</c>.</value>
    void setAligned(boolean value);

    /// <summary>
    /// Gets the angle in degrees.
    /// </summary>
    /// <value>The angle in degrees.</value>
    double getAngle();

    /// <summary>
    /// Sets the angle in degrees.
    /// </summary>
    /// <value>The angle in degrees.</value>
    void setAngle(double value);

    /// <summary>
    /// Gets the X scale.
    /// </summary>
    /// <value>The X scale.</value>
    double getScaleX();

    /// <summary>
    /// Sets the X scale.
    /// </summary>
    /// <value>The X scale.</value>
    void setScaleX(double value);

    /// <summary>
    /// Gets the Y scale.
    /// </summary>
    /// <value>The Y scale.</value>
    double getScaleY();
    
    /// <summary>
    /// Sets the Y scale.
    /// </summary>
    /// <value>The Y scale.</value>
    void setScaleY(double value);

    /// <summary>
    /// Gets the color points.
    /// </summary>
    /// <value>The color points.</value>
    LineDash[] getColorPoints();
    
    /// <summary>
    /// Sets the color points.
    /// </summary>
    /// <value>The color points.</value>
    void setColorPoints(LineDash[] value);

    /// <summary>
    /// Gets the transparency points.
    /// </summary>
    /// <value>The transparency points.</value>
    ColorStop[] getTransparencyPoints();
    
    /// <summary>
    /// Sets the transparency points.
    /// </summary>
    /// <value>The transparency points.</value>
    void setTransparencyPoints(ColorStop[] value);

    /// <summary>
    /// Gets the opacity.
    /// </summary>
    /// <value>The opacity.</value>
    int getOpacity();
    
    /// <summary>
    /// Sets the opacity.
    /// </summary>
    /// <value>The opacity.</value>
    void setOpacity(int value);

    /// <summary>
    /// Gets the gradient name.
    /// </summary>
    /// <value>The name.</value>
    String getName();
    
    /// <summary>
    /// Sets the gradient name.
    /// </summary>
    /// <value>The name.</value>
    void setName(String value);
}
