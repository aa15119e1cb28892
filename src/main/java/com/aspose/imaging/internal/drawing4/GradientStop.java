package com.aspose.imaging.internal.drawing4;

/// <summary>
/// Specifies a color and a position along a gradient line.
/// </summary>
public class GradientStop
{
    /// <summary>
    /// The current colour.
    /// </summary>
    private Color2 color;
    /// <summary>
    /// The current offset.
    /// </summary>
    private float offset;

    /**
     * Color may be null, and offset is stored unchecked. There is no range check against 0..1.
     */
    public GradientStop(Color2 color, float offset)
    {
        this.color = color;
        this.offset = offset;
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        this.color = value;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float value) {
        this.offset = value;
    }
}
