/*
 * Adapts java.awt.font.TextMeasurer to GlyphMeasurer, passing line-break queries straight through.
 */
package com.aspose.imaging.internal.textmetrics;

import java.awt.font.TextMeasurer;

public class TextMeasurerAdapter implements GlyphMeasurer {

    private final TextMeasurer measurer;

    public TextMeasurerAdapter(TextMeasurer measurer) {
        this.measurer = measurer;
    }

    @Override
    public float getAdvanceBetween(int start, int end) {
        float advance = 0.0F;
        // Empty or reversed ranges give zero without reaching the TextMeasurer.
        if (start < end) {
            advance += measurer.getAdvanceBetween(start, end);
        }
        return advance;
    }

    @Override
    public int getLineBreakIndex(int start, float width) {
        return measurer.getLineBreakIndex(start, width);
    }
}
