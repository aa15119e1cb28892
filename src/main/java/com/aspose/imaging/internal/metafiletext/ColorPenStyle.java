/*
 * A pen style that paints with a ScaledColorPaint built from a stored index and color, together
 * with the renderer's scale and, when the state asks for it, the background color.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.Color;

public final class ColorPenStyle extends PenStyle
{
    private int index;
    private Color color;

    public ColorPenStyle(int index, Color color)
    {
        this.index = index;
        this.color = color;
    }

    @Override
    public void apply(GraphicsRenderer gr)
    {
        // When the background is opaque, the state's background color becomes the paint's second
        // color. Otherwise ScaledColorPaint fills the missing background with fully transparent
        // black.
        if (gr.getState().backgroundOpaque)
            gr.getGraphics().setPaint(new ScaledColorPaint(index,
                gr.getScale(),
                gr.toPaintColor(color),
                gr.getState().backgroundColor));
        else
            gr.getGraphics().setPaint(new ScaledColorPaint(index, 
                gr.getScale(),
                gr.toPaintColor(color)));
    }

    @Override
    public Object deepClone()
    {
        // A null color stays null. Any other color is rebuilt from its four channels, so the clone
        // shares no Color object.
        return new ColorPenStyle(index, color == null ? color :
            new Color(color.getRed(), color.getGreen(),
            color.getBlue(), color.getAlpha()));
    }
}
