/*
 * A run of glyphs within a line that holds its character range, a horizontal and a vertical
 * offset, and hands drawing and outlines to a GlyphRun. Its width (getAscent) comes from the
 * GlyphMeasurer over its range, while alignment uses the glyph run's advance; both are cached
 * after first use. When the format does not preserve text, the stored string is stripped and the
 * end index shortened to match. LineLayout calls getShift, drawGlyphs and getShapeFromTransform
 * directly when it draws several segments from one origin.
 */
package com.aspose.imaging.internal.textlayout3;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.strings.StringEscaper;
import com.aspose.imaging.internal.textlayout2.TextLayout2;
import com.aspose.imaging.internal.textmetrics.GlyphMeasurer;
import com.aspose.imaging.internal.textrun.GlyphRun;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class TextSegment extends LayoutBlock {

    private final GlyphRun glyphRun;
    private final GlyphMeasurer measurer;
    private final float offsetX;
    private final float offsetY;
    private final int startIndex;
    private final int endIndex;
    private final String text;
    /**
     * Negative means not yet computed; any measured value of zero or more is kept.
     */
    private float cachedWidth = -1.0F;
    private float cachedAscent = -1.0F;

    public TextSegment(TextLayout2 metrics, GlyphRun glyphRun, GlyphMeasurer measurer, float offsetX, float offsetY, int start, int end, String text) {
        super(metrics);
        this.glyphRun = glyphRun;
        this.measurer = measurer;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // Stripped text example: 10 characters stripped to 8 with end 25 gives endIndex 23, while
        // startIndex stays, so the range shrinks only at its end.
        if (metrics.getFormat().isTextPreserved()) {
            this.text = text;
            this.startIndex = start;
            this.endIndex = end;
        } else {
            // The end index shrinks by the number of characters removed from the text.
            this.text = StringEscaper.strip(text);
            this.startIndex = start;
            this.endIndex = end - (text.length() - this.text.length());
        }
    }

    protected String getText() {
        return text;
    }

    /**
     * The x offset given at construction; LineLayout adds it when drawing and to its advance sums.
     */
    protected float getShift() {
        return offsetX;
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Measures any range, not limited to this segment's own indices.
     */
    @Override
    public float getAdvanceBetween(int start, int end) {
        return measurer.getAdvanceBetween(start, end);
    }

    /**
     * Measured width of this segment's own range, computed on first call and cached.
     */
    @Override
    public float getAscent() {
        if (cachedWidth < 0.0F) {
            cachedWidth = measurer.getAdvanceBetween(startIndex, endIndex);
        }
        return cachedWidth;
    }

    /**
     * Advance of the glyph run, used as the segment's width when aligning; cached the same way.
     */
    private float getFontAscent() {
        if (cachedAscent < 0.0F) {
            cachedAscent = glyphRun.getAdvance();
        }
        return cachedAscent;
    }

    /**
     * The y offset given at construction.
     */
    @Override
    public float getDescent() {
        return offsetY;
    }

    /**
     * Same rules as LineLayout.getVisibleAdvance, except that alignment uses the glyph run's
     * advance, the vertical spacing-disabled case adds no bearing, and the horizontal result adds
     * offsetX. Example: width 200, run advance 50, alignment 1, offsetX 5 gives (200 - 50) / 2 + 5
     * = 80.
     */
    @Override
    public float getVisibleAdvance() {
        float totalWidth = metrics.getWidth();
        // A width that FloatConverter judges invalid counts as zero.
        if (FloatConverter.isInvalid(totalWidth)) {
            totalWidth = 0.0F;
        }

        if (metrics.getFormat().isVertical()) {
            if (metrics.getFormat().isRightToLeft()) {
                return totalWidth - getDescent() - getLeading();
            } else if (metrics.getFormat().isLineSpacingDisabled()) {
                return getDescent() + getAdvance();
            } else {
                return getDescent() + getAdvance() + computeExtraSpacing();
            }
        }

        float offset;
        switch (metrics.getFormat().getAlignment()) {
            case 1:
                offset = (totalWidth - getFontAscent()) / 2.0F;
                break;
            case 2:
                if (metrics.getFormat().isRightToLeft()) {
                    offset = computeTrailingOffset();
                } else {
                    offset = totalWidth - getFontAscent() - computeTrailingOffset();
                }
                break;
            default:
                if (metrics.getFormat().isRightToLeft()) {
                    offset = totalWidth - getFontAscent() - computeLeadingOffset();
                } else {
                    offset = computeLeadingOffset();
                }
                break;
        }

        return offset + offsetX;
    }

    /**
     * Vertical case places the run within the height by alignment, with case 2 also subtracting
     * the trailing indent, then adds offsetX; horizontal is descent plus leading.
     */
    @Override
    public float getBaselineOffset() {
        if (metrics.getFormat().isVertical()) {
            float totalHeight = metrics.getHeight();
            if (FloatConverter.isInvalid(totalHeight)) {
                totalHeight = 0.0F;
            }

            float offset;
            switch (metrics.getFormat().getAlignment()) {
                case 1:
                    offset = (totalHeight - getFontAscent()) / 2.0F;
                    break;
                case 2:
                    offset = totalHeight - getFontAscent() - computeTrailingOffset();
                    break;
                default:
                    offset = computeLeadingOffset();
                    break;
            }

            return offset + offsetX;
        } else {
            return getDescent() + getLeading();
        }
    }

    /**
     * Vertical drawing uses the baseline offset as x and the negated visible advance as y.
     */
    @Override
    public void drawTo(GraphicsRenderer renderer, float originX, float originY) {
        if (metrics.getFormat().isVertical()) {
            drawGlyphs(renderer, originY + getBaselineOffset(), -(originX + getVisibleAdvance()));
        } else {
            drawGlyphs(renderer, originX + getVisibleAdvance(), originY + getBaselineOffset());
        }
    }

    /**
     * Placed like drawTo; the rotation is cloned so the shared one in the metrics is not changed.
     */
    @Override
    public Shape getOutlineWithFont(float originX, float originY, ImagingFont font) {
        AffineTransform transform = (AffineTransform) metrics.getRotation().clone();
        if (metrics.getFormat().isVertical()) {
            transform.translate(originY + getBaselineOffset(), -(originX + getVisibleAdvance()));
        } else {
            transform.translate(originX + getVisibleAdvance(), originY + getBaselineOffset());
        }
        // Slant the glyphs to simulate an oblique style.
        transform.shear(-0.17, 0.0);
        return getShapeFromTransform(TransformMatrix.wrap(transform));
    }

    /**
     * Same placement as getOutlineWithFont, without the shear.
     */
    @Override
    public Shape getOutline(float originX, float originY) {
        AffineTransform transform = (AffineTransform) metrics.getRotation().clone();
        if (metrics.getFormat().isVertical()) {
            transform.translate(originY + getBaselineOffset(), -(originX + getVisibleAdvance()));
        } else {
            transform.translate(originX + getVisibleAdvance(), originY + getBaselineOffset());
        }
        return getShapeFromTransform(TransformMatrix.wrap(transform));
    }

    /**
     * LineLayout calls this with the line's origin plus this segment's shift, so this segment's
     * own positioning is skipped.
     */
    void drawGlyphs(GraphicsRenderer renderer, float originX, float originY) {
        glyphRun.draw2(renderer, originX, originY);
    }

    /**
     * The caller's transform is used as given, with no offsets of this segment added.
     */
    Shape getShapeFromTransform(TransformMatrix transform) {
        return glyphRun.getOutline2(transform);
    }
}
