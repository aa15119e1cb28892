/*
 * Draws, outlines and measures the characters start to end of one run. A java.awt.font.TextLayout
 * is built from the TextMeasurer on first use and reused for every later call.
 */
package com.aspose.slides.internal.textlayout2;

import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.text.FontSource;

import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;

public class LayoutRun implements Renderer {
    private final FontSource source;
    private final TextMeasurer textMeasurer;
    /**
     * Null until ensureLayout first builds it.
     */
    private TextLayout layout;
    private final int start;
    private final int end;

    public LayoutRun(FontSource source, TextMeasurer textMeasurer, int start, int end) {
        this.source = source;
        this.textMeasurer = textMeasurer;
        this.start = start;
        this.end = end;
    }

    @Override
    public void drawText(GraphicsContext g, float xPos, float yPos) {
        TextLayout textLayout = ensureLayout();
        textLayout.draw(g.getGraphics3(), xPos, yPos);
    }

    @Override
    public Shape getGlyphOutline(Matrix2 matrix) {
        TextLayout textLayout = ensureLayout();
        return textLayout.getOutline(matrix.getTransform());
    }

    /**
     * With a measurer, the advance comes from the cached layout; without one, the FontSource
     * supplies it. This is the only method here that works when textMeasurer is null.
     */
    @Override
    public float getAdvance() {
        if (textMeasurer != null)
            return ensureLayout().getAdvance();

        return source.measureAdvance(start, end);
    }

    // Creates the layout for the run on first use
    private TextLayout ensureLayout() {
        if (layout == null) {
            layout = textMeasurer.getLayout(start, end);
        }
        return layout;
    }
}
