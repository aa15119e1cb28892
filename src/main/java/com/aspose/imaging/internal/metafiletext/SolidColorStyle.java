/*
 * A pen style that sets the renderer's paint to one converted color.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.Color;

public final class SolidColorStyle extends PenStyle
{
    static Color transparent = new Color(0,0,0,0);

    Color color;

    public SolidColorStyle(Color color)
    {
        // Null is replaced at construction, so color is never null and deepClone can read its
        // channels safely.
        if (color == null)
            color = transparent;
        this.color = color;
    }

    @Override
    public void apply(GraphicsRenderer gr)
    {
        
        gr.getGraphics().setPaint(gr.toPaintColor(color));
    }

    public Color getColor()
    {
        return color;
    }

    @Override
    public Object deepClone()
    {
        // The copy rebuilds the color from its four channels, alpha included.
        return new SolidColorStyle(
                new Color(color.getRed(), color.getGreen(),
                color.getBlue(), color.getAlpha()));
    }
}
