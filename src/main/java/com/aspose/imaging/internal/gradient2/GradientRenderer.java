/*
 * Contract for renderers that return the color at point (x, y) of a given shape region.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.regions.ShapeRegion;

public interface GradientRenderer<T extends ShapeRegion>
{
    ArgbColor colorAt(float x, float y, T region0);
}
