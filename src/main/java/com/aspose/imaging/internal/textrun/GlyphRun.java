/*
 * Draws a run of glyphs at a point, gives its outline under a transform, and reports its advance.
 */
package com.aspose.imaging.internal.textrun;

import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics2.TransformMatrix;

import java.awt.Shape;

public interface GlyphRun {

    void draw2(GraphicsRenderer renderer, float x, float y);

    Shape getOutline2(TransformMatrix transform);

    float getAdvance();
}
