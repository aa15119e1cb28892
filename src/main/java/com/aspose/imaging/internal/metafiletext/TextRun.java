package com.aspose.imaging.internal.metafiletext;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/// <summary>
/// TextRun class. Represents text run.
/// </summary>
public final class TextRun
{
    float x;
    float y;
    String text;
    Font font;
    Color color;
    AffineTransform transform;

    /// <summary>
    /// Initializes a new instance of the <see cref="TextRun"/> class.
    /// </summary>
    /// <param name="x">The x.</param>
    /// <param name="y">The y.</param>
    /// <param name="text">The text.</param>
    /// <param name="font">The font.</param>
    /// <param name="color">The color.</param>
    /// <param name="transform">The transform matrix.</param>
    public TextRun(float x, float y, String text, Font font, Color color, AffineTransform transform)
    {
        this.x = x;
        this.y = y;
        this.text = text;
        this.font = font;
        this.color = color;
        this.transform = transform;
    }

    /// <summary>
    /// Gets the text.
    /// </summary>
    /// <value>The text.</value>
    public String getText()
    {
        return this.text;
    }

    /// <summary>
    /// Gets the location.
    /// </summary>
    /// <value>The location.</value>
    public Point2D.Float getLocation()
    {
        // A new point is made on each call; changing it does not move the run.
        return new Point2D.Float(x, y);
    }

    /// <summary>
    /// Gets the font.
    /// </summary>
    /// <value>The font.</value>
    public Font getFont()
    {
        return font;
    }

    /// <summary>
    /// Gets the color.
    /// </summary>
    /// <value>The color.</value>
    public Color getColor()
    {
        return color;
    }

    /// <summary>
    /// Gets the transformation matrix.
    /// </summary>
    /// <value>The transform matrix.</value>
    public AffineTransform getTransform()
    {
        // Returns a copy, so callers cannot alter the run's transform. Returns null when none was
        // given.
        return (transform != null) ? (AffineTransform)transform.clone() : null;
    }
}
