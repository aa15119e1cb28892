/*
 * Represents one run of text placed within a line, drawing and outlining through its Renderer and
 * measuring through its FontSource. It positions itself with alignment rules parallel to
 * TextLine's, but sizes by the renderer's height and then shifts by its own base offset; TextLine
 * instead calls drawPart and toShape with positions it has already computed.
 */
package com.aspose.slides.internal.layout2;

import com.aspose.slides.internal.color.FontFactory;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.text.FontSource;
import com.aspose.slides.internal.textlayout.TextLayout2;
import com.aspose.slides.internal.textlayout2.Renderer;
import com.aspose.slides.ms.System.SingleHelper;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class TextRun extends LayoutBox {

	private final Renderer renderer;
	private final FontSource measure;

	private final float baseOffset;
	private final float advance;
	private final int startIndex;
	private final int endIndex;
	private final String text;
	/**
	 * A value of -1 marks the width and height caches as unfilled; each is filled on first use and
	 * kept.
	 */
	private float cachedWidth = -1;
	private float cachedHeight = -1;

	public TextRun(TextLayout2 metrics, Renderer renderer, FontSource measure, float baseOffset, float advance, int startIndex, int endIndex, String text) {
		super(metrics);
		this.renderer = renderer;
		this.measure = measure;
		this.baseOffset = baseOffset;
		this.advance = advance;

		// Without preserve-text the text is normalized and the end index moves by the change in
		// length: 10 characters normalized to 8 with end index 20 give 18; the start index is
		// kept.
		if (metrics.getParagraphFormat().isPreserveText()) {
			this.text = text;
			this.startIndex = startIndex;
			this.endIndex = endIndex;
		} else {
			this.text = FontFactory.normalize(text);
			this.startIndex = startIndex;
			this.endIndex = endIndex - (text.length() - this.text.length());
		}
	}

	protected float getBaseOffset() {
		return baseOffset;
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
	public float getAdvance() {
		return advance;
	}

	@Override
	public float measureRange(int startIndex, int endIndex) {
		// The parameters shadow the fields, so this measures the given range, not this run's own.
		return measure.getWidth(startIndex, endIndex);
	}

	@Override
	public float getWidth() {
		if (cachedWidth < 0) {
			cachedWidth = measure.getWidth(startIndex, endIndex);
		}
		return cachedWidth;
	}

	/**
	 * This cached height is the size subtracted from the available space in the horizontal
	 * alignment cases and in vertical top placement.
	 */
	private float getContentSize() {
		if (cachedHeight < 0) {
			cachedHeight = renderer.getHeight();
		}
		return cachedHeight;
	}

	@Override
	public float getLeftOffset() {
		float availableWidth = metrics.getAscent();
		if (SingleHelper.isPositiveInfinity(availableWidth)) {
			availableWidth = 0;
		}

		// Unlike TextLine, the unflipped case with spacing disabled adds no max ascent, and both
		// vertical cases return before the base offset is added.
		if (metrics.getParagraphFormat().isVertical()) {
			if (metrics.getParagraphFormat().isFlipped()) {
				return availableWidth - getAdvance() - getAscent();
			}
			return metrics.getParagraphFormat().isSpacingDisabled() ? getAdvance() + getDescent() : getAdvance() + getDescent() + getExtraSpacing();
		}

		float result;
		// A flipped case 2 falls through to the base-offset shift rather than returning; in case
		// 1, available 200, height 40 and base offset 15 give 95.
		switch (metrics.getParagraphFormat().getAlignment()) {
			case 1:
				result = (availableWidth - getContentSize()) / 2;
				break;

			case 2:
				if (metrics.getParagraphFormat().isFlipped()) {
					result = getEndOffset();
					break;
				}

				result = availableWidth - getContentSize() - getStartOffset();
				break;

			default:
				if (metrics.getParagraphFormat().isFlipped()) {
					result = availableWidth - getContentSize() - getStartOffset();
				} else {
					result = getStartOffset();
				}
				break;
		}

		result += baseOffset;
		return result;
	}

	@Override
	public float getTopOffset() {
		if (metrics.getParagraphFormat().isVertical()) {
			float availableHeight = metrics.getMarginBottom();
			if (SingleHelper.isPositiveInfinity(availableHeight)) {
				availableHeight = 0;
			}

			float result;
			switch (metrics.getParagraphFormat().getAlignment()) {
				case 1:
					result = (availableHeight - getContentSize()) / 2;
					break;

				case 2:
					// Case 2 here subtracts the end offset as well as the content height.
					result = availableHeight - getContentSize() - getEndOffset();
					break;

				default:
					result = getStartOffset();
					break;
			}

			result += baseOffset;
			return result;
		}

		return getAdvance() + getAscent();
	}

	@Override
	public void draw(GraphicsContext g, float x, float y) {
		if (this.metrics.getParagraphFormat().isVertical()) {
			drawPart(g, y + getTopOffset(), -(x + getLeftOffset()));
		} else {
			drawPart(g, x + getLeftOffset(), y + getTopOffset());
		}
	}

	@Override
	public Shape getShape(float x, float y, FontInfo font) {
		AffineTransform t = (AffineTransform) this.metrics.getBaseTransform().clone();
		if (this.metrics.getParagraphFormat().isVertical()) {
			t.translate(y + getTopOffset(), -(x + getLeftOffset()));
		} else {
			t.translate(x + getLeftOffset(), y + getTopOffset());
		}

		// Only the outline gets the -0.17 shear; getSelectionShape uses the plain translated
		// transform.
		t.shear(-0.17, 0);
		return toShape(Matrix2.wrap(t));
	}

	@Override
	public Shape getSelectionShape(float x, float y) {
		AffineTransform t = (AffineTransform) this.metrics.getBaseTransform().clone();
		if (this.metrics.getParagraphFormat().isVertical()) {
			t.translate(y + getTopOffset(), -(x + getLeftOffset()));
		} else {
			t.translate(x + getLeftOffset(), y + getTopOffset());
		}

		return toShape(Matrix2.wrap(t));
	}

	/**
	 * Called by TextLine with an x that already includes this run's base offset.
	 */
	void drawPart(GraphicsContext g, float x, float y) {
		renderer.drawText(g, x, y);
	}

	Shape toShape(Matrix2 transform) {
		return renderer.createShape(transform);
	}
}
