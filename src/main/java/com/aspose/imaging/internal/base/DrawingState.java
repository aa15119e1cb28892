/*
 * Holds mutable drawing settings: fill paint, outline and fill sizes, alignment, spacing metrics,
 * resolution, fit mode and an active flag. The package-private createDefault seeds a state from
 * the backend's screen size and picks the alignment from its shape, and ShapeStyle uses it for its
 * default state. The two size buffers and the spacing metrics are fixed objects changed in place,
 * while the other settings are swapped through setters.
 */
package com.aspose.imaging.internal.base;

import com.aspose.imaging.internal.codes.OptionSet16;
import com.aspose.imaging.internal.codes.Sizing;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;

public final class DrawingState {
    private OptionSet16 fillPaint = new OptionSet16();
    /**
     * Final, so getOutlineBuffer always hands back this same object; a caller who changes it
     * changes this state.
     */
    private final Size2 outlineBuffer = new Size2();
    private AlignMode alignMode = new AlignMode();
    private final Size2 fillBuffer = new Size2();
    private final Metrics spacing;
    private Locales resolution;
    private FitMode fitMode = new FitMode();
    private boolean active;

    public DrawingState() {
        spacing = Metrics.create();
        resolution = new Locales(96f, Sizing.item17);
        active = false;
    }

    static DrawingState createDefault() {
        DrawingState style = new DrawingState();
        style.fillPaint = OptionSet16.Item7;
        // The screen size is handed to copyOutlineTo, then outlineBuffer to copyFillTo, and only
        // afterwards are outlineBuffer's width and height compared; reordering these calls changes
        // what the buffers and the alignment are based on.
        style.copyOutlineTo(ImageBackendFacade.getScreenSize());
        style.copyFillTo(style.outlineBuffer);
        // Width at least equal to height gives END, otherwise START: a 1920 by 1080 buffer gives
        // END, 768 by 1024 gives START, and a square one gives END.
        style.alignMode = ((style.outlineBuffer.getWidth() >= style.outlineBuffer.getHeight()) ? AlignMode.END
                : AlignMode.START);
        return style;
    }

    public OptionSet16 getFillPaint() {
        return fillPaint;
    }

    public void setFillPaint(OptionSet16 value) {
        fillPaint = value;
    }

    public Size2 getOutlineBuffer() {
        return outlineBuffer;
    }

    public void copyOutlineTo(Size2 destination) {
        // Calls copyTo on the given size with outlineBuffer as its argument, so the buffer object
        // itself is never replaced.
        destination.copyTo(outlineBuffer);
    }

    public AlignMode getAlignMode() {
        return alignMode;
    }

    public void setAlignMode(AlignMode value) {
        alignMode = value;
    }

    public Size2 getFillBuffer() {
        return fillBuffer;
    }

    public void copyFillTo(Size2 destination) {
        destination.copyTo(fillBuffer);
    }

    public Metrics getSpacing() {
        return spacing;
    }

    public Locales getResolution() {
        return resolution;
    }

    public void setResolution(Locales resolution) {
        this.resolution = resolution;
    }

    public FitMode getFitMode() {
        return fitMode;
    }

    public void setFitMode(FitMode value) {
        fitMode = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        active = value;
    }

    /**
     * Spacing values start at scale 8, baseline 0 and gap 0; the private constructor means
     * instances come from create, which DrawingState uses for its final spacing field.
     */
    public static class Metrics {
        private int scale = 8;
        private int baseline = 0;
        private int gap = 0;

        private Metrics() {
        }

        static Metrics create() {
            return new Metrics();
        }

        public int getScale() {
            return scale;
        }

        public void setScale(int value) {
            scale = value;
        }

        public int getGap() {
            return gap;
        }

        public void setGap(int value) {
            gap = value;
        }

        public int getBaseline() {
            return baseline;
        }

        public void setBaseline(int value) {
            baseline = value;
        }
    }
}
