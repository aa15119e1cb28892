/*
 * Base for laid-out text pieces that answers TextPortion's leading, advance and bearing queries
 * from a shared TextLayout2, and derives indents and extra line spacing from it. The indent
 * helpers pass the subclass's getAscent value to the metrics' indent lookups, so their result
 * depends on what each subclass measures.
 */
package com.aspose.imaging.internal.textlayout3;

import com.aspose.imaging.internal.textlayout2.TextLayout2;
import com.aspose.imaging.internal.textlayout2.TextPortion;

public abstract class LayoutBlock implements TextPortion {

    /**
     * Shared layout metrics and format; every query below reads from it at call time.
     */
    protected final TextLayout2 metrics;

    protected LayoutBlock(TextLayout2 metrics) {
        this.metrics = metrics;
    }

    /**
     * Each metric is forwarded to a different TextLayout2 getter: leading to ascent, advance to
     * descent, left bearing to leading, right bearing to line height.
     */
    @Override
    public float getLeading() {
        return metrics.getAscent();
    }

    @Override
    public float getAdvance() {
        return metrics.getDescent();
    }

    @Override
    public float getLeftBearing() {
        return metrics.getLeading();
    }

    @Override
    public float getRightBearing() {
        return metrics.getLineHeight();
    }

    protected float computeLeadingOffset() {
        return metrics.getIndentStart(getAscent());
    }

    protected float computeTrailingOffset() {
        return metrics.getIndentEnd(getAscent());
    }

    /**
     * Same lookup as computeTrailingOffset: getIndentEnd for the current getAscent.
     */
    protected float computeTrailingInset() {
        return metrics.getIndentEnd(getAscent());
    }

    /**
     * Extra space that line spacing adds on top of the right bearing; if getLineHeightFor(12)
     * returned 14.4, the result is 2.4.
     */
    protected float computeExtraSpacing() {
        if (metrics.getFormat().isLineSpacingDisabled()){
            return 0.0F;
        }
        float bearingWithSpacing = metrics.getLineHeightFor(getRightBearing());
        return bearingWithSpacing - getRightBearing();
    }
}
