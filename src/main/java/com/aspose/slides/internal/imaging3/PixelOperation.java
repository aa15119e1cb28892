/*
 * Abstract operation applied to a RasterImage2 over one rectangular area.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntRectangle;

public abstract class PixelOperation {
	public abstract void apply(RasterImage2 img, IntRectangle area, int[] nullableInts);
}
