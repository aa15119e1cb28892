/*
 * Mutable holder for the settings of one render: output pixel format, palette, flags, sample kind,
 * pixel limiter, length and offset. Only output is checked, refusing null; every other setter
 * stores any value, null included, and output stays null until set.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.render4.PixelLimiter;
import com.aspose.slides.internal.render4.SampleKind;

public class RenderSettings {
    public final PixelFormat2 getOutput() {
        return output;
    }

    public final void setOutput(PixelFormat2 value) {
        // A null format throws ArgumentNullException and leaves the previous output in place.
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            this.output = value;
        }
    }

    public final ColorPalette2 getPalette() {
        return palette;
    }

    public final void setPalette(ColorPalette2 value) {
        palette = value;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final void setKind(SampleKind value) {
        kind = value;
    }

    public final void setLimit(PixelLimiter value) {
        limit = value;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    /**
     * Fields keep Java defaults, null or 0, until their setter runs.
     */
    private PixelFormat2 output;
    private ColorPalette2 palette;
    private int flags;
    private SampleKind kind;
    private PixelLimiter limit;
    private int length;
    private int offset;
}
