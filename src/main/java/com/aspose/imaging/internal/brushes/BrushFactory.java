/*
 * Contract for building a brush that paints a given bounding box.
 */
package com.aspose.imaging.internal.brushes;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.drawing4.Brush2;

public interface BrushFactory
{
    Brush2 createBrush(RectangleF boundingBoxToRender);
}
