/*
 * Wraps one fixed colour, converted when the factory is made, into a new solid brush on each call;
 * the bounding box is ignored.
 */
package com.aspose.imaging.internal.brushes;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;

public class SolidColorBrushFactory implements BrushFactory
{
    private final Color2 color;

    public SolidColorBrushFactory(Color2 color)
    {
        this.color = color;
    }

    @Override
    public final Brush2 createBrush(RectangleF boundingBoxToRender)
    {
        return new SolidBrush2(color);
    }
}
