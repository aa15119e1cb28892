/*
 * GlyphRun over a character range of an AWT TextMeasurer that builds one TextLayout for the range
 * on first need and reuses it for drawing, outlines and advance. Without a TextMeasurer,
 * getAdvance falls back to the GlyphMeasurer; drawing and outlines still go through getLayout,
 * which needs the TextMeasurer.
 */
package com.aspose.imaging.internal.textrun;

import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.textmetrics.GlyphMeasurer;

import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;

public class TextLayoutRun implements GlyphRun {

    private final GlyphMeasurer measurer;
    private final TextMeasurer textMeasurer;
    /**
     * The range never changes, so one layout serves every call on this run.
     */
    private TextLayout layout;
    private final int start;
    private final int end;

    public TextLayoutRun(GlyphMeasurer measurer, TextMeasurer textMeasurer, int start, int end) {
        this.measurer = measurer;
        this.textMeasurer = textMeasurer;
        this.start = start;
        this.end = end;
    }

    @Override
    public void draw2(GraphicsRenderer renderer, float x, float y) {
        TextLayout layout = getLayout();
        layout.draw(renderer.getGraphics2(), x, y);
    }

    @Override
    public Shape getOutline2(TransformMatrix transform) {
        TextLayout layout = getLayout();
        // TextLayout.getOutline applies the transform, so the shape is already in the caller's
        // space.
        return layout.getOutline(transform.getTransform());
    }

    @Override
    public float getAdvance() {
        // The laid-out advance is used when a TextMeasurer exists; otherwise [start, end) is
        // measured by the GlyphMeasurer.
        if (textMeasurer != null) {
            TextLayout layout = getLayout();
            return layout.getAdvance();
        }
        return measurer.getAdvanceBetween(start, end);
    }

    // Built lazily on first use.
    private TextLayout getLayout() {
        if (layout == null) {
            layout = textMeasurer.getLayout(start, end);
        }
        return layout;
    }

}
