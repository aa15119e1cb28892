/*
 * Bundles a font's drawing state (line style, text state, shadow, brush, clip path, bounds and
 * transform) with raw bytes, a label and integer and opacity settings. The constructor creates
 * every sub-object up front, so their getters do not return null on a new instance, while data and
 * label start null. Getters return the held objects themselves, so callers change this state by
 * mutating them.
 */
package com.aspose.slides.internal.font;

public class GraphicsContext
{
    private LineStyle lineStyle;

    private TextState textState;

    private int count;

    private int flags;

    private double opacity;

    private Shadow shadow;

    private Brush brush;

    private byte[] data;

    private String label;

    private int mode;

    private ClipPath clip;

    private FontBounds bounds;

    private FontTransform matrix;

    @Deprecated
    private GlyphEncoding legacyState = new GlyphEncoding();

    public GraphicsContext()
    {
        lineStyle = new LineStyle();
        textState = new TextState();
        shadow = new Shadow();
        brush = new Brush();
        clip = new ClipPath();
        bounds = new FontBounds();
        matrix = new FontTransform();
        // identity transform and an empty bounding box
        matrix.setElements(new double[] { 1, 0, 0, 1, 0, 0 });
        bounds.setValues(new double[] { 0, 0, 0, 0 });
    }

    /**
     * Returns the stored array itself, so writes to it change this context's data.
     */
    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        data = value;
    }

    public final TextState getTextState()
    {
        return textState;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String value)
    {
        label = value;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    /**
     * Returns the held transform, not a copy, so edits to its elements change this context.
     */
    public final FontTransform getMatrix()
    {
        return matrix;
    }

    public final FontBounds getBounds()
    {
        return bounds;
    }

    public final void setMode(int value)
    {
        mode = value;
    }

    public final Brush getBrush()
    {
        return brush;
    }

    public final void setOpacity(double value)
    {
        opacity = value;
    }

    public final ClipPath getClip()
    {
        return clip;
    }

    public final Shadow getShadow()
    {
        return shadow;
    }
}
