/*
 * Base for laid-out text boxes that answers the Span vertical metrics and side offsets from one
 * shared TextLayout2; the start and end offsets pass the subclass's getWidth to the layout.
 */
package com.aspose.slides.internal.layout2;

import com.aspose.slides.internal.textlayout.Span;
import com.aspose.slides.internal.textlayout.TextLayout2;

public abstract class LayoutBox implements Span {

	protected final TextLayout2 metrics;

	protected LayoutBox(TextLayout2 metrics) {
		this.metrics = metrics;
	}

	@Override
	public float getAscent() {
		return metrics.getLeading();
	}

	@Override
	public float getDescent() {
		return metrics.getDescent();
	}

	public float getMaxAscent() {
		return metrics.getMaxLineWidth();
	}

	public float getMaxDescent() {
		return metrics.getSpaceWidth();
	}

	protected float getStartOffset() {
		return metrics.getIndentWidth(getWidth());
	}

	protected float getEndOffset() {
		return metrics.getLineWidthWithTab(getWidth());
	}

	protected float getExtraSpacing() {
		if (metrics.getParagraphFormat().isSpacingDisabled()) {
			return 0;
		}

		// Extra spacing is the adjusted max descent minus itself, so only the change the
		// adjustment makes counts; disabled spacing gives 0.
		return metrics.getAdjustedWidth(getMaxDescent()) - getMaxDescent();
	}
}
