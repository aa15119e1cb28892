package com.aspose.imaging.internal.psdeffects;

/// <summary>
/// Represents transparency point in PSD gradient fill.
/// </summary>
public interface ColorStop
{
    /// <summary>
    /// Gets the opacity as percentage.
    /// </summary>
    /// <value>The opacity.</value>
    double getOpacity();

    /// <summary>
    /// Sets the opacity as percentage.
    /// </summary>
    /// <value>The opacity.</value>
    void setOpacity(double value);

    /// <summary>
    /// Gets the location as 1/4096s of total gradient width.
    /// </summary>
    /// <value>Location relative to gradient start.</value>
    int getPosition();

    /// <summary>
    /// Sets the location as 1/4096s of total gradient width.
    /// </summary>
    /// <value>Location relative to gradient start.</value>
    void setPosition(int value);

    /// <summary>
    /// Gets the mid-point of transition as a percentage of distance to next transparency point.
    /// </summary>
    /// <value>The midpoint percent.</value>
    int getMidpoint();

    /// <summary>
    /// Sets the mid-point of transition as a percentage of distance to next transparency point.
    /// </summary>
    /// <value>The midpoint percent.</value>
    void setMidpoint(int value);
}
