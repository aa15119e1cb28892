package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;

/// <summary>
/// Represents single color element in a gradient color range.
/// </summary>
public interface LineDash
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
    /// Gets the position of color stop as 1/4096s of total gradient width.
    /// </summary>
    /// <value>The position.</value>
    int getPosition();

   /// <summary>
    /// Sets the position of color stop as 1/4096s of total gradient width.
    /// </summary>
    /// <value>The position.</value>
   void setPosition(int value);

    /// <summary>
    /// Gets the mid-point of transition to next color stop as a percentage of distance.
    /// </summary>
    /// <value>The midpoint.</value>
    int getMidpoint();

    /// <summary>
    /// Sets the mid-point of transition to next color stop as a percentage of distance.
    /// </summary>
    /// <value>The midpoint.</value>
    void setMidpoint(int value);
}
