/*
 * Lays out one line of text as a group of TextRun segments: addSegment records each segment and
 * widens the line, then the line picks its own left and top position from the paragraph's
 * vertical, flipped and alignment settings. Drawing and outline building give each segment the
 * line position plus that segment's base offset, swapping and negating axes in vertical mode.
 */
package com.aspose.slides.internal.layout2;

import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.textlayout.TextLayout2;
import com.aspose.slides.ms.System.SingleHelper;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

public class TextLine extends LayoutBox {

	/**
	 * Kept in insertion order; measureRange stops at the first segment starting at or after the
	 * range end, so segments need ascending start indexes.
	 */
	private List<TextRun> segments = new ArrayList<TextRun>();
	private float totalWidth = 0;

	private final int startIndex;
	private final int endIndex;
	private String text;

	public TextLine(TextLayout2 metrics, int startIndex, int endIndex, String text) {
		super(metrics);
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.text = text;
	}

	/**
	 * The width is the furthest right edge, not a sum: a segment at 0 of width 30, then one at 30
	 * of width 20, gives 50.
	 */
	public void addSegment(TextRun segment, float baseOffset) {
		segments.add(segment);
		totalWidth = Math.max(totalWidth, baseOffset + segment.getWidth());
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
	public float measureRange(int startIndex, int endIndex) {
		float width = 0;
		TextRun lastSegment = null;
		for (TextRun segment : this.segments) {
			if (endIndex <= segment.getStartIndex()) {
				break;
			}

			if (startIndex >= segment.getEndIndex()) {
				continue;
			}

			int s = Math.max(segment.getStartIndex(), startIndex);
			int e = Math.min(segment.getEndIndex(), endIndex);

			width += metrics.measureRange(s, e);
			lastSegment = segment;
		}

		if (lastSegment != null) {
			width += lastSegment.getBaseOffset();
		}

		return width;
	}

	@Override
	public float getWidth() {
		return totalWidth;
	}

	/**
	 * At least one segment must have been added, or get(0) throws.
	 */
	@Override
	public float getAdvance() {
		return segments.get(0).getAdvance();
	}

	private float getBaseOffset() {
		return getWidth();
	}

	@Override
	public float getLeftOffset() {
		// The layout's ascent serves as the available width; infinity counts as 0.
		float availableWidth = metrics.getAscent();
		if (SingleHelper.isPositiveInfinity(availableWidth)) {
			availableWidth = 0;
		}

		if (metrics.getParagraphFormat().isVertical()) {
			if (this.metrics.getParagraphFormat().isFlipped()) {
				return availableWidth - getAdvance() - getAscent();
			}
			return this.metrics.getParagraphFormat().isSpacingDisabled() ? getAdvance() + getDescent() + getMaxAscent() : getAdvance() + getDescent() + getExtraSpacing();
		}

		float result;
		// Case 1 halves the leftover space (available 200, width 120 give 40); case 2 returns the
		// end offset outright when flipped; the default mirrors case 2 when flipped.
		switch (metrics.getParagraphFormat().getAlignment()) {
			case 1:
				result = (availableWidth - getBaseOffset()) / 2;
				break;

			case 2:
				if (metrics.getParagraphFormat().isFlipped()) {
					return getEndOffset();
				}

				result = availableWidth - getBaseOffset() - getStartOffset();
				break;

			default:
				if (metrics.getParagraphFormat().isFlipped()) {
					result = availableWidth - getBaseOffset() - getStartOffset();
				} else {
					result = getStartOffset();
				}
				break;
		}

		return result;
	}

	@Override
	public float getTopOffset() {
		if (metrics.getParagraphFormat().isVertical()) {
			float availableHeight = metrics.getMarginBottom();
			if (SingleHelper.isPositiveInfinity(availableHeight)) {
				availableHeight = 0;
			}

			float result = 0;
			switch (metrics.getParagraphFormat().getAlignment()) {
				case 1:
					result = (availableHeight - getBaseOffset()) / 2;
					break;
				case 2:
					result = availableHeight - getBaseOffset();
					break;
				default:
					result = getStartOffset();
					break;
			}

			return result;
		}

		return getAdvance() + getAscent();
	}

	@Override
	public void draw(GraphicsContext g, float x, float y) {
		if (metrics.getParagraphFormat().isVertical()) {
			// Vertical mode swaps axes: the vertical position becomes x and the negated horizontal
			// position becomes y.
			drawSegments(g, y + getTopOffset(), -(x + getLeftOffset()));
		} else {
			drawSegments(g, x + getLeftOffset(), y + getTopOffset());
		}
	}

	private void drawSegments(GraphicsContext g, float x, float y) {
		for (TextRun segment : segments) {
			segment.drawPart(g, x + segment.getBaseOffset(), y);
		}
	}

	@Override
	public Shape getShape(float x, float y, FontInfo font) {
		GeneralPath result = new GeneralPath();

		for (TextRun segment : segments) {

			// Cloned so translate and shear leave the layout's shared base transform unchanged.
			AffineTransform t = (AffineTransform) this.metrics.getBaseTransform().clone();
			if (this.metrics.getParagraphFormat().isVertical()) {
				// In vertical mode a segment's base offset shifts the first translate argument,
				// matching the swapped coordinates used by draw.
				t.translate(y + getTopOffset() + segment.getBaseOffset(), -(x + getLeftOffset()));
			} else {
				t.translate(x + getLeftOffset() + segment.getBaseOffset(), y + getTopOffset());
			}

			// The fixed -0.17 shear goes into the outline only; getSelectionShape omits it.
			// Segments are appended unconnected, each its own subpath.
			t.shear(-0.17, 0);
			result.append(segment.toShape(Matrix2.wrap(t)), false);
		}

		return result;
	}

	@Override
	public Shape getSelectionShape(float x, float y) {
		GeneralPath result = new GeneralPath();

		for (TextRun segment : segments) {
			AffineTransform t = (AffineTransform) this.metrics.getBaseTransform().clone();
			if (this.metrics.getParagraphFormat().isVertical()) {
				t.translate(y + getTopOffset() + segment.getBaseOffset(), -(x + getLeftOffset()));
			} else {
				t.translate(x + getLeftOffset() + segment.getBaseOffset(), y + getTopOffset());
			}

			result.append(segment.toShape(Matrix2.wrap(t)), false);
		}

		return result;
	}
}
