/*
 * Measures text by giving each character its plain width from the inherited metrics.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.kerning.TextLine;
import com.aspose.slides.internal.svgdom.ElementBase;

public class GlyphWidthMeasurer extends com.aspose.slides.internal.kerning.TextMeasurer {
	public GlyphWidthMeasurer(FontMetrics2 fontMetrics, TextLine line) {
		super(fontMetrics, line);
	}

	@Override
	public float measureChar(ElementBase element, char letter, float spaceSize, float letterSpacing, float scale,
			SizeF2 size) {
		// Element, spacing, scale and size are ignored, so kerning, letter spacing and scaling
		// play no part in the width.
		return getCharWidth(letter);
	}
}
