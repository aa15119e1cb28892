/*
 * Shared base for the per-pixel bitwise composite contexts: it keeps both color models and the
 * hints, and derives the binaryAlpha switch that subclass compose methods read to choose their
 * loop.
 */
package com.aspose.slides.internal.blend;

import com.aspose.slides.internal.metafile3.Metafile;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public abstract class BitwiseCompositeContext implements CompositeContext {
	ColorModel srcColorModel;
	ColorModel dstColorModel;
	RenderingHints hints;
	boolean binaryAlpha;
	// destination alpha above which the bitwise result is applied
	final int alphaThreshold = 25;
	
	BitwiseCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
		this.srcColorModel = srcColorModel;
		this.dstColorModel = dstColorModel;
		this.hints = hints;
		
		// binaryAlpha is true only when hints exist and map Metafile.emptyKey to Boolean.TRUE;
		// null hints, a missing key or a non-Boolean value all give false.
		if (hints != null) {
			Object val = hints.get(Metafile.emptyKey);
			if (val != null && val instanceof Boolean)
				binaryAlpha = ((Boolean)val).booleanValue();
			else
				binaryAlpha = false;
		} else
			binaryAlpha = false;
	}
	
	@Override
	public void dispose() {
	}
}
