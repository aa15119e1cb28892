/*
 * A line of text built from TextSegments, placed as a whole by the format's direction, alignment
 * and vertical flag, then drawn or outlined segment by segment, each moved by its own shift.
 * addSegment grows the line width that getAscent reports and the alignment offsets use, so all
 * segments should be added before positioning, drawing or outlining. getDescent reads the first
 * segment, so a line with no segments cannot answer it. Vertical text swaps the axes: the baseline
 * offset drives x and the negated visible advance drives y.
 */
package com.aspose.imaging.internal.textlayout3;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.textlayout2.TextLayout2;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

public class LineLayout extends LayoutBlock {

    /**
     * Kept in insertion order; drawing follows it, and getAdvanceBetween assumes ascending
     * character ranges when it stops early.
     */
    private List<TextSegment> segments = new ArrayList<TextSegment>();
    /**
     * Line extent: the largest baselineShift plus segment width seen so far, starting from zero.
     */
    private float width = 0.0F;
    private final int startIndex;
    private final int endIndex;
    private String text;

    public LineLayout(TextLayout2 metrics, int start, int end, String text) {
        super(metrics);
        this.startIndex = start;
        this.endIndex = end;
        this.text = text;
    }

    /**
     * The shift passed here only feeds the width; drawing uses the segment's own getShift.
     * Example: widths 30 at shift 0 and 20 at shift 40 give max(30, 60) = 60.
     */
    public void addSegment(TextSegment segment, float baselineShift) {
        segments.add(segment);
        width = Math.max(width, baselineShift + segment.getAscent());
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public int getEndIndex() {
        return endIndex;
    }

    @Override
    public float getAscent() {
        return width;
    }

    /**
     * Taken from the first segment, so calling this before any addSegment throws
     * IndexOutOfBoundsException.
     */
    @Override
    public float getDescent() {
        return segments.get(0).getDescent();
    }

    /**
     * Horizontal start of the line. Vertical formats build it from descent, advance and spacing
     * instead; otherwise the alignment picks it: 1 centers, 2 aligns to the end, anything else to
     * the start, and right-to-left swaps which side gets the indent.
     */
    @Override
    public float getVisibleAdvance() {
        float totalWidth = metrics.getWidth();
        // A width that FloatConverter judges invalid counts as zero, so every alignment then
        // measures from zero.
        if (FloatConverter.isInvalid(totalWidth)) {
            totalWidth = 0.0F;
        }

        if (metrics.getFormat().isVertical()) {
            if (metrics.getFormat().isRightToLeft()) {
                return totalWidth - getDescent() - getLeading();
            } else if (metrics.getFormat().isLineSpacingDisabled()) {
                // With spacing disabled computeExtraSpacing would give zero, so the left bearing
                // is added in its place.
                return getDescent() + getAdvance() + getLeftBearing();
            } else {
                return getDescent() + getAdvance() + computeExtraSpacing();
            }
        }

        float offset;
        switch (metrics.getFormat().getAlignment()) {
            case 1:
                // Centers the line in the free space, e.g. width 200 and line width 60 give (200 -
                // 60) / 2 = 70.
                offset = (totalWidth - getInnerWidth()) / 2.0F;
                break;
            case 2:
                // End alignment: right-to-left lines sit at the trailing indent, others move right
                // by the free space minus that indent, e.g. 200 - 60 - 10 = 130.
                if (metrics.getFormat().isRightToLeft()) {
                    offset = computeTrailingOffset();
                } else {
                    offset = totalWidth - getInnerWidth() - computeTrailingOffset();
                }
                break;
            default:
                // Start alignment mirrors case 2, using the leading indent.
                if (metrics.getFormat().isRightToLeft()) {
                    offset = totalWidth - getInnerWidth() - computeLeadingOffset();
                } else {
                    offset = computeLeadingOffset();
                }
                break;
        }

        return offset;
    }

    /**
     * Vertical text places the line within the available height by alignment, where case 2 is
     * height minus line width with no indent; horizontal text uses descent plus leading.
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
                    offset = (totalHeight - getInnerWidth()) / 2.0F;
                    break;
                case 2:
                    offset = totalHeight - getInnerWidth();
                    break;
                default:
                    offset = computeLeadingOffset();
                    break;
            }

            return offset;
        } else {
            return getDescent() + getLeading();
        }
    }

    /**
     * Vertical drawing passes the baseline offset as x and the negated visible advance as y, the
     * same axis swap the outline methods use.
     */
    @Override
    public void drawTo(GraphicsRenderer renderer, float originX, float originY) {
        if (metrics.getFormat().isVertical()) {
            drawSegments(renderer, originY + getBaselineOffset(), -(originX + getVisibleAdvance()));
        } else {
            drawSegments(renderer, originX + getVisibleAdvance(), originY + getBaselineOffset());
        }
    }

    /**
     * Every segment starts from the line's origin and moves along x by its own shift; segments'
     * own positioning methods are not used.
     */
    private void drawSegments(GraphicsRenderer renderer, float drawX, float drawY) {
        for (TextSegment segment : segments) {
            segment.drawGlyphs(renderer, drawX + segment.getShift(), drawY);
        }
    }

    /**
     * Joins every segment's outline into one path without connecting the pieces, placing each as
     * drawTo does.
     */
    @Override
    public Shape getOutlineWithFont(float originX, float originY, ImagingFont font) {
        GeneralPath combinedPath = new GeneralPath();
        for (TextSegment segment : segments) {
            // A fresh clone per segment keeps the shared rotation unchanged and stops translations
            // and the shear from piling up across segments.
            AffineTransform segmentTransform = (AffineTransform) metrics.getRotation().clone();
            if (metrics.getFormat().isVertical()) {
                segmentTransform.translate(originY + getBaselineOffset() + segment.getShift(), -(originX + getVisibleAdvance()));
            } else {
                segmentTransform.translate(originX + getVisibleAdvance() + segment.getShift(), originY + getBaselineOffset());
            }
            // Slant the glyphs to simulate an oblique style.
            segmentTransform.shear(-0.17, 0.0);
            combinedPath.append(segment.getShapeFromTransform(TransformMatrix.wrap(segmentTransform)), false);
        }
        return combinedPath;
    }

    /**
     * Same placement as getOutlineWithFont, without the shear.
     */
    @Override
    public Shape getOutline(float originX, float originY) {
        GeneralPath combinedPath = new GeneralPath();
        for (TextSegment segment : segments) {
            AffineTransform segmentTransform = (AffineTransform) metrics.getRotation().clone();
            if (metrics.getFormat().isVertical()) {
                segmentTransform.translate(originY + getBaselineOffset() + segment.getShift(), -(originX + getVisibleAdvance()));
            } else {
                segmentTransform.translate(originX + getVisibleAdvance() + segment.getShift(), originY + getBaselineOffset());
            }
            combinedPath.append(segment.getShapeFromTransform(TransformMatrix.wrap(segmentTransform)), false);
        }
        return combinedPath;
    }

    /**
     * Sums metrics advances over the overlap of [start, end) with each segment, skipping segments
     * wholly before start and stopping at the first at or after end, then adds the last
     * overlapping segment's shift. Example: segments [0,5) and [5,10) with range 3..7 measure 3..5
     * and 5..7 and add the second segment's shift; no overlap gives 0.
     */
    @Override
    public float getAdvanceBetween(int start, int end) {
        float advance = 0.0F;
        TextSegment lastSegment = null;
        for (TextSegment segment : segments) {
            if (end <= segment.getStartIndex()) {
                break;
            }
            if (start >= segment.getEndIndex()) {
                continue;
            }

            int segmentStart = Math.max(segment.getStartIndex(), start);
            int segmentEnd = Math.min(segment.getEndIndex(), end);
            advance += metrics.getAdvanceBetween(segmentStart, segmentEnd);
            lastSegment = segment;
        }

        if (lastSegment != null) {
            advance += lastSegment.getShift();
        }
        return advance;
    }

    /**
     * Line width as grown by addSegment.
     */
    private float getInnerWidth() {
        return getAscent();
    }
}
