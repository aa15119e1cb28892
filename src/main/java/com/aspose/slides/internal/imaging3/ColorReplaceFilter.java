package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.ProgressReporter;
import com.aspose.slides.internal.runtime.TypeChecks;

/**
 * Replace any occurrence of the specified background color or of zero pixels with another color.
 *
 */
public class ColorReplaceFilter implements PixelSink, ProgressReporter {
    private final int replacement;

    private final PixelSink next;

    private final int sourceColor;

    /**
     * Initializes a new instance of the {@link ColorReplaceFilter} class.
     *
     * @param backgroundColor The background color to replace.
     * @param replaceColor    The color used to replace specified color.
     * @param next            The next pixel sink.
     */
    public ColorReplaceFilter(int backgroundColor, int replaceColor, PixelSink next) {
        this.sourceColor = backgroundColor;
        this.replacement = replaceColor;
        this.next = next;
    }

    /**
     * Processes the box.
     *
     * @param area   The area.
     * @param pixels The pixel data.
     */
    @Override
    public final void process(IntRectangle area, int[] pixels, IntPoint2 offset, IntPoint2 size) {
        for (int i = 0; i < pixels.length; i++) {
            // A pixel of value 0 is replaced as well, whatever the source color is. The next sink
            // receives the changed array.
            if (pixels[i] == sourceColor || pixels[i] == 0)
                pixels[i] = replacement;
        }
        next.process(area.copy(), pixels, offset.copy(), size.copy());
    }

    /**
     * Gets the progress reported by the next sink, or zero if it reports none.
     */
    @Override
    public final long getProgress(long count) {
        // Adds nothing of its own. It forwards the count to the next sink when that sink reports
        // progress.
        long total = 0;

        ProgressReporter progressReport = TypeChecks.as(next, ProgressReporter.class);
        if (progressReport != null)
            total += progressReport.getProgress(count);

        return total;
    }
}
