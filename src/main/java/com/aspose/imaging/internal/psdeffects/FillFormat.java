package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;

/// <summary>
/// Style for solid color fill
/// </summary>
public interface FillFormat extends GradientTyped {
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
}
