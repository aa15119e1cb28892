/*
 * Builds a hatch brush in one fixed colour over white and ignores the bounding box; fill
 * conversion uses it, with a colour per case, when no real brush is built.
 */
package com.aspose.imaging.internal.brushes;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;

public class FallbackBrushFactory implements BrushFactory
{
    private final Color2 color;

    public FallbackBrushFactory(Color2 color)
    {
        this.color = color;
    }

    @Override
    public final Brush2 createBrush(RectangleF boundingBoxToRender)
    {
        return new HatchBrushInfo(4, color, Color2.WHITE);
    }
}
